package com.x2.aulovin.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.x2.aulovin.AULController;
import com.x2.aulovin.PositionBanner;
import com.x2.aulovin.uniType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts ExampleActivity under Robolectric and makes the calls an app makes, with the log on
 * standard output. Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		ActivityController<ExampleActivity> app = Robolectric.buildActivity(ExampleActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		AULController ads = app.get().ads;

		ads.showBanner(PositionBanner.BOTTOM_CENTER);
		idle();
		for (int i = 0; i < 4; i++) {
			ads.showAdsControl();
			idle();
		}
		ads.showInter();
		idle();
		ads.showVideo();
		idle();
		for (uniType type : uniType.values()) {
			ads.showUni(type);
			idle();
		}
		ads.showApplocvin();
		idle();
		ads.hideBanner();
		app.pause().resume().pause().stop().destroy();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
