package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play games services: the rows that a load answers.
 */
public class LeaderboardScoreBuffer extends ArrayList<LeaderboardScore> {
	LeaderboardScoreBuffer(List<LeaderboardScore> rows) {
		super(rows);
	}
}
