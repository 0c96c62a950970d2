/*
 * Bridges the game to Google Play Games leaderboards through one shared static GoogleApiClient.
 * init builds the client and keeps the activity, and results return to Lua through context.toLua
 * with the callback id the caller passed. Methods that need a connection call connect() and return
 * without doing their work when the client is offline, so the caller must try again after it
 * connects. init must run first, because every other method except disconnect uses
 * mGoogleApiClient without a null check.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.Plus;

public class RankGoogleServer {

	public static String getAndoidImageSrc() {
		return imageSrc;
	}

	/**
	 * Request code for the sign-in resolution. It has the same value, 10001, as
	 * REQUEST_LEADERBOARD, so activity results from both screens arrive with one code.
	 */
	static int RC_SIGN_IN = 10001;

	/**
	 * Computed once when the class loads, as the external storage root plus a fixed folder name.
	 */
	public static String imageSrc = Environment.getExternalStorageDirectory()
			+ "/pianotitlesimage";
	static AppActivity context;

	static GoogleApiClient mGoogleApiClient;

	static String mAccountName;
	private static final int REQUEST_LEADERBOARD = 10001;

	public static void init(AppActivity mContext) {

		mGoogleApiClient = new GoogleApiClient.Builder(mContext)
				.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

					@Override
					public void onConnectionSuspended(int cause) {
						Log.e("---->", "onConnectionSuspended");
						// Reconnects straight away after any suspension, whatever the cause.
						mGoogleApiClient.connect();
					}

					@Override
					public void onConnected(Bundle connectionHint) {
						Log.e("---->", "onConnected");

					}
				})
				.addOnConnectionFailedListener(
						new GoogleApiClient.OnConnectionFailedListener() {

							@Override
							public void onConnectionFailed(
									ConnectionResult connectionResult) {
								// The player has to pick an account or sign in first;
								// AppActivity connects again when that succeeds.
								if (connectionResult.hasResolution()) {
									try {
										// Uses the stored context, which is set after build();
										// connect() is only called once init has returned, so it
										// is in place here.
										connectionResult.startResolutionForResult(
												context, RC_SIGN_IN);
									} catch (IntentSender.SendIntentException e) {
										// If the resolution screen cannot be launched, it simply
										// retries the connection.
										mGoogleApiClient.connect();
									}
								}
							}

						}).addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).addApi(Plus.API)

				.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Drive.API)
				.addScope(Drive.SCOPE_APPFOLDER)
				.build();
		context = mContext;
	}

	public static void login() {

		if (!mGoogleApiClient.isConnected()) {
			Log.e("google", "login  2");
			mGoogleApiClient.connect();
		}
	}

	public static void disconnect() {

		if (mGoogleApiClient != null)
			mGoogleApiClient.disconnect();
	}

	public static void showLeaderboards(String LEADERBOARD_ID) {

		Log.e("", "showLeaderboards");
		if (mGoogleApiClient.isConnected()) {

			Intent intent = Games.Leaderboards.getLeaderboardIntent(
					mGoogleApiClient, LEADERBOARD_ID);
			context.startActivityForResult(intent, REQUEST_LEADERBOARD);

		} else {
			mGoogleApiClient.connect();
		}

	}

	static int functionID = -1;
	static int myScoreFuncID = -1;

	public static void getMyScore(String LEADERBOARD_ID, int funcID) {
		// Kept in a shared static, so a later call replaces it and any result still pending is
		// delivered to the newest id.
		myScoreFuncID = funcID;

		if (!mGoogleApiClient.isConnected()) {
			mGoogleApiClient.connect();
			return;
		}
		Games.Leaderboards
				.loadCurrentPlayerLeaderboardScore(mGoogleApiClient,
						LEADERBOARD_ID, 2, 0)
				.setResultCallback(
						new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

							@Override
							public void onResult(
									Leaderboards.LoadPlayerScoreResult result) {
								LeaderboardScore score = result.getScore();
								if (score != null) {
									Log.e("------>", "onResult "
											+ score.getDisplayScore()
											+ " rawScore:" + score.getRawScore());
									// Sent as "name,imageUrl,displayScore"; a null score sends
									// nothing to Lua.
									String rankStr = score
											.getScoreHolderDisplayName()
											+ ","
											+ score.getScoreHolderHiResImageUrl()
											+ "," + score.getDisplayScore();
									context.toLua(myScoreFuncID, rankStr);
								}
							}
						});
	}

	public static void getAllPlayerScore(String LEADERBOARD_ID, int funcid) {

		if (!mGoogleApiClient.isConnected()) {
			mGoogleApiClient.connect();
		} else {
			// Shared like myScoreFuncID: a second request made before the first returns redirects
			// both results to the newer id.
			functionID = funcid;
			// Requests at most 10 top entries from the leaderboard.
			Games.Leaderboards
					.loadTopScores(mGoogleApiClient, LEADERBOARD_ID, 2, 0, 10)
					.setResultCallback(
							new ResultCallback<Leaderboards.LoadScoresResult>() {

								@Override
								public void onResult(
										Leaderboards.LoadScoresResult result) {
									Log.e("---onResult>",
											"getAllPlayerScore onResult");
									LeaderboardScoreBuffer scores = result
											.getScores();

									if (scores != null) {
										String rankStr = "";
										for (LeaderboardScore score : scores) {
											// The separator goes only before the second and later
											// entries, e.g. "A,url1,120|B,url2,95"; an empty
											// buffer sends "".
											if (rankStr != "")
												rankStr += "|";
											rankStr += score
													.getScoreHolderDisplayName()
													+ ","
													+ score.getScoreHolderHiResImageUrl()
													+ ","
													+ score.getDisplayScore();
											Log.e("-getAllPlayerScore----->","onResult "
															+ score.getDisplayScore()
															+ " rawScore:"
															+ score.getRawScore());
										}
										Log.e("---rankStr>", rankStr);
										context.toLua(functionID, rankStr);
									}
									result.release();
								}
							});
		}

	}

	public static void getAllLeaderboards() {
		if (!mGoogleApiClient.isConnected()) {
			mGoogleApiClient.connect();
		} else {
			Intent intent = Games.Leaderboards
					.getAllLeaderboardsIntent(mGoogleApiClient);

			context.startActivityForResult(intent, REQUEST_LEADERBOARD);
		}

	}

	public static void commit(String LEADERBOARD_ID, float score) {
		if (mGoogleApiClient.isConnected()) {
			Log.e("------>", "" + score);
			// The cast drops the fraction, so 12.9 is submitted as 12. When offline, the score is
			// dropped without reconnecting.
			Games.Leaderboards.submitScore(mGoogleApiClient, LEADERBOARD_ID,
					(long) score);
		}

	}

	static int connectedPlayersFuncID = 0;

	/**
	 * Returns false without connecting when offline. When connected, it calls toLua twice with the
	 * same id: first right away, then with the player count.
	 */
	public static boolean getConnectedPlayers(int funcID) {
		if (!mGoogleApiClient.isConnected()) {
			Log.e("", "getConnectedPlayers --- > 11");
			return false;
		} else {
			Log.e("", "getConnectedPlayers --- > ");
			connectedPlayersFuncID = funcID;
			// Appends the last two digits of the current time in milliseconds, e.g. "unknow42".
			context.toLua(connectedPlayersFuncID, "unknow"
					+ System.currentTimeMillis() % 100);
			Games.Players
					.loadConnectedPlayers(mGoogleApiClient, false)
					.setResultCallback(
							new ResultCallback<Players.LoadPlayersResult>() {

								@Override
								public void onResult(
										Players.LoadPlayersResult result) {
									int num = 0;
									// Only counts the returned players; nothing else about them is
									// passed on.
									for (Player player : result.getPlayers()) {
										num++;
									}
									Log.e("", "num --- > " + num);
									context.toLua(connectedPlayersFuncID, num
											+ "");
									result.release();
								}
							});
			return true;
		}
	}

}
