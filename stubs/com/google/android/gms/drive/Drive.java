package com.google.android.gms.drive;

/**
 * Stand-in for Google Drive's API names, plain values for GoogleApiClient.Builder.
 */
public final class Drive {
	public static final String API = "Drive.API";
	public static final String SCOPE_APPFOLDER = "Drive.SCOPE_APPFOLDER";
}
