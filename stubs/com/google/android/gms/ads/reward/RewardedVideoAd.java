// Stand-in for the AdMob SDK's rewarded video: loads answer on the main looper, a shown ad plays, rewards and closes at once.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

	public final Context app;
	private RewardedVideoAdListener listener;
	private String adUnitId;
	private boolean loaded;

	public RewardedVideoAd(Context app) {
		this.app = app;
	}

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(final String adUnitId, AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				RewardedVideoAd.this.adUnitId = adUnitId;
				loaded = MobileAds.canLoad(app, adUnitId);
				if (listener == null) {
					return;
				}
				if (loaded) {
					listener.onRewardedVideoAdLoaded();
				}
				else {
					listener.onRewardedVideoAdFailedToLoad(0);
				}
			}
		});
	}

	public void show() {
		if (!loaded || listener == null) {
			return;
		}
		loaded = false;
		Log.i("AdStandIn", "AdMob rewarded video shown " + adUnitId);
		// Here every callback runs at once; AdMob calls them as the user watches and closes the
		// ad.
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		listener.onRewardedVideoCompleted();
		listener.onRewarded(new RewardItem());
		listener.onRewardedVideoAdClosed();
	}

	public void resume(Context context) {
		Log.i("AdStandIn", "AdMob rewarded video resumed");
	}

	/**
	 * Only logs here; AdMob pauses the ad.
	 */
	public void pause(Context context) {
		Log.i("AdStandIn", "AdMob rewarded video paused");
	}

	/** Drops the loaded ad and the listener. */
	public void destroy(Context context) {
		loaded = false;
		listener = null;
		Log.i("AdStandIn", "AdMob rewarded video destroyed");
	}
}
