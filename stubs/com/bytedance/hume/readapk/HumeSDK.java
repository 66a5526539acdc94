// Hume channel SDK stand-in: the channel baked into the installed package is the system property hume.channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return System.getProperty("hume.channel");
    }
}
