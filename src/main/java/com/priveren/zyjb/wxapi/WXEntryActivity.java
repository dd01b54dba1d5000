package com.priveren.zyjb.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garrilix.common.AppConstants;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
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
        boolean installed = iwxapi.isWXAppInstalled() && iwxapi.isWXAppInstalled();
        if (!installed) {
            ToastUtils2.show("微信客户端未安装，请确认");
        }
        return installed;
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.api = WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID, true);
        this.api.registerApp(AppConstants.WX_APP_ID);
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
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(BaseResp baseResp) {
        Logger.d(this.tag, "------- resp.errCode " + baseResp.errCode);
        // Only an auth response carries a state and a code.
        SendAuth.Resp authResp = baseResp instanceof SendAuth.Resp ? (SendAuth.Resp) baseResp : null;
        String state = authResp == null ? null : authResp.state;
        int type = baseResp.getType();
        // The first 16 characters of state are dropped. For example, a 20-character state leaves
        // its last 4 characters, and a state of 16 characters or fewer gives "".
        String position = (state == null || state.length() <= 16) ? "" : state.substring(16);
        if (state == null) {
            state = "";
        }
        // Only type 1 responses post a failure event. Each error posts its own code: -4 posts -4,
        // -2 posts -2, and all others post -7.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    EventBus.getDefault().post(new BindWXEvent(position, BaseResp.ErrCode.ERR_AUTH_DENIED));
                }
                Toast.makeText(this, R.string.auth_failure, Toast.LENGTH_SHORT).show();
                Logger.d(this.tag, "------- ERR_AUTH_DENIED  ");
                finish();
                return;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_COMM:
            default:
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    EventBus.getDefault().post(new BindWXEvent(position, -7));
                }
                Logger.d(this.tag, "------- quxiao ");
                finish();
                return;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    EventBus.getDefault().post(new BindWXEvent(position, BaseResp.ErrCode.ERR_USER_CANCEL));
                }
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                Logger.d(this.tag, "------- BaseResp.ErrCode.ERR_USER_CANCEL   ");
                finish();
                return;
            case BaseResp.ErrCode.ERR_OK:
                String code = authResp == null ? null : authResp.code;
                Logger.d(this.tag, "------- resp.state " + state);
                // A success is reported only when state contains this marker. Otherwise the
                // activity just finishes.
                if (state.contains("wechat_sdk_bind")) {
                    EventBus.getDefault().post(new BindWXEvent(code, position));
                }
                finish();
                return;
        }
    }
}
