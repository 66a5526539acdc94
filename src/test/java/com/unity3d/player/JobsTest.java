/*
 * Robolectric tests drive the application's WeChat entry activity, popup bridge, ad, analytics and
 * channel hooks. They check the results through three things: the messages recorded in
 * UnityPlayer.messages, the activities Robolectric saw started, and static fields the SDK classes
 * keep. UnityPlayer.messages is one static list shared by all tests, so each test instance notes
 * its size when built and sent() returns only what was added after that. fromWeChat builds a
 * WeChat-style message intent and captures it as the next started activity. finished runs
 * WXEntryActivity on that intent and reports whether the activity closed itself.
 */
package com.unity3d.player;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static android.content.Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.android.id.impl.IdProviderImpl;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.ralvara.lr.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.*;
import com.umeng.analytics.MobclickAgent;
import com.xyy.pw.popup.PopWindowUnityBridge;
import com.yx.push2.MC1;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * The cast fails unless the test application is MyApplication.
	 */
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a fresh instance for each test method, so this snapshot marks where the current
	 * test's messages begin.
	 */
	private final int before = UnityPlayer.messages.size();

	private List<String> sent() {
		// List.copyOf fixes the result, so later sends cannot change a list that is already being
		// asserted on.
		return List.copyOf(UnityPlayer.messages.subList(before, UnityPlayer.messages.size()));
	}

	private Intent fromWeChat(Consumer<Bundle> message) {
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.targetClassName = WXEntryActivity.class.getName();
		args.bundle = new Bundle();
		message.accept(args.bundle);
		MMessageActV2.send(app, args);
		// putExtra returns the same intent that MMessageActV2.send started, now with the token
		// extra added.
		return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
	}

	private static boolean finished(Intent intent) {
		// create then destroy. isFinishing is true only if the activity called finish() while
		// handling the intent.
		return Robolectric.buildActivity(WXEntryActivity.class, intent).create().destroy().get().isFinishing();
	}

	@Test
	public void startsFromManifest() {
		// These values are set by the application's own startup: the channel is 1001 and the popup
		// bridge got MC1 as the startup activity plus a play listener.
		assertEquals("1001", app.GetC());
		assertEquals(MC1.class.getName(), PopWindowUnityBridge.startupActivityClzName);
		assertNotNull(PopWindowUnityBridge.listener);
	}

	@Test
	public void weChatLogin() {
		SendAuth.Resp granted = new SendAuth.Resp();
		granted.code = "CODE1";
		SendAuth.Resp denied = new SendAuth.Resp();
		denied.errCode = -4;
		// Both a granted auth (code CODE1) and a denied one (errCode -4) finish the activity and
		// clear WXEntryActivity.activity. The denial is reported as error 0, not -4.
		assertTrue(finished(fromWeChat(granted::toBundle)));
		assertTrue(finished(fromWeChat(denied::toBundle)));
		assertNull(WXEntryActivity.activity);
		assertEquals(List.of("ReceivingAndroidMessagesObj.ReceiveAuthorizeMsg(CODE1)",
				"ReceivingAndroidMessagesObj.ReceiveAuthorizeErrorMsg(0)"), sent());
	}

	@Test
	public void weChatShareAndRequest() {
		SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
		cancelled.errCode = -2;
		// A successful share response creates the activity, then a cancelled one (errCode -2)
		// arrives through newIntent. Only the success reaches the game.
		Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(new SendMessageToWX.Resp()::toBundle)).create()
				.newIntent(fromWeChat(cancelled::toBundle));
		assertEquals(List.of("ReceivingAndroidMessagesObj.ReceiveShareCallBack(success)"), sent());
		ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
		req.message = new WXMediaMessage();
		assertTrue(finished(fromWeChat(req::toBundle)));
		// A ShowMessageFromWX request still finishes the activity but sends nothing, so the count
		// stays at 1.
		assertEquals(1, sent().size());
	}

	@Test
	public void popupPlayButton() {
		// The second argument is successfullyLaunchGame. When it is false, the app restarts the
		// game with an intent equal to MC1's launcher intent, carrying NEW_TASK and
		// RESET_TASK_IF_NEEDED.
		PopWindowUnityBridge.listener.onClick(null, false, false, false);
		Intent relaunch = shadowOf(app).getNextStartedActivity();
		Intent launcher = new Intent(app, MC1.class).setAction(Intent.ACTION_MAIN);
		assertTrue(relaunch.filterEquals(launcher.addCategory(Intent.CATEGORY_LAUNCHER)));
		assertEquals(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, relaunch.getFlags());
		// When successfullyLaunchGame is true, no activity is started.
		PopWindowUnityBridge.listener.onClick(null, true, false, false);
		assertNull(shadowOf(app).getNextStartedActivity());
		Configuration config = new Configuration();
		app.onConfigurationChanged(config);
		app.onTrimMemory(15);
		// assertSame checks that the application hands the bridge the very Configuration object it
		// received.
		assertSame(config, PopWindowUnityBridge.configuration);
		assertEquals(15, PopWindowUnityBridge.trimLevel);
	}

	@Test
	public void oaidToUnity() throws Exception {
		// GetOaid runs under two brands. Exactly one message is expected, carrying the OAID that
		// IdProviderImpl gives.
		for (String brand : List.of(Build.BRAND, "Xiaomi")) {
			ShadowBuild.setBrand(brand);
			// Threads alive before the call are recorded. Each new thread is joined for up to 5000
			// ms, so its message arrives before the assertion.
			Set<Thread> running = Thread.getAllStackTraces().keySet();
			app.GetOaid();
			for (Thread umeng : Thread.getAllStackTraces().keySet()) {
				if (!running.contains(umeng)) {
					umeng.join(5000);
				}
			}
		}
		// IdProviderImpl's OAID is one static value for the process, so a new instance returns the
		// same id the app read.
		assertEquals(List.of("Launch.GetUMOaid(" + new IdProviderImpl().getOAID(app) + ")"), sent());
	}

	@Test
	public void analyticsEvent() {
		// mockStatic replaces MobclickAgent's statics only inside this block. The verify checks
		// that the key and value became a one-entry map.
		try (var agent = Mockito.mockStatic(MobclickAgent.class)) {
			MyApplication.EventSend(app, "level_end", "level", "3");
			agent.verify(() -> MobclickAgent.onEventObject(app, "level_end", Map.of("level", "3")));
		}
	}

	@Test
	public void channel() {
		try {
			// HumeSDK reads this property. Channel 2002 is taken, and the empty value read next
			// leaves 2002 in place.
			System.setProperty("hume.channel", "2002");
			app.GetQD(app);
			System.setProperty("hume.channel", "");
			app.GetQD(app);
			assertEquals("2002", app.GetC());
		} finally {
			System.clearProperty("hume.channel");
		}
	}

	@Test
	public void deviceSession() {
		// The session is null until UmengOpeninstallAliInit runs. After that it is non-empty and
		// the same on each call.
		assertNull(app.GetSessionR());
		app.UmengOpeninstallAliInit(app);
		assertFalse(app.GetSessionR().isEmpty());
		assertEquals(app.GetSessionR(), app.GetSessionR());
	}

	@Test
	public void adsAndBanner() {
		app.GoBanner();
		Intent banner = shadowOf(app).getNextStartedActivity();
		assertEquals(BannerActivity.class.getName(), banner.getComponent().getClassName());
		assertTrue((banner.getFlags() & FLAG_ACTIVITY_NEW_TASK) != 0);
		// Before the ad SDK is initialised, getBannerView returns null, so BannerActivity finishes
		// in onCreate.
		assertTrue(Robolectric.buildActivity(BannerActivity.class, banner).create().get().isFinishing());
		app.InitGroMoreSdk(app, "app1", "Security", "video1", true);
		app.InitGroMoreSdk(app, "app2", "Security", "video2", false);
		// Only the first init's app id reaches the SDK; the second call is ignored.
		assertEquals("app1", GMMediationAdSdk.appId);
		// setup runs create through resume. The initialised SDK now supplies a TextView reading AD
		// as the content.
		BannerActivity shown = Robolectric.buildActivity(BannerActivity.class, banner).setup().get();
		assertFalse(shown.isFinishing());
		assertEquals("AD", ((TextView) shadowOf(shown).getContentView()).getText().toString());
	}
}
