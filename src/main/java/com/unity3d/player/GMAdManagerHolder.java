/*
 * Passes only the first init call in the process on to the ad SDK and ignores every later call,
 * even one with different ids.
 */
package com.unity3d.player;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class GMAdManagerHolder {
	private static boolean sInit;

	public static void init(Context context, String appId, String appName, String videoId, boolean allowShowNotify) {
		if (!sInit) {
			GMMediationAdSdk.initialize(context, appId, appName, videoId, allowShowNotify);
			sInit = true;
		}
	}
}
