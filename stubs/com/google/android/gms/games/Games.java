package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Stand-in for Google Play games services: API names as plain values, and the local leaderboard
 * and player services.
 */
public final class Games {
	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "Games.SCOPE_GAMES";
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Players Players = new Players();
}
