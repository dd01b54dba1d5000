package unnamed

import android.app.Activity
import com.common.withdraw.tixian.WithdrawTwoBaseViewModel
import com.garrilix.common.network.RequestCallback
import com.garrilix.common.network.RequestLauncher
import com.netease.nis.captcha.Captcha
import com.quateto.mvvm.model.RequestFailModel

/**
 * Server calls of the second withdraw flow: the withdrawal, the one-tap phone check and the
 * captcha check. A withdrawal or a passed captcha goes back through onResult, a passed phone
 * check on otherLiveData, a refusal through onError2.
 */
class WithdrawManager(activity: Activity, private val viewModel: WithdrawTwoBaseViewModel) {
    /**
     * Read on each call, so a session changed after construction is the one sent.
     */
    private val token get() = AppManager.getInstance().token

    private fun fail(it: RequestFailModel) = viewModel.onError2(it.errMsg, it.errCode)

    /**
     * The request call takes withdrawId before money. A missing answer reaches onResult with
     * status 0.
     */
    fun withdraw(money: String, withdrawId: String, type: String, prepay: String, payType: String) =
        RequestLauncher.with(viewModel).withdraw(withdrawId, money, prepay, type, payType,
            RequestCallback({ viewModel.onResult(it, it?.status ?: 0) }, ::fail))

    /**
     * this.token is the session; token is the phone check's own.
     */
    fun submitToken(token: String, accessToken: String) =
        RequestLauncher.with(viewModel).verifyPhoneAuth(this.token, token, accessToken,
            RequestCallback({ viewModel.otherLiveData.value = true }, ::fail))

    fun onValidated(validate: String, captchaId: String?) =
        RequestLauncher.with(viewModel).verifyYiDun(token, validate, captchaId ?: "", RequestCallback({
            // Only isResult true counts as passed. A missing answer or false reports the fixed
            // message with code 0.
            if (it?.isResult == true) viewModel.onResult(it, 1) else viewModel.onError2("验证失败，请重新验证!", 0)
        }, ::fail))

    /** A failed captcha: the server counts it; once the tries are used up the flow ends. */
    fun onValidateFailed() = RequestLauncher.with(viewModel).reportVerifyError(token, RequestCallback({
        // With the tries used up, the captcha is torn down and the flow ends with the server's
        // text. Otherwise any text is only toasted and the captcha stays.
        if (it?.isCaptchaVerifyOut == true) {
            Captcha.getInstance().destroy()
            viewModel.onError2(it.captchaVerifyOutText ?: "", 0)
        } else if (!it?.captchaVerifyOutText.isNullOrEmpty()) {
            ToastUtils2.show(it?.captchaVerifyOutText)
        }
    }, ::fail))
}
