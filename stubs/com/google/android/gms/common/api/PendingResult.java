package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services: the answer of a load, which is ready at once.
 */
public class PendingResult<R> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(ResultCallback<? super R> callback) {
		callback.onResult(result);
	}
}
