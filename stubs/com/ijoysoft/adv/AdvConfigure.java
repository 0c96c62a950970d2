package com.ijoysoft.adv;

/**
 * Stand-in for the ad SDK's configuration: it keeps what AdvManager reads; the other settings
 * have no ad network to act on here.
 */
public class AdvConfigure {
	boolean advEnabled;
	boolean interstitialRepeatLoadAllowed;

	public AdvConfigure setAdvEnabled(boolean advEnabled) {
		this.advEnabled = advEnabled;
		return this;
	}

	public AdvConfigure setInterstitialRepeatLoadAllowed(boolean allowed) {
		this.interstitialRepeatLoadAllowed = allowed;
		return this;
	}

	public AdvConfigure setRateProbability(float probability) {
		return this;
	}

	public AdvConfigure setShowRateAdv(boolean show) {
		return this;
	}

	public AdvConfigure setShowRemindButton(boolean show) {
		return this;
	}

	public AdvConfigure setRectFirstShow(boolean first) {
		return this;
	}

	public AdvConfigure setInterstitialFirstShow(boolean first) {
		return this;
	}

	public AdvConfigure setInterstitialFirstRepeatLoadAllowed(boolean allowed) {
		return this;
	}
}
