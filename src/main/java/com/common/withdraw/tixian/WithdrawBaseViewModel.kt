/*
 * Runs a withdrawal flow for one WithdrawParams: it checks that the payout account for the chosen
 * pay type is bound, then checks the params' status, bind and verify flags, and finally sends the
 * withdraw request. A missing binding or verification either starts a helper (VerifyHelper,
 * PhoneAuthHelper, phone auth or captcha) or, when useLiveData is set, is posted to LiveData for
 * the UI to handle. Each success callback re-enters the flow through verifyAndWithdraw or
 * verifyAndWithdrawBySelectType, chosen by verifyFlowType. Progress and failures also go out
 * through the integer-coded callback. init must run with an Activity before any helper step, and
 * clear drops the EventBus registration.
 */
package com.common.withdraw.tixian

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.blankj.utilcode.util.GsonUtils
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestCallback
import com.garrilix.common.network.RequestLauncher
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.Captcha.CloseType
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.lang.ref.WeakReference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUtils
import unnamed.AppManager
import unnamed.AppNameHelper
import unnamed.Logger
import unnamed.PhoneAuthHelper
import unnamed.RouteHelper
import unnamed.ToastUtils2
import unnamed.VerifyHelper
import unnamed.VerifyListener
import unnamed.WxBindListener

/**
 * 提现base viewmodel 方便复用
 * 支持提现流程完全由逻辑控制
 * 支持提现流程由逻辑控制但是重新验证回调交给外部处理，外部可以通过observe liveData处理接收可以执行的逻辑
 * 外部可以具体指定提现的是哪一步
 * */
open class WithdrawBaseViewModel : BaseViewModel(), VerifyListener, WxBindListener {

    /**
     * Params of the flow in progress. Each entry method overwrites it, and the resume callbacks
     * read it, so starting a new flow replaces any pending one.
     */
    var txInfoBean: WithdrawParams? = null
        private set

    /**
     * 流程事件回调
     * */
    var callback: (event: Int, value: Any?) -> Unit = { _, _ -> }
        /**
         * The shown code sends 0 on failures and user cancel, 5 on verify retry, 6 on WeChat bind
         * success, 7 on captcha pass, 8 on retry after phone verification and 9 on withdraw
         * success.
         */
        private set
    /**
     * Created in init. Before that, the safe calls on these helpers do nothing.
     */
    private var phoneAuthHelper: PhoneAuthHelper? = null
    private var verifyHelper: VerifyHelper? = null
    /**
     * Built on the first startCaptcha and reused by later calls.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * 0 when the flow was entered through verifyAndWithdraw, 1 through
     * verifyAndWithdrawBySelectType. Every resume path switches on it to re-enter the same way.
     */
    var verifyFlowType = 0
        private set
    var withdrawType = 0
        private set
    /**
     * While true, verifyAndWithdrawBySelectType shows the pay type dialog instead of running
     * checks. Choosing any nonzero type clears it.
     */
    var payTypeDialogPending = false
    /**
     * Weak reference used to build the helpers and the captcha configuration. clear does not reset
     * it.
     */
    private var activityRef: WeakReference<Activity>? = null
    private val logTag = "gaohua"




    /**
     * Strong reference exposed through activity. clear sets it to null, after which the pay type
     * dialog and the auth page navigation are skipped.
     */
    private var currentActivity: Activity? = null

    /**
     * When true, unbound accounts are reported on payTypeLiveData and no helper is started.
     */
    var useLiveData = false

    //        确认支付类型liveData
    val payTypeLiveData: MutableLiveData<Int> = MutableLiveData()

    val needBindLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val needVerifyLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val retryLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val withdrawResultLiveData: MutableLiveData<WithdrawParams?> = MutableLiveData()
    val txTypeLiveData: MutableLiveData<Int> = MutableLiveData()
    val selectTypeLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set to this class's simple name when the flow sends the user to the auth page.
     * onUserVerityEvent resumes only on a match and then empties it.
     */
    private var authPosition = "" //当前操作需要重新发起验证



    val activity: Activity?
        get() = currentActivity

    /**
     * 绑定微信结果
     * */
    override fun onWxBindSuccess(event: WechatBean?) {
        // If txInfoBean is null, only event 6 is sent. Otherwise the account is marked bound, and
        // the flow resumes only when phoneAuthHelper reports authState 0. In any other state, the
        // flow waits here.
        callback.invoke(6, null)
        txInfoBean?.let {
            it.markWechatBound(true)
            txTypeLiveData.value = it.payType
            //            检测手机验证的状态
            if (phoneAuthHelper?.authState == 0) {
                when (verifyFlowType) {
                    0 -> verifyAndWithdraw(txInfoBean)
                    1 -> verifyAndWithdrawBySelectType(txInfoBean)
                }
            }
        }
    }


    /**
     * Shares its toast and event 0 with onBindFail.
     */
    override fun onWxBindFail(msg: String?) {
        ToastHelper.showCenterSafe("绑定失败，请稍后再试！")
        this.callback.invoke(0, null)
    }


    override fun onBindFail(msg: String?) {
        ToastHelper.showCenterSafe("绑定失败，请稍后再试！")
        this.callback.invoke(0, null)
    }


    /**
     * Marks the Alipay account bound and resumes at once, with none of the authState check that
     * the WeChat path uses.
     */
    override fun onVerifyRetry() {
        callback.invoke(5, null)
        txInfoBean?.let {
            it.markAliBound(true)
            txTypeLiveData.value = txInfoBean?.payType
            when (verifyFlowType) {
                0 -> verifyAndWithdraw(txInfoBean)
                1 -> verifyAndWithdrawBySelectType(txInfoBean)
            }
        }
    }


    /**
     * Returns silently without a live activity, either before init or after clear.
     */
    private fun showPayTypeSelectDialog(amount: Double) {
        val activity = activity ?: return

        XPopup.Builder(activity)
            .asCustom(WithdrawSelectPayTypeDialog(activity, amount) { type ->
                if (type != 0) {
                    txInfoBean?.setPayType(type)
                    payTypeDialogPending = false
//                   检测所选类型是否绑定，否则需要一波操作
                    if (type == 1 && txInfoBean?.isWechatBound() == false) {
                        payTypeLiveData.value = type
                        return@WithdrawSelectPayTypeDialog
                    } else if (type == 2 && txInfoBean?.isAliBound() == false) {
                        payTypeLiveData.value = type
                        return@WithdrawSelectPayTypeDialog
                    } else {
                        verifyAndWithdrawBySelectType(txInfoBean)
                    }
                }
            })
            .show()
    }


    /**
     * Same checks as verifyAndWithdraw, but the pay type dialog can come first. verifyFlowType is
     * set before the null check, so even a null argument switches later resumes to this path.
     */
    fun verifyAndWithdrawBySelectType(txInfoBean: WithdrawParams?, withdrawType: Int = 0) {
        verifyFlowType = 1
        this.withdrawType = withdrawType
        Log.e(logTag, "txInfoBean:${GsonUtils.toJson(txInfoBean)}")
        // A null argument stops here and keeps the previous txInfoBean.
        this.txInfoBean = txInfoBean ?: return
        if (payTypeDialogPending) {
            showPayTypeSelectDialog(txInfoBean.amount.toDouble())
            return
        }
        // Pay type 1 is WeChat and 2 is Alipay. An unbound account stops the flow here: with
        // useLiveData the UI gets the pay type to handle, otherwise WeChat starts the verify
        // helper and Alipay starts phone auth. Bound accounts, or other types, go on to the status
        // checks.
        when (txInfoBean.payType) {
            1 -> if (!txInfoBean.isWechatBound()) {
//                微信未绑定
                if (useLiveData) {
                    payTypeLiveData.value = txInfoBean.payType
                } else {
                    startVerifyHelper()
                }
                return
            }
            2 -> //支付宝未绑定，认证然后绑定
                if (!txInfoBean.isAliBound()) {
                    if (useLiveData) {
                        payTypeLiveData.value = txInfoBean.payType
                    } else {
                        startPhoneAuthFlow()
                    }
                    return
                }
        }
        handleWithdrawStatus(txInfoBean)
    }

    fun setCallback(callback: (event: Int, value: Any?) -> Unit) {
        this.callback = callback
    }

    /** Withdraws at once, without the bind and verify checks. */
    fun startWithdrawNoCheck(txInfoBean: WithdrawParams) {
        // verifyFlowType is left as it was, so a status-1 response resumes through whichever entry
        // method ran last.
        this.txInfoBean = txInfoBean
        withDraw(txInfoBean)
    }

    /**
     * 提现
     * */
    @SuppressLint("NullSafeMutableLiveData")
    fun withDraw(txInfoBean: WithdrawParams?) {
        // String templates turn a null field into the text "null". For example, with null params,
        // amount, status and payType are all sent as "null", and type is sent as an empty string.
        RequestLauncher.with(this).withdraw(
            txInfoBean?.txId, "${txInfoBean?.amount}", "${txInfoBean?.status}",
            txInfoBean?.type ?: "", "${txInfoBean?.payType}",
            RequestCallback({
                if (txInfoBean?.status == 1) {
                    this.txInfoBean?.status = 2
                    when {
                        txInfoBean.isNeedConfirm() -> retryLiveData.value = true
                        verifyFlowType == 0 -> verifyAndWithdraw(this.txInfoBean)
                        else -> verifyAndWithdrawBySelectType(this.txInfoBean)
                    }
                } else {
                    // On success, the response tips are copied into the params, the pay type is
                    // recorded on the response (defaulting to 1), and the params are posted as the
                    // result.
                    callback.invoke(9, null)
                    it?.setTxType(txInfoBean?.payType ?: 1)
                    txInfoBean?.setWithdrawTips2(it?.withdraw_tips2 ?: "")
                    txInfoBean?.setWithdrawTips(it?.withdraw_tips ?: "")
                    withdrawResultLiveData.value = txInfoBean!!
                }
            }, {
                // Request failure shows the server's error message and sends event 0.
                ToastHelper.showCenterSafe(it.errMsg)
                callback.invoke(0, null)
            })
        )
    }

    /**
     * Order matters. Status 1 sends at once, without reading the bind or verify flags. Otherwise
     * needBind wins over needVerify: with both true, only needBindLiveData is posted.
     */
    private fun handleWithdrawStatus(txInfoBean: WithdrawParams) {
//        status 1 表示体现 条件满足 直接提现
        if (txInfoBean.status == 1) {
            withDraw(txInfoBean)
            return
        }
//        需要绑定
        if (txInfoBean.needBind()) {
            needBindLiveData.setValue(true)
            return
        }
//        需要验证
        if (txInfoBean.needVerify()) {
            needVerifyLiveData.setValue(true)
            return
        }
        withDraw(txInfoBean)
    }

    /**
     * 易盾手机认证完成
     * */
    fun yiDunPhoneAuth(mobile: String?, verify_id: String?) {
        // On success, the flow resumes through retryWithdraw. On failure, it shows a toast and
        // sends event 0.
        RequestLauncher.with(this)
            .verifyPhoneAuth(AppManager.getInstance().token, mobile, verify_id, RequestCallback({
                retryWithdraw()
            }, {
                ToastUtils2.show("验证失败，请重新验证!")
                this.callback.invoke(0, null)
            }))
    }

    /**
     * 重新提现
     * */
    fun retryWithdraw() {
        // Clears the verify-needed flag and sends event 8 before re-entering. With no txInfoBean,
        // it does nothing.
        txInfoBean?.let {
            it.setVerifyNeeded(false)
            this.callback.invoke(8, null)
            when (verifyFlowType) {
                0 -> verifyAndWithdraw(txInfoBean)
                1 -> verifyAndWithdrawBySelectType(txInfoBean)
            }
        }
    }

    /**
     * 手机验证失败，跳转认证页面
     * */
    private fun onVerifyPhoneFail(type: String, msg: String) {
        Log.e(logTag, "onVerifyPhoneFail---")
        // Runs only while the activity is alive. Recording authPosition first lets the later
        // UserVerityEvent resume this flow.
        if (ActivityUtils.isAlive(activity)) {
            authPosition = javaClass.simpleName
            val bundle = Bundle()
            bundle.putInt("position", 0)
            RouteHelper.navigate("/b_common/MessageAuthActivity", bundle)
        }
    }

    /**
     * 取消注册
     * */
    open fun clear() {
        // After this, EventBus resumes such as WeChat bind and user verification stop arriving.
        // The helpers are kept.
        Log.e(logTag, "eventbus-unregister:${javaClass.simpleName}")
        EventBus.getDefault().unregister(this)
        currentActivity = null
    }

    /**
     * 绑定微信
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        Log.e(logTag, "绑定微信成功--simpleName:${javaClass.simpleName}")
        // Passes the event to verifyHelper. Before init, the helper is null and the event is
        // dropped.
        verifyHelper?.handle(event)
    }

    /**
     * 用户认证结果，由本页面发起时重新提现
     * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        Log.e(logTag, "${AppNameHelper.getAppName()}成功--authPosition:$authPosition")
        // The event is broadcast, so the authPosition match limits the retry to flows started
        // here, and only once for each verification started.
        if (event != null && authPosition == javaClass.simpleName) {
            authPosition = ""
            retryWithdraw()
        }
    }

    /**
     * 验证
     * */

    fun verifyAndWithdraw(txInfoBean: WithdrawParams?, withdrawType: Int = 0) {
        // Entry point with no pay type dialog. yiDunVerify always resumes through it, which resets
        // verifyFlowType to 0.
        verifyFlowType = 0
        this.withdrawType = withdrawType
        this.txInfoBean = txInfoBean ?: return
        when (txInfoBean.payType) {
            1 -> if (!txInfoBean.isWechatBound()) {
//                微信未绑定
                if (useLiveData) {
                    payTypeLiveData.value = txInfoBean.payType
                } else {
                    startVerifyHelper()
                }
                return
            }
            2 -> //支付宝未绑定，认证然后绑定
                if (!txInfoBean.isAliBound()) {
                    if (useLiveData) {
                        payTypeLiveData.value = txInfoBean.payType
                    } else {
                        startPhoneAuthFlow()
                    }
                    return
                }
        }
        handleWithdrawStatus(txInfoBean)
    }

    fun yiDunVerifyPhone() {
        YiDunAuthUtil.getInstance().verify { token: String, accessCode: String ->
            if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                startPhoneAuth(
                    token,
                    accessCode
                )
            } else {
                onVerifyPhoneFail("", "")
            }
        }
    }


    /**
     * 手机验证
     * */
    private fun startPhoneAuth(token: String, verifyId: String) {
        // The YiDun token is passed in the mobile position, and the access code in the verify_id
        // position.
        yiDunPhoneAuth(token, verifyId)
    }

    /**
     * 手机验证总方法
     * */
    fun startPhoneAuthFlow() {
        // The verifying flag is set even when the helper is still null.
        AppState.instance.setVerifying(true)
        phoneAuthHelper?.start(javaClass.simpleName)
    }



    /**
     * 开始微信授权认证
     * */
    fun startVerifyHelper() {
        AppState.instance.setVerifying(true)
        verifyHelper?.start()
    }

    /**
     * 初始化
     * */

    fun init(activity: Activity) {
        currentActivity = activity
        activityRef = WeakReference(activity)
        // The guard avoids registering twice, which EventBus rejects with an exception when init
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each call to init builds new helpers for the given activity.
        activityRef?.get()?.let {
            YiDunAuthUtil.getInstance().initVerify(it) {}
            phoneAuthHelper = PhoneAuthHelper(it, this)
            verifyHelper = VerifyHelper(it, this)
        }
    }


    /**
     * 易盾验证码使用
     * */
    fun startCaptcha() {
        // The verifying flag is set before the captchaId check, so it stays set even when no
        // captcha is shown.
        AppState.instance.setVerifying(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    Logger.d(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.d(
                        logTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // An empty validate token counts as a failed check and is reported to the
                    // server rather than verified.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.d(logTag, "YiDunVerify 验证成功 ")
                        val captchaId = txInfoBean?.captchaId?:""
                        yiDunVerify(validate, captchaId)
                    } else {
                        Logger.d(logTag, "YiDunVerify 验证失败 ")
                        reportYiDunVerifyError()
                    }
                }

                override fun onClose(closeType: CloseType) {
                    when (closeType) {
                        CloseType.USER_CLOSE -> {
                            Logger.d(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                            // Only a user close ends the flow with event 0. The other close types
                            // are only logged.
                            this@WithdrawBaseViewModel.callback.invoke(0, null)
                        }
                        CloseType.VERIFY_SUCCESS_CLOSE -> Logger.d(
                            logTag,
                            "YiDunVerify onClose 校验通过，流程自动关闭 "
                        )
                        CloseType.TIP_CLOSE -> Logger.d(logTag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Logger.d(logTag, "YiDunVerify code = $code msg = $msg")
                }
            }
        }
        val captchaId = txInfoBean?.captchaId
        // No captchaId means no captcha is shown and no event is sent.
        if (TextUtils.isEmpty(captchaId)) return
        // Only an exact match with MODE_CAPTCHA's string selects that mode. Any other value, null
        // included, selects MODE_INTELLIGENT_NO_SENSE.
        val isModeCaptcha =
            CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == txInfoBean?.captchaMode
        Logger.d(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
        val configuration: CaptchaConfiguration = CaptchaConfiguration.Builder().captchaId(
            captchaId?:"")
            .mode(
                if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .listener(captchaListener).timeout(10 * 1000).debug(AppState.instance.isDebug)
            .build(activityRef?.get())
        Captcha.getInstance().init(configuration).validate()
    }

    fun yiDunVerify(validate: String, captcha_id: String) {
        RequestLauncher.with(this)
            .verifyYiDun(AppManager.getInstance().token, validate, captcha_id, RequestCallback({
                // Only isResult true counts as a pass. It clears the captcha-pending flag, sends
                // event 7 and re-enters the flow. A false result and a request failure both toast
                // and send event 0.
                if (it?.isResult == true) {
                    txInfoBean?.let { txInfoBean ->
                        txInfoBean.setCaptchaPending(false)
                        callback.invoke(7, null)
                        verifyAndWithdraw(this.txInfoBean)
                    }
                } else {
                    ToastUtils2.show("验证失败，请重新验证!")
                    callback.invoke(0, null)
                }
            }, {
                ToastUtils2.show("验证失败，请重新验证!")
                callback.invoke(0, null)
            }))
    }

    fun reportYiDunVerifyError() {
        RequestLauncher.with(this)
            .reportVerifyError(AppManager.getInstance().token, RequestCallback({
                it?.let {
                    // When the server reports the verification as out, the flow ends with event 0
                    // and the captcha instance is destroyed. Any destroy exception is only
                    // printed.
                    if (it.isCaptchaVerifyOut) {
                        callback.invoke(0, null)
                        try {
                            Captcha.getInstance().destroy()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The server text is shown whenever it is non-empty, whatever the flag says.
                    val toastText = it.captchaVerifyOutText
                    if (!toastText.isNullOrEmpty()) {
                        ToastUtils2.show(toastText)
                    }
                }
            }, {
                // A request failure here only shows a toast and sends no event.
                ToastHelper.showCenterSafe(it.errMsg)
            }))
    }
}
