package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

/**
 * Stand-in for Google Play games services: one row of a leaderboard.
 */
public class LeaderboardScore {
	final Player holder;
	private final long rawScore;

	LeaderboardScore(Player holder, long rawScore) {
		this.holder = holder;
		this.rawScore = rawScore;
	}

	public long getRawScore() {
		return rawScore;
	}

	/**
	 * Plain digits here; the service formats scores per the leaderboard's settings.
	 */
	public String getDisplayScore() {
		return String.valueOf(rawScore);
	}

	public String getScoreHolderDisplayName() {
		return holder.displayName;
	}

	public String getScoreHolderHiResImageUrl() {
		return holder.hiResImageUrl;
	}
}
