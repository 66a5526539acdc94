// GroMore ad SDK stand-in: keeps the app id that init hands it and, once initialised, gives a placeholder banner.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class GMMediationAdSdk {
    public static String appId;
    public static boolean initialized;

    public static void initialize(Context context, String id, String name, String video, boolean showNotify) {
        appId = id;
        initialized = true;
    }

    public static View getBannerView(Context context) {
        if (!initialized) {
            return null;
        }
        TextView banner = new TextView(context);
        banner.setText("AD");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        return banner;
    }
}
