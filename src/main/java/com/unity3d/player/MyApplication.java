/*
 * Sets up app-wide services when the process starts. attachBaseContext installs MultiDex first.
 * onCreate then resolves the channel through HumeSDK, pre-initializes Umeng with that channel, and
 * registers the popup bridge with a click handler that relaunches MC1 when the game could not be
 * started. Other public methods expose the channel, the father id, the device session and the
 * OAID, and start ad and security SDKs on demand. Configuration changes and memory trims are
 * forwarded to PopWindowUnityBridge.
 */
package com.unity3d.player;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.multidex.MultiDex;

import com.bytedance.hume.readapk.HumeSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.xyy.pw.popup.PopWindowPresenter;
import com.xyy.pw.popup.PopWindowUnityBridge;
import com.xyy.pw.utils.Utils;
import com.yx.push2.MC1;

import java.util.HashMap;
import java.util.Map;

import net.security.device.api.SecurityDevice;

import org.json.JSONObject;

public class MyApplication extends Application  {
	public static boolean b;
	public interface IAzimiaoTest{
		public void AzimiaoFun1();
	}

	String ALIYUN_APPKEY = "YOUR_ALIYUN_APPKEY";

	public String GetSessionR(){
		// In this class, SecurityDevice is initialized only by UmengOpeninstallAliInit, with
		// ALIYUN_APPKEY.
		return SecurityDevice.getInstance().getSession().session;
	}
	public static boolean GetB(){ return  b; }
	public static void CleanB(){b=false;}
	public void GetOaid(){
		// The OAID arrives in a callback, so GetOaid returns before anything is sent to Unity's
		// "Launch" object; a null OAID sends nothing.
		UMConfigure.getOaid(this, new OnGetOaidListener() {
			@Override
			public void onGetOaid(String oaid) {
				if (oaid != null) {
					//获取oaid成功
					UnityPlayer.UnitySendMessage("Launch", "GetUMOaid", oaid);
				}
			}
		});
	}

	String channelJuLiang="";
	String channel="";
	/**
	 * Starts as "1001" and is replaced by GetQD when HumeSDK gives a non-empty channel; it also
	 * forms the Umeng channel, e.g. "U_1001".
	 */
	public String unityChanel="1001";
	public String father="";
	public String GetC(){
		return unityChanel;
	}
	public String GetFather(){
		return father;
	}

	private void parseJSONWithJSONObject(String jsonData) {
		try {
			JSONObject obj=new JSONObject(jsonData);
			// A malformed string or a missing "fatherid" key throws, and the catch leaves father
			// unchanged.
			father=obj.get("fatherid").toString();
			System.out.println("渠道father"+father);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		UMConfigure.setLogEnabled(true);
		// This must run before preInit so that Umeng gets the resolved channel rather than the
		// default.
		GetQD(this);
		UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "U_"+unityChanel);
		Utils.init(this);

		PopWindowUnityBridge.init(this);
		PopWindowUnityBridge.setStartupActivityClzName(MC1.class.getName());
		//设置弹窗点击事件通知
		PopWindowUnityBridge.setPopWindowBtnClickListener(new PopWindowPresenter.PlayBtnOnClickListener() {
			@Override
			public void onClick(View v, boolean successfullyLaunchGame, boolean foregroundActivityNotTOP, boolean foregroundActivityDead) {
				// If the play button fails to launch the game, MC1 is started as a launcher main
				// intent. FLAG_ACTIVITY_NEW_TASK is required because an Application context has no
				// task of its own.
				if(!successfullyLaunchGame){
					//未能拉起游戏时，重新启动主界面
					Intent mIntent = new Intent(MyApplication.this, MC1.class);
					mIntent.setAction(Intent.ACTION_MAIN);
					mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					startActivity(mIntent);
				}
			}
		});
	}

	public void GoBanner(){
		// FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
		// not from an activity.
		startActivity(new Intent(getApplicationContext(), BannerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public void GetQD(Context cont){
		channelJuLiang= HumeSDK.getChannel(cont);
		// A null or empty channel keeps the previous value of unityChanel.
		if(channelJuLiang!=null&&!channelJuLiang.equals("")){
			unityChanel=channelJuLiang;
		}
	}
	public static void EventSend(Context context,String eventId, String key, String value) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Each event carries exactly one key/value pair.
		map.put(key, value);
		MobclickAgent.onEventObject(context,eventId, map);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PopWindowUnityBridge.onConfigurationChanged(newConfig);
	}
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		PopWindowUnityBridge.onTrimMemory(level);
	}
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing MultiDex here, before onCreate, lets the classes in secondary dex files load
		// before any SDK setup runs.
		MultiDex.install(base);
	}
	public void InitGroMoreSdk(Context application,String appId, String appName, String videoId, boolean allowShowNotify) {
		GMAdManagerHolder.init(application, appId, appName, videoId,allowShowNotify);
	}
	public void UmengOpeninstallAliInit(Context context) {
		SecurityDevice.getInstance().init(context, ALIYUN_APPKEY, null);
	}
}
