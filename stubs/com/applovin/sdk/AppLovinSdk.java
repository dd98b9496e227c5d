// Stand-in for the AppLovin SDK: no network, ads are served locally so the library's code can run.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

	private static AppLovinSdk instance;

	private final Context app;
	private final AppLovinAdService adService = new AppLovinAdService(this);
	boolean initialized;

	private AppLovinSdk(Context app) {
		this.app = app;
	}

	public static void initializeSdk(Context context) {
		getInstance(context).initialized = true;
	}

	/** One SDK instance per app. */
	public static AppLovinSdk getInstance(Context context) {
		if (instance == null || instance.app != context.getApplicationContext()) {
			instance = new AppLovinSdk(context.getApplicationContext());
		}
		return instance;
	}

	public AppLovinAdService getAdService() {
		return adService;
	}
}
