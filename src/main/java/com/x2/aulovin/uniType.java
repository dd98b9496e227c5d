/*
 * Selects the Unity Ads placement that showUni and showAdRevert use.
 */
package com.x2.aulovin;

public enum uniType {

	video,
	rewardedVideo

}
