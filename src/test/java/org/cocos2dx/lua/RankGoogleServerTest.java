package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Environment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankGoogleServerTest {
	private AppActivity app;
	private ShadowActivity activity;
	private GoogleApiClient client;

	@Before
	public void launch() {
		app = Robolectric.setupActivity(AppActivity.class);
		activity = shadowOf(app);
		// The client RankGoogleServer built in init; it starts disconnected in each test.
		client = RankGoogleServer.mGoogleApiClient;
	}

	@Test
	public void loginDisconnectAndReconnectAfterSuspension() {
		// A failure with a resolution makes RankGoogleServer start that screen for result with
		// request code RC_SIGN_IN.
		client.fail(new ConnectionResult(PendingIntent.getActivity(app, 0, new Intent("pick"), PendingIntent.FLAG_IMMUTABLE)));
		assertEquals(RankGoogleServer.RC_SIGN_IN, activity.getLastIntentSenderRequest().requestCode);
		// A RESULT_OK answer to that request makes AppActivity call login, which connects.
		app.onActivityResult(RankGoogleServer.RC_SIGN_IN, Activity.RESULT_OK, null);
		assertTrue(client.isConnected());
		RankGoogleServer.disconnect();

		RankGoogleServer.login();
		assertTrue(client.isConnected());
		client.suspend(1);
		assertTrue(client.isConnected());
		RankGoogleServer.disconnect();
		assertFalse(client.isConnected());
	}

	@Test
	public void leaderboardScreensStartWhileConnectedElseOnlyConnect() {
		// While disconnected the first call only connects and starts nothing. The second call, now
		// connected, opens the board for result with request code 10001 and the id as an extra.
		RankGoogleServer.showLeaderboards("screens");
		assertNull(activity.getNextStartedActivityForResult());
		RankGoogleServer.showLeaderboards("screens");
		ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
		assertEquals(10001, started.requestCode);
		assertEquals("screens", started.intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));

		RankGoogleServer.disconnect();
		// Same order for the screen listing every leaderboard: connect first, open on the next
		// call.
		RankGoogleServer.getAllLeaderboards();
		assertNull(activity.getNextStartedActivityForResult());
		RankGoogleServer.getAllLeaderboards();
		started = activity.getNextStartedActivityForResult();
		assertEquals(10001, started.requestCode);
		assertEquals(Leaderboards.ACTION_SHOW_ALL_LEADERBOARDS, started.intent.getAction());
	}

	@Test
	public void commitSubmitsTheWholeScoreOnlyWhileConnected() {
		// Sent while disconnected, so 50 is never recorded; only the later 12 shows up.
		RankGoogleServer.commit("commit", 50f);
		RankGoogleServer.login();
		// 12.9 is recorded as the whole number 12, and Lua gets id 4 with one row as
		// name,image,score.
		RankGoogleServer.commit("commit", 12.9f);
		RankGoogleServer.getAllPlayerScore("commit", 4);
		assertEquals("4:Player,player.png,12", AppActivityTest.lastToLua());
	}

	@Test
	public void myScoreReachesLuaOnlyWhenThereIsOne() {
		// While disconnected this call only connects.
		RankGoogleServer.getMyScore("mine", 8);
		assertTrue(client.isConnected());
		RankGoogleServer.getMyScore("mine", 8);
		// Connected, but "mine" holds no score yet, so nothing reaches Lua.
		assertNull(AppActivityTest.lastToLua());
		RankGoogleServer.commit("mine", 12f);
		RankGoogleServer.getMyScore("mine", 8);
		assertEquals("8:Player,player.png,12", AppActivityTest.lastToLua());
	}

	@Test
	public void topScoresAreTenBestFirstAndOnlyConnectWhileDisconnected() {
		// The first call only connects and sends nothing to Lua.
		RankGoogleServer.getAllPlayerScore("top", 6);
		assertNull(AppActivityTest.lastToLua());
		assertTrue(client.isConnected());
		// Twelve scores, 1 to 12, by the same local player.
		for (int score = 1; score <= 12; score++)
			RankGoogleServer.commit("top", score);
		// Only the ten best come back, 12 down to 3, highest first, as rows joined by "|" in one
		// Lua call.
		RankGoogleServer.getAllPlayerScore("top", 6);
		String expected = "";
		for (int score = 12; score >= 3; score--)
			expected += (expected.isEmpty() ? "" : "|") + "Player,player.png," + score;
		assertEquals("6:" + expected, AppActivityTest.lastToLua());
	}

	@Test
	public void connectedPlayersCallLuaTwiceOnlyWhileConnected() {
		// Returns false and calls no Lua while disconnected.
		assertFalse(RankGoogleServer.getConnectedPlayers(9));
		assertNull(AppActivityTest.lastToLua());
		RankGoogleServer.login();
		RankGoogleServer.commit("players", 1f);
		assertTrue(RankGoogleServer.getConnectedPlayers(9));
		List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG);
		// Two Lua calls with id 9: first "unknow" followed by one or two digits, then the player
		// count, 1.
		assertEquals(2, calls.size());
		assertTrue(calls.get(0).msg, calls.get(0).msg.matches("9:unknow\\d{1,2}"));
		assertEquals("9:1", calls.get(1).msg);
	}

	@Test
	public void imageFolderIsUnderExternalStorage() {
		// Resolved when the class loaded, so in an earlier test's sandbox folder, of the same name.
		File folder = new File(RankGoogleServer.getAndoidImageSrc());
		// Only names are compared, the folder's and its parent's, since the full path belongs to
		// another sandbox.
		assertEquals("pianotitlesimage", folder.getName());
		assertEquals(Environment.getExternalStorageDirectory().getName(), folder.getParentFile().getName());
	}
}
