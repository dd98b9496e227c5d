/*
 * Hosts a banner view in a transparent, full-screen FrameLayout laid over the activity's content.
 * The constructor posts creation of that layer to the UI thread. show clears the layer, places the
 * given view at the gravity from PositionBanner and makes it visible. hide only sets the layer
 * GONE, so the view stays attached until the next show replaces it.
 */
package com.x2.aulovin;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BannerController {

	private Activity     mActivity;
	private FrameLayout  mLayout;

	public BannerController(Activity activity) {
		mActivity = activity;
		initAd();
	}

	private void initAd() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					    mLayout = new FrameLayout(mActivity);
						mLayout.setBackgroundColor(Color.TRANSPARENT);
						mLayout.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
						mActivity.addContentView(mLayout, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
				}
			});
		}
		catch (Exception ex) {
		}
	}

	/**
	 * mLayout is null until initAd's runnable has run. removeAllViews keeps at most one banner in
	 * the layer at a time.
	 */
	public void show(final PositionBanner pos, final View bannerView) {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
						mLayout.setVisibility(View.VISIBLE);
						mLayout.removeAllViews();
						int gravity = PositionBanner.convertToGravity(pos);
						FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT,
								FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
						mLayout.addView(bannerView, layoutParams);
				}
			});
		}
		catch (Exception ex) {
		}
	}

	public void hide() {
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mLayout.setVisibility(View.GONE);
				}
			});
		}
		catch (Exception ex) {
		}
	}
}
