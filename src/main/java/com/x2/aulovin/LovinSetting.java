/*
 * Wraps an AppLovin interstitial dialog. The constructor creates the dialog, attaches display and
 * playback listeners, and requests an ad. The load listener stores each received ad in loadedAd.
 * showAd renders that ad when ready and otherwise only requests a new one. When an ad is hidden,
 * the display listener requests the next ad, which replaces loadedAd when it arrives.
 */
package com.x2.aulovin;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class LovinSetting {

	private AppLovinInterstitialAdDialog interstitialAd;
	/**
	 * Not cleared after showing; it changes only when a new ad is received.
	 */
	private AppLovinAd loadedAd;
	private Activity mActivity;

	public LovinSetting(Activity act) {
		mActivity = act;
		initAd();
	}

	public void initAd() {
		try {
			interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(mActivity), mActivity);
			interstitialAd.setAdDisplayListener(appLovinAdDisplayListener);
			interstitialAd.setAdVideoPlaybackListener(adVideoPlaybackListener);
			loadAd();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadAd() {
		try {
			AppLovinSdk.getInstance(mActivity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, adLoadListener);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires both a received ad and the dialog's own readiness. Any exception counts as not
	 * ready.
	 */
	public boolean isReady() {
		try {
			return loadedAd != null && interstitialAd.isAdReadyToDisplay();
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * When nothing is ready, this call shows nothing and only starts a load, so a later call can
	 * show the result.
	 */
	public void showAd() {
		try {
			if (isReady()) {
				interstitialAd.showAndRender(loadedAd);
			}
			else {
				loadAd();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Callback when Applovin Ad successfully loads
	private AppLovinAdLoadListener adLoadListener = new AppLovinAdLoadListener() {
		@Override
		public void adReceived(AppLovinAd ad) {
			loadedAd = ad;
			Log.d("SDK_TEST", "applovin loaded");
		}

		@Override
		public void failedToReceiveAd(int errorCode) {
		}
	};

	// Callback for when Interstitials are Shown/Hidden
	private AppLovinAdDisplayListener appLovinAdDisplayListener = new AppLovinAdDisplayListener() {
		@Override
		public void adDisplayed(AppLovinAd ad) {
		}

		@Override
		public void adHidden(AppLovinAd ad) {
			Log.d("SDK_TEST", "applovin close");
			loadAd(); // Ensure we preload our next ad.
		}
	};

	// Callback for when Interstitial playback begins/ends
	private AppLovinAdVideoPlaybackListener adVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
		@Override
		public void videoPlaybackBegan(AppLovinAd ad) {
		}

		@Override
		public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
		}
	};
}
