package com.priveren.zyjb.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garrilix.common.AppConstants;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldeza.home.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger;
import unnamed.ToastUtils2;

/**
 * Callback activity for WeChat auth. It forwards results as BindWXEvent and always finishes after
 * a response.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private boolean firstResume = true;
    private String tag = "JLWXEntryActivity";

    @Override // android.app.Activity
    public void onResume() {
        // onCreate clears the flag, so the first resume does not finish the activity. It flips the
        // flag back to true, and the next resume finishes it.
        if (this.firstResume) {
            finish();
        } else {
            this.firstResume = !this.firstResume;
        }
        super.onResume();
    }

    private boolean checkWxInstalled(Context context, IWXAPI iwxapi) {
        boolean z = iwxapi.isWXAppInstalled() && iwxapi.isWXAppInstalled();
        if (!z) {
            ToastUtils2.show("微信客户端未安装，请确认");
        }
        return z;
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String str = AppConstants.WX_APP_ID;
        this.api = WXAPIFactory.createWXAPI(this, str, true);
        this.api.registerApp(str);
        this.api.handleIntent(getIntent(), this);
        if (!checkWxInstalled(this, this.api)) {
            finish();
        }
        // This runs even when finish() was already called above.
        this.firstResume = false;
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onReq(BaseReq baseReq) {
        Logger.d(this.tag, "------- req.getType() " + baseReq.getType());
        baseReq.getType();
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(BaseResp baseResp) {
        Logger.d(this.tag, "------- resp.errCode " + baseResp.errCode);
        // Only an auth response carries a state and a code.
        SendAuth.Resp authResp = baseResp instanceof SendAuth.Resp ? (SendAuth.Resp) baseResp : null;
        String str = authResp == null ? null : authResp.state;
        int type = baseResp.getType();
        // The first 16 characters of state are dropped. For example, a 20-character state leaves
        // its last 4 characters, and a state of 16 characters or fewer gives "".
        String substring = (str == null || str.length() <= 16) ? "" : str.substring(16);
        if (str == null) {
            str = "";
        }
        // Only type 1 responses post a failure event. Each error posts its own code: -4 posts -4,
        // -2 posts -2, and all others post -7.
        switch (baseResp.errCode) {
            case -4:
                if (type == 1) {
                    EventBus.getDefault().post(new BindWXEvent(substring, -4));
                }
                Toast.makeText(this, R.string.auth_failure, 0).show();
                Logger.d(this.tag, "------- ERR_AUTH_DENIED  ");
                finish();
                return;
            case -3:
            case -1:
            default:
                if (type == 1) {
                    EventBus.getDefault().post(new BindWXEvent(substring, -7));
                }
                Logger.d(this.tag, "------- quxiao ");
                finish();
                return;
            case -2:
                if (type == 1) {
                    EventBus.getDefault().post(new BindWXEvent(substring, -2));
                }
                Toast.makeText(this, R.string.auth_cancel, 0).show();
                Logger.d(this.tag, "------- BaseResp.ErrCode.ERR_USER_CANCEL   ");
                finish();
                return;
            case 0:
                String str2 = authResp == null ? null : authResp.code;
                Logger.d(this.tag, "------- resp.state " + str);
                // A success is reported only when state contains this marker. Otherwise the
                // activity just finishes.
                if (str.contains("wechat_sdk_bind")) {
                    EventBus.getDefault().post(new BindWXEvent(str2, substring));
                }
                finish();
                return;
        }
    }
}
