package com.data.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.shared.references.ShareController;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Utils {

	/**
	 * Whole days since the saved first-run time: 0 on the first day.
	 */
	public static long countDay(Context context) {
		long fistrun = ShareController.getSharedPreferences(context).getLong("time_fistrun", System.currentTimeMillis());
		return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - fistrun);
	}

	/**
	 * True when today differs from the saved day and month (kept as setupFistAUL saves them:
	 * getDate and the zero-based getMonth); today's are then saved, so the rest of the day
	 * answers false.
	 */
	public static boolean isNextDay(Context context) {
		SharedPreferences prefs = ShareController.getSharedPreferences(context);
		Date date = Calendar.getInstance().getTime();
		int day = date.getDate();
		int month = date.getMonth();
		if (prefs.getInt("daycurrentpauseadmob", -1) == day && prefs.getInt("monthcurrentpauseadmob", -1) == month) {
			return false;
		}
		ShareController.saveDaycurrentPauseAdmob(context, day);
		ShareController.saveMonthcurrentPauseAdmob(context, month);
		return true;
	}
}
