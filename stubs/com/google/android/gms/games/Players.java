package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play games services' players: the connected players are those who hold a
 * row on any local leaderboard.
 */
public class Players {
	public PendingResult<LoadPlayersResult> loadConnectedPlayers(GoogleApiClient client, boolean forceReload) {
		return new PendingResult<LoadPlayersResult>(new LoadPlayersResult(
				new ArrayList<Player>(Games.Leaderboards.getScoreHolders())));
	}

	public static class LoadPlayersResult {
		private final List<Player> players;

		LoadPlayersResult(List<Player> players) {
			this.players = players;
		}

		public List<Player> getPlayers() {
			return players;
		}

		/** Frees the players once read. */
		public void release() {
			players.clear();
		}
	}
}
