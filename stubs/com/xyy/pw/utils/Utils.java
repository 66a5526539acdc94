// Popup-window library stand-in: its utilities.
package com.xyy.pw.utils;

import android.content.Context;

public class Utils {
    public static void init(Context c) {
    }
}
