/*
 * Checks what AppActivity sets up on launch. It also holds lastToLua, which the other tests in
 * this package use to read the newest value sent to Lua.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/** What Lua got, as the bridge stand-in logs it: "id:value". */
	static String lastToLua() {
		java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG);
		// Null when nothing was logged under the bridge's tag in this test; otherwise the newest
		// message.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void launchSetsUpAdsGoogleAndPushService() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);

		assertTrue(AdvertisementFactory.isInterstitialAdvLoaded());
		// onCreate started PushService, so it is the next started service Robolectric recorded.
		assertEquals(PushService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// After login the client held in RankGoogleServer.mGoogleApiClient reports connected.
		RankGoogleServer.login();
		assertTrue(RankGoogleServer.mGoogleApiClient.isConnected());
		activity.toLua(7, "hello");
		assertEquals("7:hello", lastToLua());
	}
}
