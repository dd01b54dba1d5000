package com.alipay.sdk.app;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk:alipaysdk-android), which needs the Alipay
 * app and Alipay's hosts: authV2 reads the auth string the app passes and answers as Alipay does,
 * with no network. A request for an auth code (apiname com.alipay.account.auth, method
 * alipay.open.auth.sdk.code.get, with a target_id) is granted for the Alipay account signed in
 * here ({@link #userId}): resultStatus 9000 and a result with result_code 200, a fresh auth_code,
 * the user_id and the account's alipay_open_id for the request's app_id. Any other request gets
 * resultStatus 4000.
 */
public class AuthTask {
    /** The Alipay user id of the account signed in to Alipay on this device. */
    public static String userId = "2088000000000001";

    public AuthTask(Activity activity) {
    }

    /**
     * Neither the activity nor isShowLoading is used here. The Alipay SDK launches Alipay through
     * the activity and can show a loading view.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> request = new HashMap<>();
        for (String pair : authInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) request.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        Map<String, String> answer = new HashMap<>();
        if (!"com.alipay.account.auth".equals(request.get("apiname"))
                || !"alipay.open.auth.sdk.code.get".equals(request.get("method"))
                || request.getOrDefault("target_id", "").isEmpty()) {
            answer.put("resultStatus", "4000");
            answer.put("memo", "参数错误");
            answer.put("result", "");
            return answer;
        }
        String openId = UUID.nameUUIDFromBytes((request.getOrDefault("app_id", "") + "/" + userId)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        answer.put("resultStatus", "9000");
        answer.put("memo", "处理成功");
        answer.put("result", "success=true&result_code=200&auth_code=" + UUID.randomUUID().toString().replace("-", "")
                + "&user_id=" + userId + "&alipay_open_id=" + openId);
        return answer;
    }
}
