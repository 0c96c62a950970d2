/*
 * Posts a rotating reminder notification at most once per day from a background service. onCreate
 * restores the saved messages and the last start time, and onStart records a fresh start time and
 * launches one polling thread. That thread posts the next message once more than 24 hours have
 * passed. Messages arrive as a "|"-separated string through setPushcontent and are persisted so
 * later creations reload them, and onDestroy interrupts the thread to end it.
 */
package org.cocos2dx.lua;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class PushService extends Service {
	/**
	 * Created once per service instance; onStart checks it so repeated starts do not spawn a
	 * second loop.
	 */
	Thread	myThread	= null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Drops null intents and SEND actions, plus any intent whose data URI does not have both an
	 * empty path and a scheme that is empty or lacks "market". An intent with no URI passes, while
	 * a URI with a non-empty path is dropped.
	 */
	@Override
	public void startActivity(Intent intent) {
		if (null == intent) {
			return;
		}

		Uri uri = intent.getData();
		String action = intent.getAction();

		if ((action != null && action.equals("android.intent.action.SEND")))
			return;
		if (null != uri
				&& !(TextUtils.isEmpty(uri.getPath()) && (TextUtils
						.isEmpty(uri.getScheme()) || !uri.getScheme().contains(
						"market")))) {
			return;
		}
		Log.e("WWW", "intent:" + intent);
		super.startActivity(intent);
	}

	long		startTime	= 0;
	int			notificationCount	= 0;
	/**
	 * Tracks content.length; 3 matches the default array, and it is updated wherever content is
	 * replaced.
	 */
	int			maxindex	= 3;
	int			index		= 0;

	public static String[]	content	= {
			"Go back and continue your adventure",
			"Rescue the squirrel and be hero",
			"New levels is unlocked,Go back challenge it"						};
	public static String	title	= "";
	private static PushService	instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		SharedPreferences prefs = getSharedPreferences(
				"preference_piano_push", MODE_PRIVATE);
		String push = prefs.getString("piano_push", "");
		startTime = prefs.getLong("start_time", 0);
		if (!TextUtils.isEmpty(push)) {
			// Stored text "a|b" becomes two messages; the pipe is escaped because split takes a
			// regex.
			content = push.split("\\|");
			maxindex = content.length;
		}
		Log.e("push_service", "push_service onCreate");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.e("push_service", "push_service start");
		// Every start resets the 24-hour clock, so a restart postpones the next notification by a
		// full day.
		startTime = System.currentTimeMillis();
		SharedPreferences prefs = getSharedPreferences(
				"preference_piano_push", MODE_PRIVATE);
		prefs.edit().putLong("start_time", startTime).commit();
		if (myThread == null) {
			myThread = new Thread(new Runnable() {

				@Override
				public void run() {
					while (true) {
						try {
							// Polls every 120,000 ms, so a notification fires on the first poll
							// after 86,400,000 ms (one day) have elapsed.
							Thread.sleep(1000 * 60 * 2);
							Log.e("push_service", "push_service foreach");
							Log.e("---->",
									(System.currentTimeMillis() - startTime)
											+ "");
							if (System.currentTimeMillis() - startTime > 1000 * 60 * 60 * 24) {
								// Reset and saved before posting, so the next message waits
								// another full day and a recreated service reads the new time.
								startTime = System.currentTimeMillis();
								SharedPreferences prefs = getSharedPreferences(
										"preference_piano_push", MODE_PRIVATE);
								prefs.edit().putLong("start_time", startTime)
										.commit();
								NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
								if (title == "")
									title = "Black PianoTiles";
								long when = System.currentTimeMillis();

								Context context = getApplicationContext();
								Intent notificationIntent = new Intent(
										getApplicationContext(),
										AppActivity.class);
								PendingIntent contentIntent = PendingIntent
										.getActivity(getApplicationContext(),
												0, notificationIntent, 0);
								Notification notification;
								// Same monitor as the synchronized _setPushcontent, so content and
								// maxindex are read consistently. The wrap handles a shorter list:
								// index 2 with a new two-item list restarts at 0.
								synchronized (PushService.this) {
									if (index >= maxindex)
										index = 0;
									notification = new Notification.Builder(context)
											.setSmallIcon(R.drawable.icon).setTicker(title)
											.setWhen(when)
											.setDefaults(Notification.DEFAULT_ALL)
											.setAutoCancel(true).setContentTitle(title)
											.setContentText(content[index])
											.setContentIntent(contentIntent).build();
									index++;
								}
								if (notification != null) {
									Log.e("notifacation", "notifacation is ok");
									// Ids 1000, 1001, ... grow with each post, so earlier
									// notifications are not replaced.
									mNotificationManager.notify(notificationCount + 1000,
											notification);
									notificationCount++;
								}
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							// The interrupt from onDestroy lands here, usually during sleep, and
							// ends the loop.
							return;
						}
					}
				}
			});
			myThread.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (myThread != null)
			myThread.interrupt();
		Log.e("push_service", "push_service destroy");
	}

	// 判断服务是否开启
	public static boolean isServiceRunning(Context mContext, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most 500 running services and matches the fully qualified class name
		// exactly.
		List<ActivityManager.RunningServiceInfo> servicesList = activityManager
				.getRunningServices(500);
		Log.i("RestartPlayerServiceReceiver", "运行的服务数量" + servicesList.size());
		for (int i = 0; i < servicesList.size(); i++) {
			ActivityManager.RunningServiceInfo si = servicesList.get(i);
			if (si.service.getClassName().equals(className)) {
				isRunning = true;
				break;
			}
		}

		return isRunning;
	}

	public synchronized void _setPushcontent(String json) {
		content = json.split("\\|");
		maxindex = content.length;
		SharedPreferences prefs = getSharedPreferences("preference_piano_push",
                MODE_PRIVATE);
		prefs.edit().putString("piano_push", json).commit();
	}

	/**
	 * Relies on instance set in onCreate, so the service must already have been created in this
	 * process.
	 */
	public static void setPushcontent(String json) {
		instance._setPushcontent(json);
	}
}
