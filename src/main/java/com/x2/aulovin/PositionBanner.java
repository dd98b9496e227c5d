package com.x2.aulovin;

import android.view.Gravity;

public enum PositionBanner {

	TOP_CENTER,
	TOP_RIGHT,
	TOP_LEFT,
	BOTTOM_CENTER,
	BOTTOM_RIGHT,
	BOTTOM_LEFT;

	/**
	 * Returns android.view.Gravity flags: TOP or BOTTOM combined with LEFT, RIGHT or
	 * CENTER_HORIZONTAL. Null or any unmatched value gives BOTTOM | CENTER_HORIZONTAL.
	 */
	public static int convertToGravity(PositionBanner pos) {

		int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		if(pos == TOP_CENTER){
			gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		}
		else if(pos == TOP_RIGHT){
			gravity = Gravity.TOP | Gravity.RIGHT;
		}
		else if(pos == TOP_LEFT){
			gravity = Gravity.TOP | Gravity.LEFT;
		}
		else if(pos == BOTTOM_CENTER){
			gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		}
		else if(pos == BOTTOM_LEFT){
			gravity = Gravity.BOTTOM | Gravity.LEFT;
		}
		else if(pos == BOTTOM_RIGHT){
			gravity = Gravity.BOTTOM | Gravity.RIGHT;
		}

		return gravity;
	}
}
