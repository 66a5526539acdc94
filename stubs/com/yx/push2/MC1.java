// Stand-in for the game's Unity launcher activity.
package com.yx.push2;

import android.app.Activity;

public class MC1 extends Activity {
}
