// Stand-in for the AdMob SDK: no network, ads are served locally so the library's code can run.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

	private static Context initializedApp;
	private static RewardedVideoAd rewardedVideoAd;

	public static void initialize(Context context, String appId) {
		initializedApp = context.getApplicationContext();
	}

	/** One rewarded video instance per app. */
	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		if (rewardedVideoAd == null || rewardedVideoAd.app != context.getApplicationContext()) {
			rewardedVideoAd = new RewardedVideoAd(context.getApplicationContext());
		}
		return rewardedVideoAd;
	}

	/** Whether a load with this ad unit id succeeds: once initialised in this app, and with an id. */
	public static boolean canLoad(Context context, String adUnitId) {
		return initializedApp != null && initializedApp == context.getApplicationContext()
				&& adUnitId != null && !adUnitId.isEmpty();
	}
}
