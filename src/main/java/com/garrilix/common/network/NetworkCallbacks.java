package com.garrilix.common.network;

import com.garrilix.common.AppUrls;
import com.garrilix.common.bean.AlipayAuthBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.google.gson.JsonObject;
import com.zzxy.httplibrary.QdResponse;
import com.zzxy.httplibrary.RetrofitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Response;
import unnamed.AppManager;
import unnamed.PendingRequest;

/**
 * Base of the app's requests: sends a call and hands its answer to a Callback, on the main thread.
 * A 200 envelope gives onSuccess with its data; any other answer gives onFail with serverError
 * true and the code and message; no answer at all gives onFail with serverError false and -1.
 */
public class NetworkCallbacks implements PendingRequest {

    static {
        // The base URL is set once, when this class loads, before any api() call.
        RetrofitClient.init(AppUrls.getBASE_URL());
    }

    public interface Callback<T> {
        void onSuccess(T data, int code, String msg);

        void onFail(boolean serverError, int code, String msg);
    }

    /**
     * The calls still in flight. The list is locked on itself because enqueue, the callbacks and
     * cancel may run on different threads.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    protected static ApiService api() {
        // A fresh service proxy is made for every request.
        return RetrofitClient.getInstance().create(ApiService.class);
    }

    protected static String header() {
        return HeaderUtils.makeHeader(false, false);
    }

    /** The user's uid and the given key/value pairs, signed as every form is. */
    protected static Map<String, String> params(String... pairs) {
        // uid goes in first, so a caller pair named uid replaces it.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", AppManager.getInstance().readUid());
        // The pairs are key, value; an odd trailing key is dropped, so ("a","1","b") sends only
        // uid and a.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // A null value is sent as an empty string, so it still takes part in the sign.
            map.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return BasePostParams.makePostData(map);
    }

    /** Reports a step value. */
    public void uploadStep(Callback<Object> callback, String step) {
        enqueue(api().uploadStep(header(), params("step", step)), callback);
    }

    /** The app config, its ad slot ids under aid_list. */
    public void appConfig(Callback<JsonObject> callback) {
        enqueue(api().appConfig(header(), params()), callback);
    }

    public void requestRtaIsTarget(Callback<RtaIsTargetBean> callback) {
        enqueue(api().rtaIsTarget(header(), params()), callback);
    }

    /** Exchanges a WeChat auth code for the user's uid, token and nickname. */
    public void wechatLogin(String code, Callback<WechatBean> callback) {
        enqueue(api().wechatLogin(header(), params("code", code)), callback);
    }

    /** Binds the WeChat account of an auth code to the signed-in user; the session stays. */
    public void bindWechat(String code, Callback<WechatBean> callback) {
        enqueue(api().bindWechat(header(), params("code", code)), callback);
    }

    /** The signed auth string that starts an Alipay authorisation. */
    public void alipayAuthInfo(Callback<AlipayAuthBean> callback) {
        enqueue(api().alipayAuthInfo(header(), params()), callback);
    }

    /**
     * Binds the Alipay account an authorisation returned to the user; with no one signed in, signs
     * in with it and answers its session.
     */
    public void bindAlipay(String authCode, String userId, String openId, Callback<WechatBean> callback) {
        enqueue(api().bindAlipay(header(), params("auth_code", authCode, "user_id", userId, "open_id", openId)), callback);
    }

    /** Sends an SMS check code to the phone number (the message-auth page). */
    public void sendSms(String mobile, Callback<Object> callback) {
        enqueue(api().sendSms(header(), params("mobile", mobile)), callback);
    }

    /** Checks the SMS code sent to the phone number; passing marks the user's phone verified. */
    public void verifySms(String mobile, String code, Callback<Object> callback) {
        enqueue(api().verifySms(header(), params("mobile", mobile, "code", code)), callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void enqueue(Call<QdResponse<T>> call, Callback<?> callback) {
        // The call is recorded before it is enqueued, so a cancel() that follows reaches it.
        synchronized (calls) {
            calls.add(call);
        }
        // Unchecked: the callback's type must match the call's data type, or onSuccess gets the
        // wrong class.
        Callback<T> target = (Callback) callback;
        call.enqueue(new retrofit2.Callback<QdResponse<T>>() {
            @Override
            public void onResponse(Call<QdResponse<T>> c, Response<QdResponse<T>> response) {
                // Every answer removes its call. A cancelled call, or one with no callback, hands
                // nothing on.
                if (!finished(c) || target == null) return;
                QdResponse<T> body = response.body();
                // An HTTP error or an empty body is a server error carrying the HTTP code and
                // message.
                if (!response.isSuccessful() || body == null) {
                    target.onFail(true, response.code(), response.message());
                } else if (body.isSuccess()) {
                    target.onSuccess(body.data, body.code, body.msg);
                } else {
                    // An envelope that is not success passes its own code and msg.
                    target.onFail(true, body.code, body.msg);
                }
            }

            @Override
            public void onFailure(Call<QdResponse<T>> c, Throwable t) {
                if (!finished(c) || target == null) return;
                // A null exception message arrives as the text "null".
                target.onFail(false, -1, String.valueOf(t.getMessage()));
            }
        });
    }

    /** Drops a finished call; false when it was cancelled, so its answer is not handed on. */
    private boolean finished(Call<?> call) {
        synchronized (calls) {
            calls.remove(call);
        }
        // Cancelled calls still report here, and are stopped by this check.
        return !call.isCanceled();
    }

    /** Cancels every call still in flight; their callbacks are not run. */
    @Override
    public void cancel() {
        // Cancelling under the lock keeps enqueue from adding a call that would then be missed.
        synchronized (calls) {
            for (Call<?> call : calls) call.cancel();
            calls.clear();
        }
    }
}
