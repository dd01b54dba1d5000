package com.garrilix.common.network

import com.garrilix.common.bean.AlipayAuthBean
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.WithdrawCoinBean
import com.garrilix.common.bean.WithdrawExtraVideoInfo
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.HomeMainUserInfo
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.StepWithdrawBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.google.gson.JsonObject
import com.zzxy.httplibrary.QdResponse
import java.util.Objects
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import unnamed.MineBean

/**
 * The backend's paths; each is a form-encoded POST with the header string in the HEADER field.
 */
interface ApiService {
    /**
     * The header comes from HeaderUtils.makeHeader. The fields come from
     * BasePostParams.makePostData, so every request carries timestamp and sign.
     */
    @FormUrlEncoded
    @POST("Users/rtaIsTarget")
    fun rtaIsTarget(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<RtaIsTargetBean>>

    @FormUrlEncoded
    @POST("Users/mineInfo")
    fun mineInfo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<MineBean>>

    @FormUrlEncoded
    @POST("Users/clearUser")
    fun clearUser(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Objects>>

    /** The app config (AppConfigBean's switches) with its ad slot ids under aid_list. */
    @FormUrlEncoded
    @POST("App/config")
    fun appConfig(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<JsonObject>>

    @FormUrlEncoded
    @POST("App/checkVersion")
    fun checkVersion(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<UpdateInfoBean>>

    /**
     * Sent with the field step, as NetworkCallbacks.uploadStep does.
     */
    @FormUrlEncoded
    @POST("Walk/uploadStep")
    fun uploadStep(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Any>>

    @FormUrlEncoded
    @POST("Walk/targetWithdraw")
    fun targetWithdraw(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<TargetWithdrawResultBean>>

    @FormUrlEncoded
    @POST("Walk/signReward")
    fun signReward(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<RedRewardResultBean>>

    @FormUrlEncoded
    @POST("Walk/signReport")
    fun signReport(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Any?>>

    @FormUrlEncoded
    @POST("Walk/newerRedShown")
    fun newerRedShown(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Any>>

    /**
     * Sent with the field type, as RequestLauncher.withdrawCoin does.
     */
    @FormUrlEncoded
    @POST("Walk/withdrawCoin")
    fun withdrawCoin(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<WithdrawCoinBean>>

    @FormUrlEncoded
    @POST("Walk/doubleGold")
    fun doubleGold(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<GoldBean>>

    /**
     * Sent with the field type, as RequestLauncher.queryExtraVideoInfo does.
     */
    @FormUrlEncoded
    @POST("Walk/extraVideoInfo")
    fun extraVideoInfo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<WithdrawExtraVideoInfo>>

    @FormUrlEncoded
    @POST("Walk/extraProgress")
    fun extraProgress(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Any?>>

    @FormUrlEncoded
    @POST("Withdraw/info")
    fun withdrawInfo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.WithdrawInfoBean>>

    /**
     * Sent with the fields tx_id, amount, status, type and pay_type; a null tx_id goes as empty.
     */
    @FormUrlEncoded
    @POST("Withdraw/withdraw")
    fun withdraw(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<WithdrawResult>>

    /**
     * Sent with the fields token, mobile and verify_id.
     */
    @FormUrlEncoded
    @POST("Withdraw/verifyPhone")
    fun verifyPhone(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Any?>>

    /**
     * Sent with the fields token, validate and captcha_id.
     */
    @FormUrlEncoded
    @POST("Withdraw/verifyCaptcha")
    fun verifyCaptcha(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<YiDunVerifyBean>>

    /**
     * Sent with the field token only.
     */
    @FormUrlEncoded
    @POST("Withdraw/reportVerifyError")
    fun reportVerifyError(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<YiDunVerifyBean>>

    /**
     * Sent with the field mobile.
     */
    @FormUrlEncoded
    @POST("Withdraw/sendSms")
    fun sendSms(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Any?>>

    /**
     * Sent with the fields mobile and code.
     */
    @FormUrlEncoded
    @POST("Withdraw/verifySms")
    fun verifySms(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Any?>>

    /**
     * Sent with the field code, the WeChat auth code.
     */
    @FormUrlEncoded
    @POST("Users/wechatLogin")
    fun wechatLogin(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<WechatBean>>

    /**
     * Sent with the field code; answers a WechatBean, like wechatLogin.
     */
    @FormUrlEncoded
    @POST("Users/bindWechat")
    fun bindWechat(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<WechatBean>>

    @FormUrlEncoded
    @POST("Users/alipayAuthInfo")
    fun alipayAuthInfo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<AlipayAuthBean>>

    /**
     * Sent with the fields auth_code, user_id and open_id; answers a WechatBean, like the login
     * calls.
     */
    @FormUrlEncoded
    @POST("Users/bindAlipay")
    fun bindAlipay(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<WechatBean>>

    @FormUrlEncoded
    @POST("Walk/homeInfo")
    fun homeInfo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<HomeMainUserInfo>>

    /**
     * The data is HomeTask.DataBean itself, not a HomeTask wrapper.
     */
    @FormUrlEncoded
    @POST("Walk/homeTasks")
    fun homeTasks(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<HomeTask.DataBean>>

    @FormUrlEncoded
    @POST("Walk/floatReward")
    fun floatReward(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<WithdrawCoinBean>>

    @FormUrlEncoded
    @POST("Walk/yundongReward")
    fun yundongReward(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<GoldBean>>

    @FormUrlEncoded
    @POST("Walk/redPack")
    fun redPack(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<RedPackageBean>>

    @FormUrlEncoded
    @POST("Walk/stepWithdrawInfo")
    fun stepWithdrawInfo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<StepWithdrawBean>>

    /**
     * Answers the same TargetWithdrawResultBean as targetWithdraw.
     */
    @FormUrlEncoded
    @POST("Walk/stepWithdraw")
    fun stepWithdraw(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<TargetWithdrawResultBean>>
}
