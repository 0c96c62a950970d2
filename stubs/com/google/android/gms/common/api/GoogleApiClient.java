package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Player;

/**
 * Stand-in for Google Play services' client: connect() signs in one local player, with no server.
 */
public class GoogleApiClient {
	private static final Player LOCAL_PLAYER = new Player("Player", "player.png");
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private Player player;

	GoogleApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public void connect() {
		player = LOCAL_PLAYER;
		if (callbacks != null)
			callbacks.onConnected(null);
	}

	public void disconnect() {
		player = null;
	}

	public boolean isConnected() {
		return player != null;
	}

	/** The signed-in player, or null. */
	public Player getCurrentPlayer() {
		return player;
	}

	/** The service drops the connection, as Google Play services does when it is killed. */
	public void suspend(int cause) {
		player = null;
		if (callbacks != null)
			callbacks.onConnectionSuspended(cause);
	}

	/** The service refuses to connect, as on a first sign-in where the player must pick an account. */
	public void fail(ConnectionResult result) {
		player = null;
		if (failedListener != null)
			failedListener.onConnectionFailed(result);
	}

	public interface ConnectionCallbacks {
		void onConnected(android.os.Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private ConnectionCallbacks callbacks;
		private OnConnectionFailedListener failedListener;

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			this.failedListener = listener;
			return this;
		}

		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks, failedListener);
		}
	}
}
