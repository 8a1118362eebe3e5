/*
 * Receives the result of a WeChat payment and passes it to the rest of the app as a broadcast. On
 * creation, and again on each new intent, the intent is handed to the WeChat API object, which
 * calls back onReq or onResp. Only pay responses are acted on: the error code is mapped to a state
 * code and message, broadcast within this app's package, and the activity then finishes.
 */
package com.syvovo.uauslese.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syvovo.uauslese.share.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements
        IWXAPIEventHandler {
    private IWXAPI api;

    private static final String TAG = "WXPayEntryActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);


        // The handler object is created once here and reused by onNewIntent, so it must exist
        // before any later intent arrives.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent() sees this one rather than the
        // launch intent.
        setIntent(intent);
        android.util.Log.d(TAG, "onNewIntent---run---");
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        android.util.Log.d(TAG, "---onReq方法 ---  " + req.toString());

    }

    @Override
    public void onResp(BaseResp resp) {

        int type = resp.getType();

        // Responses of any other command type are ignored and leave the activity open.
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {

            onPayResult(resp);
        }
    }

    private void onPayResult(BaseResp resp) {

        // The error code maps to a state code: 0 gives 1 (success), -2 gives 2 (cancelled), and
        // every other value gives 0 (failure); each branch finishes the activity after
        // broadcasting.
        if (resp.errCode == 0) {

            sendMessage(1, "支付成功");
            finish();


        } else if (-2 == resp.errCode) {

            sendMessage(2, "支付取消");
            finish();

        } else {

            sendMessage(0, "支付失败");
            finish();

        }
    }

    private void sendMessage(int payState, String payMsg) {

        Intent intent = new Intent();
        intent.putExtra("intent_content_paystate", payState);
        intent.putExtra("intent_content_paymsg", payMsg);
        intent.setAction("com.syvovo.uauslese.action.payresult");
        // Limiting the broadcast to this app's package keeps other apps from receiving the payment
        // result.
        intent.setPackage(getPackageName());

        sendBroadcast(intent);
    }


}
