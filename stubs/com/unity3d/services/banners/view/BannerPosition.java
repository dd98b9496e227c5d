// Stand-in for the Unity Ads SDK's banner position.
package com.unity3d.services.banners.view;

public enum BannerPosition {
	BOTTOM_CENTER
}
