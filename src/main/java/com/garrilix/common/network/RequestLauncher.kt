package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.WithdrawCoinBean
import com.garrilix.common.bean.WithdrawExtraVideoInfo
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.quateto.mvvm.model.RequestFailModel
import java.io.Closeable
import java.util.WeakHashMap

/**
 * The requests a view model makes. There is one launcher per view model; clearing the view model
 * cancels its requests still in flight.
 */
class RequestLauncher private constructor() : NetworkCallbacks(), Closeable {

    /**
     * Runs when the owning view model is cleared, because with() registers it through
     * addCloseable.
     */
    override fun close() = cancel()

    /** The RTA target (one-tap) withdrawal. */
    fun targetWithdraw(callback: RequestCallback<TargetWithdrawResultBean, RequestFailModel>) =
        enqueue(api().targetWithdraw(header(), params()), adapt(callback))

    /** The daily sign-in red packet. */
    fun signReward(callback: RequestCallback<RedRewardResultBean, RequestFailModel>) =
        enqueue(api().signReward(header(), params()), adapt(callback))

    /**
     * This takes the raw Callback, so the handler gets code, msg and serverError directly.
     */
    fun withdrawCoin(type: String, callback: Callback<WithdrawCoinBean>) =
        enqueue(api().withdrawCoin(header(), params("type", type)), callback)

    fun queryExtraVideoInfo(type: String, callback: Callback<WithdrawExtraVideoInfo>) =
        enqueue(api().extraVideoInfo(header(), params("type", type)), callback)

    /** The balance, the bound accounts and the captcha a withdrawal owes. */
    fun withdrawInfo(callback: Callback<com.garrilix.common.bean.WithdrawInfoBean>) =
        enqueue(api().withdrawInfo(header(), params()), callback)

    /** Counts one more watched video of the extra withdrawal. */
    fun getProgress(callback: Callback<Any?>) = enqueue(api().extraProgress(header(), params()), callback)

    /**
     * A null txId goes as an empty tx_id field.
     */
    fun withdraw(
        txId: String?, amount: String, status: String, type: String, payType: String,
        callback: RequestCallback<WithdrawResult, RequestFailModel>
    ) = enqueue(
        api().withdraw(
            header(),
            params("tx_id", txId, "amount", amount, "status", status, "type", type, "pay_type", payType)
        ), adapt(callback)
    )

    fun verifyPhoneAuth(token: String, mobile: String?, verifyId: String?, callback: RequestCallback<Any?, RequestFailModel>) =
        enqueue(api().verifyPhone(header(), params("token", token, "mobile", mobile, "verify_id", verifyId)), adapt(callback))

    fun verifyYiDun(token: String, validate: String, captchaId: String, callback: RequestCallback<YiDunVerifyBean, RequestFailModel>) =
        enqueue(api().verifyCaptcha(header(), params("token", token, "validate", validate, "captcha_id", captchaId)), adapt(callback))

    fun reportVerifyError(token: String, callback: RequestCallback<YiDunVerifyBean, RequestFailModel>) =
        enqueue(api().reportVerifyError(header(), params("token", token)), adapt(callback))

    /**
     * Turns the Callback pair into RequestCallback; a null msg becomes "" in the RequestFailModel.
     */
    private fun <T> adapt(callback: RequestCallback<T, RequestFailModel>) = object : Callback<T> {
        override fun onSuccess(data: T?, code: Int, msg: String?) = callback.onSuccess(data)

        override fun onFail(serverError: Boolean, code: Int, msg: String?) =
            callback.onError(RequestFailModel(serverError, code, msg ?: ""))
    }

    companion object {
        /**
         * Weak keys let a collected view model drop out of this map.
         */
        private val launchers = WeakHashMap<ViewModel, RequestLauncher>()

        @JvmStatic
        fun with(viewModel: ViewModel): RequestLauncher = synchronized(launchers) {
            // Under the lock there is exactly one launcher per view model, and addCloseable runs
            // only when it is created.
            launchers.getOrPut(viewModel) { RequestLauncher().also { viewModel.addCloseable(it) } }
        }
    }
}
