/*
 * Handles the WeChat SDK callbacks for this app. On creation and on each new intent it hands the
 * intent to the IWXAPI, which calls back onReq or onResp on this activity. onResp passes login and
 * share results to the Unity object "ReceivingAndroidMessagesObj", and every callback then
 * finishes the activity. The static activity field points at the latest live instance.
 */
package com.ralvara.lr.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "MicroMsg.WXEntryActivity";
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;
    /**
     * Set in onCreate and cleared in onDestroy only when it still points at this instance, so
     * destroying an older instance never clears a newer one.
     */
    public static WXEntryActivity activity;

    //消息处理器，解析结果数据
    private static class MyHandler extends Handler {

        //以下操作防止内存泄漏
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;
        public MyHandler(WXEntryActivity activity) {
            // The activity is held weakly so that a queued message does not keep a finished
            // activity from being collected.
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled; the bundle's "result" string is parsed as
            // JSON, and a parse failure is swallowed.
            if (msg.what == 1) {
                Bundle data = msg.getData();

                try {
                    System.out.println("DDS handleMessage"+msg);
                    new JSONObject(data.getString("result"));
                } catch (JSONException e) {
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getSystemService(Context.TELEPHONY_SERVICE);
        super.onCreate(savedInstanceState);
        activity = this;
        // The api must be created here before handleIntent, since onNewIntent reuses this same
        // instance.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(this.getIntent(), this);
        System.out.println("DDS WXEntryActivity onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest intent rather
        // than the one that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }

    @Override
    public void onReq(BaseReq req) {
        System.out.println("DDS -------resp code");
        System.out.println("DDS type" + req.getType());
        // Requests from WeChat are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        System.out.println("DDS -------resp code" + resp.errCode);
        System.out.println("DDS type" + resp.getType());
        //------------------Auth------------------
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // On success the auth code from SendAuth.Resp goes to ReceiveAuthorizeMsg; any other
            // errCode, such as a cancel or a denial, sends the string "0" to
            // ReceiveAuthorizeErrorMsg.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                UnityPlayer.UnitySendMessage("ReceivingAndroidMessagesObj", "ReceiveAuthorizeMsg", ((SendAuth.Resp) resp).code);
            } else {
                UnityPlayer.UnitySendMessage("ReceivingAndroidMessagesObj", "ReceiveAuthorizeErrorMsg", 0 + "");
            }
            //------------------Share------------------
        }
        // Only successful shares are reported; a failed or cancelled share sends nothing to Unity.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            UnityPlayer.UnitySendMessage("ReceivingAndroidMessagesObj", "ReceiveShareCallBack", "success");
        }
        // Runs for every response type, so the activity never stays open after a callback.
        finish();
    }
}
