package com.ijoysoft.adv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's manager: no ad network, its ads are plain placeholder dialogs that
 * say "Ad", and its rate dialog says "Rate".
 */
public class AdvManager {
	private static final AdvManager instance = new AdvManager();
	private AdvConfigure configure = new AdvConfigure();
	private boolean interstitialLoaded;
	private boolean enterAdvExcuted;

	public static AdvManager getInstance() {
		return instance;
	}

	public void init(Context context, AdvConfigure configure) {
		this.configure = configure;
		interstitialLoaded = false;
		enterAdvExcuted = false;
	}

	public void setAdvEnabled(boolean enabled) {
		configure.advEnabled = enabled;
	}

	public void loadInterstitialAdv(Activity activity) {
		interstitialLoaded = configure.advEnabled;
	}

	public boolean isInterstitialAdvLoaded() {
		return interstitialLoaded;
	}

	public boolean isEnterAdvExcuted() {
		return enterAdvExcuted;
	}

	/** Shows the loaded interstitial full screen and uses it up. */
	public void showInterstitialAdv(Activity activity) {
		if (!configure.advEnabled || !interstitialLoaded)
			return;
		interstitialLoaded = false;
		showPlaceholder(new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen));
		enterAdvExcuted = true;
		if (configure.interstitialRepeatLoadAllowed)
			loadInterstitialAdv(activity);
	}

	public void showRectAdvDialogSync(Activity activity, boolean b) {
		if (configure.advEnabled)
			showPlaceholder(new Dialog(activity));
	}

	public void showRateDialog(Activity activity, final Runnable runnable) {
		new AlertDialog.Builder(activity).setMessage("Rate")
				.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						runnable.run();
					}
				}).show();
	}

	private static void showPlaceholder(Dialog dialog) {
		TextView text = new TextView(dialog.getContext());
		text.setText("Ad");
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(Color.BLUE);
		dialog.setContentView(text);
		dialog.show();
	}
}
