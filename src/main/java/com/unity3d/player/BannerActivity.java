/*
 * Shows the ad SDK's banner view as this activity's whole content, and finishes the activity at
 * once when the SDK returns no view.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class BannerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View banner = GMMediationAdSdk.getBannerView(this);
		if (banner == null) {
			finish();
			return;
		}
		setContentView(banner);
	}
}
