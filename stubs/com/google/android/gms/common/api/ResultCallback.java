package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services: receives the answer of a load.
 */
public interface ResultCallback<R> {
	void onResult(R result);
}
