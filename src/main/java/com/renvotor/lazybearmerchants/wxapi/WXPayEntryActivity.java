/*
 * Handles the outcome that WeChat Pay returns. The activity hands its launching intent to the open
 * SDK, which reports back through onReq and onResp on this same object. onReq ignores every
 * request, and only a successful pay response is sent on inside the app. A later intent that
 * reaches onNewIntent reuses the api created in onCreate.
 */
package com.renvotor.lazybearmerchants.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's callback screen: WeChat opens it with the payment's outcome. A paid order is
 * passed on to PayActivity as the "com.renvotor.lazybearmerchants.wxpay" broadcast.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
        // Finishing right after handling keeps the screen from staying open; the result leaves
        // only through the broadcast in onResp.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks must hold, so a response of another type, or a pay response with any other
        // error code, sends nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(new Intent("com.renvotor.lazybearmerchants.wxpay").setPackage(getPackageName()));
        }
    }
}
