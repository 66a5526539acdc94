// Popup-window library stand-in: keeps what the app hands it, so the popup's play button can be pressed.
package com.xyy.pw.popup;

import android.content.Context;
import android.content.res.Configuration;

public class PopWindowUnityBridge {
    public static String startupActivityClzName;
    public static PopWindowPresenter.PlayBtnOnClickListener listener;
    public static Configuration configuration;
    public static int trimLevel;

    public static void init(Context c) {
    }

    public static void setStartupActivityClzName(String name) {
        startupActivityClzName = name;
    }

    public static void setPopWindowBtnClickListener(PopWindowPresenter.PlayBtnOnClickListener l) {
        listener = l;
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        configuration = newConfig;
    }

    public static void onTrimMemory(int level) {
        trimLevel = level;
    }
}
