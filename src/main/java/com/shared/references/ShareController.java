/*
 * Keeps the library's saved state in the app's default SharedPreferences: the first-run time, the
 * day and zero-based month last seen by Utils.isNextDay, and the day's count of AdMob shows. Each
 * save writes one key with apply, which updates the in-memory preferences at once and writes to
 * disk in the background, so a read right after a save sees the new value.
 */
package com.shared.references;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the library's values in the app's default SharedPreferences.
 */
public class ShareController {

	public static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void saveDaycurrentPauseAdmob(Context context, int day) {
		getSharedPreferences(context).edit().putInt("daycurrentpauseadmob", day).apply();
	}

	public static void saveMonthcurrentPauseAdmob(Context context, int month) {
		getSharedPreferences(context).edit().putInt("monthcurrentpauseadmob", month).apply();
	}

	public static void savetimeFistrun(Context context, long time) {
		getSharedPreferences(context).edit().putLong("time_fistrun", time).apply();
	}

	public static void savecountshowadmobDay(Context context, int count) {
		getSharedPreferences(context).edit().putInt("countshowadmobday", count).apply();
	}

	/**
	 * An unset count reads as 0.
	 */
	public static int getcountshowadmobDay(Context context) {
		return getSharedPreferences(context).getInt("countshowadmobday", 0);
	}
}
