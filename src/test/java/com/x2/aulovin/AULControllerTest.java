/*
 * Drives AULController under Robolectric against local SDK classes and checks what it shows
 * through the log. shown() reads the "AdStandIn" lines in order, logged() counts exact messages
 * such as the "SDK_TEST" load lines, and the preference keys are read back directly. Those SDK
 * classes answer loads and re-cache Unity placements by posting to the main looper, so start()
 * must run before a show. Whether idle() runs between two calls decides if the second finds a
 * fresh ad or falls back.
 */
package com.x2.aulovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shared.references.ShareController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AULControllerTest {

	/**
	 * Prefixes of the logged messages: AdMob ones go on with the ad unit id, and the Unity ones
	 * name the placements video and rewardedVideo.
	 */
	private static final String INTER = "AdMob interstitial shown";
	private static final String VIDEO = "AdMob rewarded video shown";
	private static final String UNITY_VIDEO = "Unity video shown";
	private static final String UNITY_REWARDED = "Unity rewardedVideo shown";
	private static final String APPLOVIN = "AppLovin interstitial shown";

	private Activity activity;
	private SharedPreferences prefs;
	private AULController ads;

	@Before
	public void setUp() {
		// setup() takes the Activity to resumed, so its content view exists for the banner
		// overlay.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		prefs = ShareController.getSharedPreferences(activity);
	}

	/** Creates the controller as an app does and lets the set-up's delays pass. */
	private void start() {
		ads = new AULController(activity);
		// Three seconds of looper time run the posted loads and any delayed step of the set-up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The stand-ins' log lines, each cut to the ad it names. */
	private static List<String> shown() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStandIn")) {
			// No prefix here starts another, so each line adds at most one entry and the list
			// keeps the order in which ads were shown.
			for (String ad : Arrays.asList(INTER, VIDEO, UNITY_VIDEO, UNITY_REWARDED, APPLOVIN)) {
				if (item.msg.startsWith(ad)) {
					lines.add(ad);
				}
			}
		}
		return lines;
	}

	private static long logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
	}

	private static Date today() {
		return Calendar.getInstance().getTime();
	}

	private void assertOneOf(String actual, String... expected) {
		assertTrue(actual, Arrays.asList(expected).contains(actual));
	}

	@Test
	public void setUpSavesTheFirstRunAndLoadsEveryNetwork() {
		long before = System.currentTimeMillis();
		start();
		assertTrue(prefs.getLong("time_fistrun", 0) >= before);
		assertEquals(today().getDate(), prefs.getInt("daycurrentpauseadmob", -1));
		assertEquals(today().getMonth(), prefs.getInt("monthcurrentpauseadmob", -1));
		// Each network is loaded exactly once by the set-up.
		for (String loaded : new String[] {"Inter is loaded", "video is loaded", "banner loaded", "applovin loaded"}) {
			assertEquals(loaded, 1, logged("SDK_TEST", loaded));
		}
	}

	@Test
	public void setUpKeepsSavedFirstRunAndDay() {
		// Day 40 and month 13 match no real date, so only values the set-up leaves untouched pass.
		ShareController.savetimeFistrun(activity, 42);
		ShareController.saveDaycurrentPauseAdmob(activity, 40);
		ShareController.saveMonthcurrentPauseAdmob(activity, 13);
		start();
		assertEquals(42, prefs.getLong("time_fistrun", 0));
		assertEquals(40, prefs.getInt("daycurrentpauseadmob", -1));
		assertEquals(13, prefs.getInt("monthcurrentpauseadmob", -1));
	}

	@Test
	public void rotationFollowsTheDayOfWeek() {
		start();
		for (int i = 0; i < 4; i++) {
			ads.showAdsControl();
			idle();
		}
		List<String> shown = shown();
		assertEquals(4, shown.size());
		// The expected order depends on whether the test runs on a weekend; the Unity slot may be
		// either placement.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
			assertEquals(Arrays.asList(INTER, VIDEO), shown.subList(0, 2));
			assertOneOf(shown.get(2), UNITY_VIDEO, UNITY_REWARDED);
			assertEquals(INTER, shown.get(3));
		}
		else {
			assertEquals(INTER, shown.get(0));
			assertOneOf(shown.get(1), UNITY_VIDEO, UNITY_REWARDED);
			assertEquals(Arrays.asList(VIDEO, APPLOVIN), shown.subList(2, 4));
		}
	}

	@Test
	public void interstitialShowsOnceLoadedAndNotAgainUntilReloaded() {
		start();
		ads.showInter();
		// No idle: show cleared the loaded flag and the reload is still posted, so this call must
		// show nothing.
		ads.showInter();
		assertEquals(Arrays.asList(INTER), shown());
	}

	@Test
	public void rewardedVideoShows() {
		start();
		ads.showVideo();
		assertEquals(Arrays.asList(VIDEO), shown());
	}

	@Test
	public void closingEitherAdMobAdReloadsItAndCountsTheShow() {
		start();
		ads.showInter();
		idle();
		ads.showVideo();
		idle();
		// One show each gives a count of 2, and each close loads again, so every load message
		// appears twice counting the set-up's.
		assertEquals(2, ShareController.getcountshowadmobDay(activity));
		assertEquals(2, logged("SDK_TEST", "Inter is loaded"));
		assertEquals(2, logged("SDK_TEST", "video is loaded"));
	}

	@Test
	public void capIsInclusiveAndTheExcessGoesTwiceToUnityThenToAppLovin() {
		start();
		// Worked case: a saved count of 3 still shows the interstitial, and its close makes it 4.
		// The next three calls go to Unity's video twice, the idle letting the placement re-cache,
		// then to AppLovin, and the video goes to Unity's rewarded placement.
		ShareController.savecountshowadmobDay(activity, 3);
		ads.showInter();
		idle();
		for (int i = 0; i < 3; i++) {
			ads.showInter();
			idle();
		}
		ads.showVideo();
		assertEquals(Arrays.asList(INTER, UNITY_VIDEO, UNITY_VIDEO, APPLOVIN, UNITY_REWARDED), shown());
	}

	@Test
	public void firstShowOfANewDayResetsTheCount() {
		start();
		ShareController.savecountshowadmobDay(activity, 10);
		// Yesterday's day and month make Utils.isNextDay answer true on the next show, which must
		// reset the count of 10 so the close leaves it at 1.
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		ShareController.saveDaycurrentPauseAdmob(activity, yesterday.getTime().getDate());
		ShareController.saveMonthcurrentPauseAdmob(activity, yesterday.getTime().getMonth());
		ads.showInter();
		assertEquals(Arrays.asList(INTER), shown());
		assertEquals(1, ShareController.getcountshowadmobDay(activity));
		assertEquals(today().getDate(), prefs.getInt("daycurrentpauseadmob", -1));
	}

	@Test
	public void sevenDaysAfterFirstRunThereIsNoCapAndUnloadedAdsFallBack() {
		start();
		// Seven days and a minute back gives countDay 7, and a count of 100 still lets AdMob show;
		// the second call of each pair finds the ad not yet reloaded and must fall back.
		ShareController.savetimeFistrun(activity, System.currentTimeMillis() - Duration.ofDays(7).plusMinutes(1).toMillis());
		ShareController.savecountshowadmobDay(activity, 100);
		ads.showInter();
		ads.showInter();
		idle();
		ads.showVideo();
		ads.showVideo();
		List<String> shown = shown();
		assertEquals(INTER, shown.get(0));
		assertOneOf(shown.get(1), UNITY_VIDEO, APPLOVIN);
		assertEquals(VIDEO, shown.get(2));
		assertOneOf(shown.get(3), UNITY_REWARDED, APPLOVIN);
	}

	@Test
	public void unityShowsThePlacementOfEachType() {
		start();
		ads.showUni(uniType.video);
		idle();
		ads.showUni(uniType.rewardedVideo);
		assertEquals(Arrays.asList(UNITY_VIDEO, UNITY_REWARDED), shown());
	}

	@Test
	public void unityNotReadyFallsBackToAppLovin() {
		start();
		ads.showUni(uniType.video);
		// Without idle the placement is still re-caching, so isReady is false and AppLovin is
		// shown instead.
		ads.showUni(uniType.video);
		assertEquals(Arrays.asList(UNITY_VIDEO, APPLOVIN), shown());
	}

	@Test
	public void appLovinShowsWhenReadyElseLoadsAgain() {
		start();
		ads.showApplocvin();
		ads.showApplocvin();
		assertEquals(Arrays.asList(APPLOVIN), shown());
		idle();
		// Three loads are logged in all, the set-up's among them, and after them the third call
		// shows again.
		assertEquals(3, logged("SDK_TEST", "applovin loaded"));
		ads.showApplocvin();
		assertEquals(Arrays.asList(APPLOVIN, APPLOVIN), shown());
	}

	@Test
	public void bannerIsPlacedAloneByPositionAndHidden() {
		start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Taken as the content view's last child after the set-up.
		View overlay = content.getChildAt(content.getChildCount() - 1);
		ads.showBanner(PositionBanner.TOP_LEFT);
		ads.showBanner(PositionBanner.BOTTOM_RIGHT);
		FrameLayout layout = (FrameLayout) overlay;
		// Two shows leave one banner, placed by the later position.
		assertEquals(1, layout.getChildCount());
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) layout.getChildAt(0).getLayoutParams()).gravity);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		ads.hideBanner();
		assertEquals(View.GONE, overlay.getVisibility());
	}

	@Test
	public void callsFromAnotherThreadBeforeTheSetUpShowNothing() throws InterruptedException {
		// No start(): the calls run before the set-up and off the main thread, and idle() then
		// runs whatever they posted; none may show an ad.
		ads = new AULController(activity);
		Thread caller = new Thread(() -> {
			ads.showApplocvin();
			ads.showBanner(PositionBanner.TOP_LEFT);
			ads.hideBanner();
		});
		caller.start();
		caller.join();
		idle();
		assertEquals(0, shown().size());
	}

	@Test
	public void positionsConvertToGravity() {
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, PositionBanner.convertToGravity(PositionBanner.TOP_CENTER));
		assertEquals(Gravity.TOP | Gravity.RIGHT, PositionBanner.convertToGravity(PositionBanner.TOP_RIGHT));
		assertEquals(Gravity.TOP | Gravity.LEFT, PositionBanner.convertToGravity(PositionBanner.TOP_LEFT));
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, PositionBanner.convertToGravity(PositionBanner.BOTTOM_CENTER));
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, PositionBanner.convertToGravity(PositionBanner.BOTTOM_RIGHT));
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, PositionBanner.convertToGravity(PositionBanner.BOTTOM_LEFT));
		// null falls back to bottom centre.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, PositionBanner.convertToGravity(null));
	}

	@Test
	public void lifecycleIsForwardedToTheRewardedVideo() {
		start();
		ads.onPause();
		ads.onResume();
		ads.onDestroy();
		// Each lifecycle call must reach the rewarded video exactly once.
		for (String msg : new String[] {"AdMob rewarded video paused", "AdMob rewarded video resumed", "AdMob rewarded video destroyed"}) {
			assertEquals(msg, 1, logged("AdStandIn", msg));
		}
	}
}
