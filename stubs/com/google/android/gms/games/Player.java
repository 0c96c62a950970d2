package com.google.android.gms.games;

/**
 * Stand-in for Google Play games services: a signed-in player.
 */
public class Player {
	public final String displayName;
	public final String hiResImageUrl;

	public Player(String displayName, String hiResImageUrl) {
		this.displayName = displayName;
		this.hiResImageUrl = hiResImageUrl;
	}
}
