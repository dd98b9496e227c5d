package com.x2.aulovin.example;

import android.app.Activity;
import android.os.Bundle;

import com.x2.aulovin.AULController;

/**
 * The app's part: one controller for the Activity, with the lifecycle forwarded to it.
 */
public class ExampleActivity extends Activity {

	AULController ads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ads = new AULController(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ads.onResume();
	}

	@Override
	protected void onPause() {
		ads.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		ads.onDestroy();
		super.onDestroy();
	}
}
