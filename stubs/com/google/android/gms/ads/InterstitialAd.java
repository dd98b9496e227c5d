// Stand-in for the AdMob SDK's interstitial: loads answer on the main looper, a shown ad opens and closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = MobileAds.canLoad(context, adUnitId);
				if (loaded) {
					listener.onAdLoaded();
				}
				else {
					listener.onAdFailedToLoad(0);
				}
			}
		});
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		Log.i("AdStandIn", "AdMob interstitial shown " + adUnitId);
		// Here the ad opens and closes at once; AdMob calls onAdClosed only when the user closes
		// it.
		listener.onAdOpened();
		listener.onAdClosed();
	}
}
