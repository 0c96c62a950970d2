package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play games services' leaderboard server: an in-memory table for each
 * leaderboard id.
 */
public class Leaderboards {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_ALL_LEADERBOARDS";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

	private final Map<String, List<LeaderboardScore>> boards = new HashMap<String, List<LeaderboardScore>>();

	private List<LeaderboardScore> bestFirst(String leaderboardId) {
		List<LeaderboardScore> rows = boards.get(leaderboardId);
		rows = rows == null ? new ArrayList<LeaderboardScore>() : new ArrayList<LeaderboardScore>(rows);
		Collections.sort(rows, new Comparator<LeaderboardScore>() {
			@Override
			public int compare(LeaderboardScore a, LeaderboardScore b) {
				return Long.compare(b.getRawScore(), a.getRawScore());
			}
		});
		return rows;
	}

	/**
	 * Each call adds another row, so one player can hold many; the Google Play games service keeps
	 * only a player's best score on a leaderboard.
	 */
	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		if (!boards.containsKey(leaderboardId))
			boards.put(leaderboardId, new ArrayList<LeaderboardScore>());
		boards.get(leaderboardId).add(new LeaderboardScore(client.getCurrentPlayer(), score));
	}

	/**
	 * span and leaderboardCollection are ignored here, unlike the service, which filters rows by
	 * time span and by public or social collection.
	 */
	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId,
			int span, int leaderboardCollection, int maxResults) {
		List<LeaderboardScore> rows = bestFirst(leaderboardId);
		return new PendingResult<LoadScoresResult>(new LoadScoresResult(new LeaderboardScoreBuffer(
				rows.subList(0, Math.min(maxResults, rows.size())))));
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int span, int leaderboardCollection) {
		LeaderboardScore best = null;
		for (LeaderboardScore row : bestFirst(leaderboardId)) {
			if (client.isConnected() && row.holder == client.getCurrentPlayer()) {
				best = row;
				break;
			}
		}
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(best));
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent(ACTION_SHOW_ALL_LEADERBOARDS);
	}

	/** The players who hold a row on any board. */
	public Set<Player> getScoreHolders() {
		Set<Player> holders = new LinkedHashSet<Player>();
		for (List<LeaderboardScore> rows : boards.values())
			for (LeaderboardScore row : rows)
				holders.add(row.holder);
		return holders;
	}

	public static class LoadScoresResult {
		private final LeaderboardScoreBuffer scores;

		LoadScoresResult(LeaderboardScoreBuffer scores) {
			this.scores = scores;
		}

		public LeaderboardScoreBuffer getScores() {
			return scores;
		}

		/** Frees the rows once read. */
		public void release() {
			scores.clear();
		}
	}

	public static class LoadPlayerScoreResult {
		private final LeaderboardScore score;

		LoadPlayerScoreResult(LeaderboardScore score) {
			this.score = score;
		}

		public LeaderboardScore getScore() {
			return score;
		}
	}
}
