// Stand-in for the Unity Ads SDK's banners: the banner is a plain placeholder view, one solid
// colour, 320 by 50 dp, with the word "banner"; its load answers on the main looper.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.unity3d.services.banners.view.BannerPosition;

public class UnityBanners {

	private static IUnityBannerListener listener;
	private static String loadedPlacement;

	public static void setBannerListener(IUnityBannerListener bannerListener) {
		listener = bannerListener;
	}

	/** The placeholder banner goes where the app's layout puts it, so the position is not kept. */
	public static void setBannerPosition(BannerPosition bannerPosition) {
	}

	public static void loadBanner(final Activity activity, final String placementId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				float density = activity.getResources().getDisplayMetrics().density;
				TextView banner = new TextView(activity) {
					@Override
					protected void onAttachedToWindow() {
						super.onAttachedToWindow();
						Log.i("AdStandIn", "Unity banner shown " + placementId);
					}
				};
				banner.setText("banner");
				banner.setGravity(Gravity.CENTER);
				banner.setTextColor(Color.WHITE);
				banner.setBackgroundColor(Color.rgb(0, 90, 160));
				banner.setMinWidth((int) (320 * density));
				banner.setMinHeight((int) (50 * density));
				loadedPlacement = placementId;
				listener.onUnityBannerLoaded(placementId, banner);
			}
		});
	}

	public static void destroy() {
		if (loadedPlacement != null) {
			listener.onUnityBannerUnloaded(loadedPlacement);
			loadedPlacement = null;
		}
	}
}
