/*
 * Tests PushService under Robolectric: the reminder notification after a day, the saved push
 * texts, the running-service lookup, and which intents startActivity lets through. start() creates
 * the service and delivers one start command with the intent AppActivity uses. The reminder test
 * then polls while the service's own thread works, and stops that thread through onDestroy.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	/** Creates and starts the service as the host does with AppActivity's intent. */
	private static PushService start() {
		Context context = RuntimeEnvironment.getApplication();
		// startCommand(0, 1) passes no flags and start id 1.
		return Robolectric.buildService(PushService.class, new Intent(context, PushService.class))
				.create().startCommand(0, 1).get();
	}

	@Test
	public void remindsOnceADayHasPassed() throws InterruptedException {
		long before = System.currentTimeMillis();
		PushService service = start();
		// Starting saves the start time under start_time in the preference_piano_push file, so it
		// can be no earlier than the clock reading taken just before.
		long saved = service.getSharedPreferences("preference_piano_push", Context.MODE_PRIVATE)
				.getLong("start_time", 0);
		assertTrue(saved >= before);
		// Two texts split at the bar; the reminder shows the first, "morning".
		PushService.setPushcontent("morning|evening");
		// Moves the in-memory start time back 25 hours, 1000 × 60 × 60 × 25 = 90,000,000 ms, so
		// more than a day has passed.
		service.startTime = saved - 1000L * 60 * 60 * 25;

		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = null;
		// The service's thread checks on its own schedule, so this waits in 1-second steps, at
		// most 180 of them, for notification id 1000.
		for (int waited = 0; notification == null && waited < 180; waited++) {
			Thread.sleep(1000);
			notification = shadowOf(manager).getNotification(1000);
		}
		assertEquals("Black PianoTiles", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("morning", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());

		// onDestroy must end the background thread; join waits at most 5 seconds for it.
		service.onDestroy();
		service.myThread.join(5000);
		assertFalse(service.myThread.isAlive());
	}

	@Test
	public void pushContentIsSavedAndReadBack() {
		start();
		PushService.setPushcontent("first|second");
		// setPushcontent splits the text at the bar into the static content array.
		assertArrayEquals(new String[] { "first", "second" }, PushService.content);

		// Clearing the static array and starting again shows the texts are read back from what
		// setPushcontent saved; maxindex is their count, 2.
		PushService.content = null;
		PushService next = start();
		assertArrayEquals(new String[] { "first", "second" }, PushService.content);
		assertEquals(2, next.maxindex);
	}

	@Test
	public void serviceIsRunningWhenTheHostListsIt() {
		Context context = RuntimeEnvironment.getApplication();
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(context, PushService.class);
		// Robolectric's activity manager now lists only this one service.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(info));
		// True only for the name of a listed service: PushService's name is found, AppActivity's
		// is not.
		assertTrue(PushService.isServiceRunning(context, PushService.class.getName()));
		assertFalse(PushService.isServiceRunning(context, AppActivity.class.getName()));
	}

	@Test
	public void startActivityDropsSendAndMarketLinks() {
		PushService service = start();
		// Share intents and market: links are dropped, so neither starts an activity.
		service.startActivity(new Intent(Intent.ACTION_SEND));
		service.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.cocos2dx.lua")));
		assertNull(shadowOf(service).getNextStartedActivity());
		// A service context needs FLAG_ACTIVITY_NEW_TASK to start an activity; this plain intent
		// goes through unchanged.
		Intent plain = new Intent(service, AppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(plain);
		assertEquals(plain, shadowOf(service).getNextStartedActivity());
	}
}
