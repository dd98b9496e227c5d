package com.x2.aulovin;

public enum PositionBanner {

	TOP_CENTER,
	TOP_RIGHT,
	TOP_LEFT,
	BOTTOM_CENTER,
	BOTTOM_RIGHT,
	BOTTOM_LEFT;

	/**
	 * Returns android.view.Gravity flags: top 48 or bottom 80 combined with left 3, right 5 or
	 * center-horizontal 1. For example, BOTTOM_CENTER is 80 | 1 = 81. Null or any unmatched value
	 * gives 81.
	 */
	public static int convertToGravity(PositionBanner pos) {

		int gravity = 81;

		if(pos == TOP_CENTER){
			gravity = 49;
		}
		else if(pos == TOP_RIGHT){
			gravity = 53;
		}
		else if(pos == TOP_LEFT){
			gravity = 51;
		}
		else if(pos == BOTTOM_CENTER){
			gravity = 81;
		}
		else if(pos == BOTTOM_LEFT){
			gravity = 83;
		}
		else if(pos == BOTTOM_RIGHT){
			gravity = 85;
		}

		return gravity;
	}
}
