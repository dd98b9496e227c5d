// Stand-in for the AppLovin SDK's ad service: a load answers on the main looper, with a new ad
// once the SDK is initialised.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

	private final AppLovinSdk sdk;
	private AppLovinAd unshown;

	AppLovinAdService(AppLovinSdk sdk) {
		this.sdk = sdk;
	}

	public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (sdk.initialized) {
					unshown = new AppLovinAd();
					listener.adReceived(unshown);
				}
				else {
					listener.failedToReceiveAd(-1);
				}
			}
		});
	}

	/** Whether a received ad has not been shown yet. */
	public boolean hasUnshownAd() {
		return unshown != null;
	}

	/** Uses the ad up. */
	public void shown(AppLovinAd ad) {
		if (unshown == ad) {
			unshown = null;
		}
	}
}
