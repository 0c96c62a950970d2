/*
 * Robolectric tests of AdvertisementFactory's static ad and rate entry points against the
 * placeholder ad manager. Each test first launches AppActivity, whose onCreate initialises the
 * factory, then calls an entry point and checks the dialogs Robolectric recorded. What reached Lua
 * is read from the bridge's log through AppActivityTest.lastToLua.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementFactoryTest {

	@Before
	public void launch() {
		// Runs AppActivity.onCreate, so AdvertisementFactory.getInstance().init has run before
		// every test.
		Robolectric.setupActivity(AppActivity.class);
	}

	@Test
	public void rectAdShows() {
		AdvertisementFactory._showAdvDialog();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void fullScreenAndEnterAdsShowTheLoadedInterstitial() {
		// Right after init an interstitial is already loaded and the enter ad has not run yet.
		assertTrue(AdvertisementFactory.isInterstitialAdvLoaded());
		assertFalse(AdvertisementFactory.isEnterAdvExcuted());
		AdvertisementFactory._showEnterAdv();
		assertTrue(AdvertisementFactory.isEnterAdvExcuted());
		AdvertisementFactory._showfullScreenAdv();
		AdvertisementFactory.getInstance().showEnterAdv();
		// One dialog per call: asking for the enter ad again after it has run still opens a third
		// dialog.
		assertEquals(3, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void exitDialogCallsLuaWhenClosed() {
		AdvertisementFactory._showExitAdv(5);
		// The positive button runs the close callback, and idling the main looper lets any work
		// posted from it finish first.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Lua gets id 5 with an empty value.
		assertEquals("5:", AppActivityTest.lastToLua());
	}

	@Test
	public void adsOffShowNothingUntilTurnedOn() {
		// With argument 0, neither this call nor the two ad calls after it open any dialog, not
		// even a rate dialog. After argument 1 the full-screen ad shows again.
		AdvertisementFactory._showRateDialog(0);
		AdvertisementFactory._showAdvDialog();
		AdvertisementFactory._showfullScreenAdv();
		assertNull(ShadowDialog.getLatestDialog());
		AdvertisementFactory._showRateDialog(1);
		AdvertisementFactory._showfullScreenAdv();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void rateDialogShows() {
		AdvertisementFactory.getInstance().showRateDialog();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void bannerShowsABlackBox() {
		AdvertisementFactory._showBannerAdv(3);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's content frame, whose first child is the banner view.
		ViewGroup content = dialog.findViewById(android.R.id.content);
		assertEquals(Color.BLACK, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
	}
}
