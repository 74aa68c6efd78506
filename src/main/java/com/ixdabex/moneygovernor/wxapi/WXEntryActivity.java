/*
 * Receives the results of WeChat open SDK requests. Each launch and each new intent is handed to
 * the SDK, which calls back into onResp. An OK response stores its code and a login source in the
 * ApiConst singleton. Each result then shows a toast for success, cancel or denial and closes the
 * activity.
 */
package com.ixdabex.moneygovernor.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixdabex.moneygovernor.utils.Utils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API object lives in static ApiConst.mWxApi and is replaced on every create, and
        // onNewIntent reuses whatever is stored there.
        ApiConst.mWxApi = WXAPIFactory.createWXAPI(this, ApiConst.WX_APPID, true);
        ApiConst.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        ApiConst.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // An OK result is treated as an auth response, and its code goes into ApiConst
                // through setWxCode.
                SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                if (sendResp != null) {
                    String code = sendResp.code;
                    ApiConst.getInstance().setLoginSource(1);
                    ApiConst.getInstance().setWxCode(code);
                }
                Utils.showToast(this, "微信授权成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Utils.showToast(this, "微信授权取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Utils.showToast(this, "微信授权失败");
                break;
            // Any other error code closes the activity with no toast.
            default:
                break;
        }
        // Runs for every response, so the activity never stays open after the SDK answers.
        finish();
    }
}
