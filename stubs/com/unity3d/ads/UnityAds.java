// Stand-in for the Unity Ads SDK: no network. With a game id every placement is ready; a shown
// placement plays to the end at once and is ready again once its next ad is cached (posted).
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

	public enum FinishState {
		COMPLETED
	}

	/** No error is reported by the stand-in. */
	public enum UnityAdsError {
	}

	private static String gameId;
	private static IUnityAdsListener listener;
	private static final Set<String> caching = new HashSet<>();

	public static void initialize(Activity activity, String id, IUnityAdsListener adsListener, boolean testMode) {
		gameId = id;
		listener = adsListener;
		caching.clear();
	}

	public static boolean isReady(String placementId) {
		return gameId != null && !gameId.isEmpty() && !caching.contains(placementId);
	}

	public static void show(Activity activity, final String placementId) {
		if (!isReady(placementId)) {
			return;
		}
		caching.add(placementId);
		Log.i("AdStandIn", "Unity " + placementId + " shown");
		listener.onUnityAdsStart(placementId);
		listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				caching.remove(placementId);
				listener.onUnityAdsReady(placementId);
			}
		});
	}
}
