/*
 * Shows full-screen ads from AdMob, Unity Ads and AppLovin, and falls back from one network to
 * another when an ad is not loaded. The constructor posts two delayed UI-thread jobs. The first
 * runs after 1000 ms: it stores first-run data and initializes the AdMob and AppLovin SDKs. The
 * second runs after timeDelayInit: it loads AdMob ads, initializes Unity Ads and its banner, and
 * creates the AppLovin and banner helpers. Each showAdsControl call advances a weekday-dependent
 * rotation of showInter, showVideo, showUni and showApplocvin. Those methods read load flags and a
 * persisted daily show count, which the AdMob listeners keep up to date.
 */
package com.x2.aulovin;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.applovin.sdk.AppLovinSdk;
import com.data.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.reading.datads.FilterData;
import com.shared.references.ShareController;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class AULController {

	/**
	 * Milliseconds before prepareAUL's job runs. At 3000 it is scheduled two seconds after
	 * setupFistAUL's 1000 ms job, so the SDKs are initialized before ads are requested.
	 */
	private          int                timeDelayInit     = 3000;
	/**
	 * While Utils.countDay(mActivity) is below this value and the feed flag is on, showInter and
	 * showVideo apply the daily AdMob cap. From this count onward the cap is skipped.
	 */
	private          int                countDayAdmobFeed = 7;
	private          Activity           mActivity;
	private          LovinSetting       applovin;
	private          BannerController   bannerController;
	private          View               bannerView;
	/**
	 * Set by showUni to "video" or "rewardedVideo" just before the readiness check.
	 */
	private          String             PlacementId;
	/**
	 * Set true only by the matching onAdLoaded callback and cleared on open, close, failure or
	 * leaving the app, so show() is called only on a loaded ad.
	 */
	private          boolean            isLoaded_gg_popup = false;
	private          boolean            isLoaded_gg_video = false;
	public           RewardedVideoAd    video             = null;
	private          InterstitialAd     popup             = null;
	/**
	 * Configuration keys read through FilterData.getSring by index: 0 app id for MobileAds, 1
	 * interstitial unit, 2 rewarded unit, 4 Unity game id, 8 feed flag, 9 daily cap. Indices 3, 5,
	 * 6 and 7 are not read in this class.
	 */
	private          String[]           arrKey            = {"idapp", "idapppopup", "idappvideo", "idappbanner", "idunity", "idapplovin", "placepopup", "placevideo","isFeedAdmob","countShowAdmobFeed"};
	/**
	 * Rotation positions for showAdsLastWeek (steps 1 to 3), showAdsDefault (1 to 4) and
	 * showAdRevert (1 to 3). Each wraps to 0 on its last step and lives only in memory, so a new
	 * controller restarts every rotation.
	 */
	int                                 countlastweek    = 0;
	int                                 count26          = 0;
	int                                 countrevert      = 0;

	/**
	 * Both setup calls only post work and return. Until the delayed jobs run, applovin and
	 * bannerController stay null, and the show methods that guard on them do nothing.
	 */
	public AULController(Activity activity) {
		mActivity = activity;
		try {
			setupFistAUL();
			prepareAUL();
		}
		catch (Exception e) {
		}
	}

	private void setupFistAUL() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// new Handler() binds to the current thread's Looper, which is why this runs
					// inside runOnUiThread.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Log.d("SDK_TEST", "setupFistAUL" + FilterData.getSring(arrKey[0]));

							// Boolean.valueOf gives true only for "true" in any case; null or any
							// other text turns the feed logic off.
							boolean isFeedAdmob = Boolean.valueOf(FilterData.getSring(arrKey[8]));

							if (isFeedAdmob) {
								// Day and month are written only when neither key exists yet, so
								// the first stored date is kept.
								if (!ShareController.getSharedPreferences(mActivity).contains("daycurrentpauseadmob") && !ShareController.getSharedPreferences(mActivity).contains("monthcurrentpauseadmob")) {
									Log.d("SDK_TEST", "save fist current dd mm");
									Date date = Calendar.getInstance().getTime();
									// Date.getMonth is zero-based (0 is January); getDate is the
									// day of month, 1 to 31.
									int month = date.getMonth();
									int day = date.getDate();

									ShareController.saveDaycurrentPauseAdmob(mActivity, day);
									ShareController.saveMonthcurrentPauseAdmob(mActivity, month);
								}
							}

							// Stored once, as epoch milliseconds, on the first run that reaches
							// this job.
							if (!ShareController.getSharedPreferences(mActivity).contains("time_fistrun")) {
								ShareController.savetimeFistrun(mActivity, Calendar.getInstance().getTime().getTime());
							}

							MobileAds.initialize(mActivity, FilterData.getSring(arrKey[0]));
							AppLovinSdk.initializeSdk(mActivity);
						}
					}, 1000);
				}
			});
		}
		catch (Exception ex) {
		}
	}

	private void prepareAUL() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							Log.d("SDK_TEST", "prepareAUL");

							// requestAdmob runs directly on this UI-thread job, while
							// requestUnityAds posts a further runnable.
							requestAdmob();
							requestUnityAds();
							applovin = new LovinSetting(mActivity);
							bannerController = new BannerController(mActivity);
						}
					}, timeDelayInit);
				}
			});
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The weekend uses the three-step
	 * rotation and other days the four-step one, and each call advances only that rotation's
	 * counter.
	 */
	public void showAdsControl() {
		try {
			int dayofweek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

			switch (dayofweek) {
				case Calendar.SATURDAY:
					showAdsLastWeek();
					break;

				case Calendar.SUNDAY:
					showAdsLastWeek();
					break;

				default:
					showAdsDefault();
					break;
			}
		}
		catch (Exception ex) {
		}
	}


	/**
	 * Rotation: call 1 shows an AdMob interstitial, call 2 an AdMob rewarded video, call 3 a Unity
	 * ad of random type and resets. On Saturday, five calls give inter, video, Unity, inter,
	 * video.
	 */
	private void showAdsLastWeek() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					countlastweek++;
					if (countlastweek == 1) {
						showInter();
					}
					if (countlastweek == 2) {
						showVideo();
					}
					if (countlastweek == 3) {
						countlastweek = 0;
						if (new Random().nextBoolean()) {
							showUni(uniType.video);
						}
						else {
							showUni(uniType.rewardedVideo);
						}
					}
				}
			});
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Rotation: 1 AdMob interstitial, 2 Unity ad of random type, 3 AdMob rewarded video, 4
	 * AppLovin and reset to 0.
	 */
	private void showAdsDefault() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					count26++;
					if (count26 == 1) {
						showInter();
					}
					if (count26 == 2) {
						if (new Random().nextBoolean()) {
							showUni(uniType.video);
						}
						else {
							showUni(uniType.rewardedVideo);
						}
					}
					if (count26 == 3) {
						showVideo();
					}
					if (count26 == 4) {
						count26 = 0;
						showApplocvin();
					}
				}
			});
		}
		catch (Exception ex) {
		}
	}

	/**
	 * With the feed flag on during the first countDayAdmobFeed days, the daily count is reset on a
	 * new day, then compared with the cap from key 9. If the interstitial is not loaded within the
	 * cap, nothing is shown; above the cap, showAdRevert takes over. Otherwise a loaded
	 * interstitial is shown, or else Unity video or AppLovin by coin flip.
	 */
	public void showInter() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					boolean isFeedAdmob = Boolean.valueOf(FilterData.getSring(arrKey[8]));
					if (isFeedAdmob) {
						if (Utils.countDay(mActivity) < countDayAdmobFeed) {

							if (Utils.isNextDay(mActivity)) {
								Log.d("SDK_TEST", "is next Day reset count");
								ShareController.savecountshowadmobDay(mActivity, 0);
							}

							int countshowadmob = ShareController.getcountshowadmobDay(mActivity);

							// The count rises only when an AdMob ad closes, so with a cap of 2,
							// counts 0, 1 and 2 still pass and three shows are allowed per day.
							if (countshowadmob <= Integer.parseInt(FilterData.getSring(arrKey[9]))) {
								if (isLoaded_gg_popup) {
									popup.show();
								}
							}
							else {
								showAdRevert(uniType.video);
							}
						}
						else {
							if (isLoaded_gg_popup) {
								popup.show();
							}
							else {
								if (new Random().nextBoolean()) {
									showUni(uniType.video);
								}
								else {
									showApplocvin();
								}
							}
						}
					}
					else {
						if (isLoaded_gg_popup) {
							popup.show();
						}
						else {
							if (new Random().nextBoolean()) {
								showUni(uniType.video);
							}
							else {
								showApplocvin();
							}
						}
					}

				}
			});
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Same decision tree as showInter, using the rewarded video and the rewardedVideo Unity
	 * placement. Interstitial and rewarded closes feed the same daily count.
	 */
	public void showVideo() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					boolean isFeedAdmob = Boolean.valueOf(FilterData.getSring(arrKey[8]));
					if (isFeedAdmob) {
						if (Utils.countDay(mActivity) < countDayAdmobFeed) {

							if (Utils.isNextDay(mActivity)) {
								ShareController.savecountshowadmobDay(mActivity, 0);
							}

							int countshowadmob = ShareController.getcountshowadmobDay(mActivity);

							if (countshowadmob <= Integer.parseInt(FilterData.getSring(arrKey[9]))) {
								if (isLoaded_gg_video) {
									video.show();
								}
							}
							else {
								showAdRevert(uniType.rewardedVideo);
							}
						}
						else {
							if (isLoaded_gg_video) {
								video.show();
							}
							else {
								if (new Random().nextBoolean()) {
									showUni(uniType.rewardedVideo);
								}
								else {
									showApplocvin();
								}
							}
						}
					}
					else {
						if (isLoaded_gg_video) {
							video.show();
						}
						else {
							if (new Random().nextBoolean()) {
								showUni(uniType.rewardedVideo);
							}
							else {
								showApplocvin();
							}
						}
					}
				}
			});
		}
		catch (Exception e) {
		}
	}

	/**
	 * Every third call goes to AppLovin and resets the counter; the others go to Unity with the
	 * given type. Calls 1 and 2 show Unity, call 3 AppLovin, call 4 Unity again.
	 */
	private void showAdRevert(final uniType type) {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					countrevert++;
					if (countrevert == 3) {
						countrevert = 0;
						showApplocvin();
					}
					else if (type.equals(uniType.rewardedVideo)) {
						showUni(uniType.rewardedVideo);
					}
					else {
						showUni(uniType.video);
					}
				}
			});
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Each ad object is created and given its listener only once, but a load is requested on every
	 * call. Both close listeners reload and add one to the persisted daily count that showInter
	 * and showVideo compare with the cap.
	 */
	private void requestAdmob() {
		try {
			if (popup == null) {
				Log.d("SDK_TEST", "init popup " + FilterData.getSring(arrKey[1]));
				popup = new InterstitialAd(mActivity);
				popup.setAdUnitId(FilterData.getSring(arrKey[1]));
				popup.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						isLoaded_gg_popup = false;
						// Reloading on close lets the next showInter find a loaded interstitial.
						popup.loadAd(new AdRequest.Builder().build());

						int countshowadmob = ShareController.getcountshowadmobDay(mActivity);
						countshowadmob++;
						ShareController.savecountshowadmobDay(mActivity, countshowadmob);
						// Read back only for the log line.
						countshowadmob = ShareController.getcountshowadmobDay(mActivity);
						Log.d("SDK_TEST", "countshowadmob= " + countshowadmob);
						super.onAdClosed();
					}

					@Override
					public void onAdFailedToLoad(int i) {
						isLoaded_gg_popup = false;
						super.onAdFailedToLoad(i);
					}

					@Override
					public void onAdLeftApplication() {
						isLoaded_gg_popup = false;
						super.onAdLeftApplication();
					}

					@Override
					public void onAdOpened() {
						isLoaded_gg_popup = false;
						super.onAdOpened();
					}

					@Override
					public void onAdLoaded() {
						isLoaded_gg_popup = true;
						Log.d("SDK_TEST", "Inter is loaded");
						super.onAdLoaded();
					}
				});
			}
			popup.loadAd(new AdRequest.Builder().build());
		}
		catch (Exception ex) {
		}

		// Separate try block, so a failure while setting up the interstitial still lets the
		// rewarded video load.
		try {
			if (video == null) {
				Log.d("SDK_TEST", "init video " + FilterData.getSring(arrKey[2]));
				video = MobileAds.getRewardedVideoAdInstance(mActivity);
				video.setRewardedVideoAdListener(new RewardedVideoAdListener() {
					@Override
					public void onRewardedVideoCompleted() {
					}

					@Override
					public void onRewardedVideoAdLoaded() {
						isLoaded_gg_video = true;
						Log.d("SDK_TEST", "video is loaded");
					}

					@Override
					public void onRewardedVideoAdOpened() {
						isLoaded_gg_video = false;
					}

					@Override
					public void onRewardedVideoStarted() {
						isLoaded_gg_video = false;
					}

					@Override
					public void onRewardedVideoAdClosed() {
						isLoaded_gg_video = false;
						// Reload with the same unit id from key 2 so the next showVideo can play.
						video.loadAd(FilterData.getSring(arrKey[2]), new AdRequest.Builder().build());

						int countshowadmob = ShareController.getcountshowadmobDay(mActivity);
						countshowadmob++;
						ShareController.savecountshowadmobDay(mActivity, countshowadmob);
						countshowadmob = ShareController.getcountshowadmobDay(mActivity);
						Log.d("SDK_TEST", "countshowadmob= " + countshowadmob);
					}

					@Override
					public void onRewarded(RewardItem rewardItem) {
					}

					@Override
					public void onRewardedVideoAdLeftApplication() {
						isLoaded_gg_video = false;
					}

					@Override
					public void onRewardedVideoAdFailedToLoad(int i) {
						isLoaded_gg_video = false;
					}
				});
			}

			video.loadAd(FilterData.getSring(arrKey[2]), new AdRequest.Builder().build());
		}
		catch (Exception ex) {
		}
	}

	private void requestUnityAds() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The banner listener is set before the banner is loaded so
					// onUnityBannerLoaded can store the view.
					UnityBanners.setBannerListener(new UnityBannerListener());
					// The final false argument turns Unity test mode off.
					UnityAds.initialize(mActivity, FilterData.getSring(arrKey[4]), new IUnityAdsListener() {
						@Override
						public void onUnityAdsReady(String s) {
							Log.d("SDK_TEST", "isReady+" + s);
						}

						@Override
						public void onUnityAdsStart(String s) {
						}

						@Override
						public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
							Log.d("SDK_TEST", "onUnityAdsFinish+" + s);
						}

						@Override
						public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
						}
					}, false);

					// With no banner view held yet, a bottom-centred banner is loaded from the
					// "banner" placement; otherwise the existing Unity banner is destroyed.
					if (bannerView == null) {
						Log.d("SDK_TEST", "init banner");
						UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
						UnityBanners.loadBanner(mActivity, "banner");
					}
					else {
						UnityBanners.destroy();
					}

				}
			});
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Maps the enum to a Unity placement name, shows that placement when Unity reports it ready,
	 * and otherwise falls back to AppLovin.
	 */
	public void showUni(final uniType type) {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (type.equals(uniType.video)) {
						PlacementId = "video";
					}
					if (type.equals(uniType.rewardedVideo)) {
						PlacementId = "rewardedVideo";
					}

					if (UnityAds.isReady(PlacementId)) {
						UnityAds.show(mActivity, PlacementId);
					}
					else {
						showApplocvin();
					}
				}
			});
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Does nothing until prepareAUL has created applovin. LovinSetting.showAd only starts a load
	 * when no ad is ready.
	 */
	public void showApplocvin() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (applovin != null) {
						applovin.showAd();
					}
				}
			});
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Passes whatever view UnityBannerListener last stored, which is null until a Unity banner has
	 * loaded.
	 */
	public void showBanner(final PositionBanner pos) {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (bannerController != null) {
						bannerController.show(pos,bannerView);
					}
				}
			});
		}
		catch (Exception ex) {
		}
	}

	public void hideBanner() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (bannerController != null) {
						bannerController.hide();
					}
				}
			});
		}
		catch (Exception ex) {
		}
	}


	/**
	 * Keeps bannerView in step with Unity: set when a banner loads, cleared when it unloads.
	 */
	private class UnityBannerListener implements IUnityBannerListener {
		@Override
		public void onUnityBannerLoaded(String s, View view) {
			bannerView = view;
			Log.d("SDK_TEST", "banner loaded");
		}

		@Override
		public void onUnityBannerUnloaded(String s) {
			bannerView = null;
		}

		@Override
		public void onUnityBannerShow(String s) {
		}

		@Override
		public void onUnityBannerClick(String s) {
		}

		@Override
		public void onUnityBannerHide(String s) {
		}

		@Override
		public void onUnityBannerError(String s) {
		}
	}

	private void showDialogLoadingAds() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});
		}
		catch (Exception ex) {
		}
	}

	private void hideDialogLoadingAds() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});
		}
		catch (Exception ex) {
		}
	}


	/**
	 * These forward lifecycle events to the rewarded-video object only, and do nothing before
	 * requestAdmob has created it.
	 */
	public void onResume() {
		if (video != null) {
			video.resume(mActivity);
		}
	}

	public void onPause() {
		if (video != null) {
			video.pause(mActivity);
		}
	}

	public void onDestroy() {
		if (video != null) {
			video.destroy(mActivity);
		}
	}
}
