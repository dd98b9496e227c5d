// Stand-in for the AppLovin SDK's interstitial: a shown ad plays to the end and hides at once.
package com.applovin.adview;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {

	private final AppLovinSdk sdk;
	private AppLovinAdDisplayListener displayListener;
	private AppLovinAdVideoPlaybackListener playbackListener;

	AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
		this.sdk = sdk;
	}

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
		displayListener = listener;
	}

	public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
		playbackListener = listener;
	}

	public boolean isAdReadyToDisplay() {
		return sdk.getAdService().hasUnshownAd();
	}

	public void showAndRender(AppLovinAd ad) {
		sdk.getAdService().shown(ad);
		Log.i("AdStandIn", "AppLovin interstitial shown");
		// Here every callback runs at once inside showAndRender; the AppLovin SDK calls them as
		// the ad plays and closes.
		displayListener.adDisplayed(ad);
		playbackListener.videoPlaybackBegan(ad);
		playbackListener.videoPlaybackEnded(ad, 100, true);
		displayListener.adHidden(ad);
	}
}
