/*
 * Starts the app as the launcher would: asks the package manager for this package's launch intent,
 * loads the activity class it names, runs it through setup and prints the channel and the started
 * class. It asserts nothing and fails only when a step throws.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launch component is not an Activity.
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity started = Robolectric.buildActivity(main, launcher).setup().get();
		System.out.println("channel " + app.GetC() + ", started " + started.getClass().getName());
	}
}
