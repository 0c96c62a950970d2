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
	private Player player;

	GoogleApiClient(ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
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

	public interface ConnectionCallbacks {
		void onConnected(android.os.Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private ConnectionCallbacks callbacks;

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks);
		}
	}
}
