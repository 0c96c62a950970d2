package com.google.android.gms.plus;

/**
 * Stand-in for Google+'s API names, plain values for GoogleApiClient.Builder.
 */
public final class Plus {
	public static final String API = "Plus.API";
	public static final String SCOPE_PLUS_LOGIN = "Plus.SCOPE_PLUS_LOGIN";
}
