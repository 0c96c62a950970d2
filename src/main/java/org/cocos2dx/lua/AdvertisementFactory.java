/*
 * Wraps AdvManager's singleton for the game's Lua side. init stores the activity, configures
 * AdvManager and preloads the interstitial. The underscore-prefixed static entry points move onto
 * the UI thread and forward to instance methods or to AdvManager. The activity and the singleton
 * are static shared state, so getInstance() and init() must both run before any static entry
 * point, or the activity or instance reference is null.
 */
package org.cocos2dx.lua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ijoysoft.adv.AdvConfigure;
import com.ijoysoft.adv.AdvManager;

@SuppressLint("NewApi")
public class AdvertisementFactory {
	/**
	 * Only assigned by getInstance(); the static wrappers read it directly without creating it.
	 */
	private static AdvertisementFactory instance;
	private static Activity activity;
	/**
	 * Finishes the stored activity and then ends the whole process.
	 */
	Runnable exitRunnable = new Runnable() {
		@Override
		public void run() {
			activity.finish();
			System.exit(0);
		}
	};

	public static AdvertisementFactory getInstance() {
		if (instance == null)
			instance = new AdvertisementFactory();
		return instance;
	}

	public void init(AppActivity activity) {
		// Stored statically before AdvManager setup because every later wrapper posts its work to
		// this activity's UI thread.
		AdvertisementFactory.activity = activity;
		// 初始化广告管理类
		AdvManager.getInstance().init(
				AdvertisementFactory.activity.getApplicationContext(),
				new AdvConfigure()
						// 是否启用广告
						.setAdvEnabled(true)
						// 评分广告弹出概率
						.setRateProbability(1.00f)
						// 是否启用评分按钮
						.setShowRateAdv(false)
						// 是否显示提醒按钮
						.setShowRemindButton(false)
						// 插屏广告是否支持重复加载
						.setInterstitialRepeatLoadAllowed(true)
						// 顶部广告是否第一时间显示（false: 延迟一定时间后显示）
						.setRectFirstShow(true)
						// 插屏广告是否第一时间加载
						.setInterstitialFirstShow(true)
						// 插屏广告是否支持重复加载
						.setInterstitialRepeatLoadAllowed(true)
						// 插屏广告是否优先加载
						.setInterstitialFirstRepeatLoadAllowed(true)
				);
		// 加载插屏广告
		AdvManager.getInstance().loadInterstitialAdv(activity);
	}

	public static void _showAdvDialog() {
		// 显示顶部广告
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdvManager.getInstance().showRectAdvDialogSync(activity, false);
			}
		});
	}

	public static void _showfullScreenAdv() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.showfullScreenAdv();
			}
		});
	}

	public static void _showExitAdv(final int returnId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.showExitAdv(returnId);
			}
		});
	}

	/**
	 * Shows the same interstitial as showfullScreenAdv; when reached through _showEnterAdv it
	 * passes through two UI-thread posts.
	 */
	public void showEnterAdv() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.showfullScreenAdv();
			}
		});
	}

	public static void _showEnterAdv() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.showEnterAdv();
			}
		});
	}

	private static boolean advloaded;

	public static boolean isInterstitialAdvLoaded() {
		// Queries AdvManager on every call and keeps the latest answer in advloaded.
		advloaded = AdvManager.getInstance().isInterstitialAdvLoaded();
		return advloaded;
	}

	public static boolean isEnterAdvExcuted() {
		return AdvManager.getInstance().isEnterAdvExcuted();
	}

	public void showRateDialog() {
		AdvManager.getInstance().showRateDialog(activity, new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * Shows no dialog: an argument of 1 turns ads on, and any other value, including 0, turns them
	 * off.
	 */
	public static void _showRateDialog(int advEnabled) {
		if (advEnabled == 1)
			AdvManager.getInstance().setAdvEnabled(true);
		else
			AdvManager.getInstance().setAdvEnabled(false);

	}

	/**
	 * Builds a plain black LinearLayout at offset (100, 100) and shows it as the content of a new
	 * Dialog.
	 */
	public void showBannerAdv(int return_id) {
		LinearLayout mAdView = new LinearLayout(activity);
		mAdView.setBackgroundColor(Color.BLACK);
		mAdView.setVisibility(LinearLayout.VISIBLE);
		mAdView.setX(100);
		mAdView.setY(100);
		ViewGroup.LayoutParams mlayoutParams = new ViewGroup.LayoutParams(500,
				100);
		// The 500 x 100 size given to the constructor is replaced here, so the layout params end
		// up 500 x 500.
		mlayoutParams.width = 500;
		mlayoutParams.height = 500;
		mAdView.setLayoutParams(mlayoutParams);
		Dialog _bannerAdDialog = new Dialog(activity);
		_bannerAdDialog.setContentView(mAdView);
		_bannerAdDialog.show();
	}

	public static void _showBannerAdv(final int return_id) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.showBannerAdv(return_id);
			}
		});
	}

	public void showExitAdv(int returnId) {
		// Uses the rate dialog as the exit prompt, handing it a LuaReturnRunnable built from this
		// factory and returnId as its callback.
		AdvManager.getInstance().showRateDialog(activity, new LuaReturnRunnable(this, returnId));
	}

	public void showfullScreenAdv() {
		AdvManager.getInstance().showInterstitialAdv(activity);
	}
}
