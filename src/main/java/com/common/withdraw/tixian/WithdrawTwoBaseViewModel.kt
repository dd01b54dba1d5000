/*
 * Connects a withdraw screen to SMS, auth and withdraw helpers and to two NetEase verification
 * SDKs. init, given an activity, registers the instance on EventBus, builds the helpers and starts
 * a one-tap auth check. Helper callbacks and EventBus subscribers write results into five LiveData
 * fields that the screen observes. verifyCaptcha shows a captcha and passes its outcome to the
 * withdraw manager. requestPhonePermission either asks for a phone permission or, when it is
 * already held, fetches a token pair. The authPending flag ties openAuthPage to the later
 * UserVerityEvent.
 */
package com.common.withdraw.tixian

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.util.YiDunAuthUtil
import com.quateto.mvvm.model.RequestFailModel
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AuthHelper
import unnamed.CodeCallback
import unnamed.MessageCallback
import unnamed.ResultCallback
import unnamed.RouteHelper
import unnamed.SmsHelper
import unnamed.WithdrawManager
import unnamed.Logger

/**
 * Base view model for the withdraw flow. It turns helper callbacks (SMS code, auth, withdraw
 * results, messages) into LiveData for the screen. The helpers stay null until init runs, so the
 * calls made before that do nothing.
 */
open class WithdrawTwoBaseViewModel : BaseViewModel() ,CodeCallback,MessageCallback,ResultCallback<Any> {

    var smsHelper: SmsHelper? = null
        private set
    private var authHelper: AuthHelper? = null
    var withdrawManager: WithdrawManager? = null
        private set
    /**
     * The Any-typed fields carry mixed payloads: messageLiveData gets a String or a WechatBean,
     * and codeLiveData gets an SMS code String or the Int 200. Observers must check the type.
     */
    val messageLiveData = MutableLiveData<Any>()
    val codeLiveData = MutableLiveData<Any>()
    /**
     * statusLiveData receives either a RequestFailModel from onError2 or whatever onResult passes
     * in.
     */
    val statusLiveData = MutableLiveData<Any>()
    val permissionLiveData = MutableLiveData<List<String>>()
    val otherLiveData = MutableLiveData<Any>()

    /**
     * Passed to Activity.requestPermissions. Subclasses can override it so the activity's
     * onRequestPermissionsResult can tell their requests apart.
     */
    open val requestCode = 1000
    private val TAG = "WithdrawViewModel"
    /**
     * Called when the captcha closes through USER_CLOSE or TIP_CLOSE, but not when it closes after
     * a successful check.
     */
    var dismissListener : DismissListener? = null
        private set

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration done in init. Without it the EventBus would keep a reference
        // to this view model after it is cleared.
        EventBus.getDefault().unregister(this)
    }

    fun setDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    fun submitToken(token:String,accessToken:String){
        withdrawManager?.submitToken(token,accessToken)
    }

    fun verifyCaptcha(activity: Activity, captchaId: String?, mode: String?) {
        AppState.instance.setVerifying(true)
        this.captchaId = captchaId
        // The listener is built once and reused across calls; it reports the latest captchaId.
        if (this.captchaListener == null) {
            this.captchaListener = object : CaptchaListener {
                override fun onReady() {
                    Logger.log(TAG, "YiDunVerify onReady")
                }

                // A non-empty validate string counts as success, whatever result and msg say.
                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.log(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.log(TAG, "YiDunVerify 验证成功 ")
                        withdrawManager?.onValidated(validate, this@WithdrawTwoBaseViewModel.captchaId)
                    } else {
                        Logger.log(TAG, "YiDunVerify 验证失败 ")
                        withdrawManager?.onValidateFailed()
                    }
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) { //用户关闭验证码
                        dismissListener?.onDismiss()
                        Logger.log(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType === Captcha.CloseType.VERIFY_SUCCESS_CLOSE) { //校验通过，流程自动关闭
                        Logger.log(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType === Captcha.CloseType.TIP_CLOSE) { //loading关闭
                        Logger.log(TAG, "YiDunVerify onClose loading关闭")
                        dismissListener?.onDismiss()
                    }
                }

                // SDK errors are only logged. Neither withdrawManager nor dismissListener is told.
                override fun onError(code: Int, msg: String) {
                    Logger.log(TAG, "YiDunVerify code = $code msg = $msg")
                }
            }
        }
        // With a null or empty captchaId no captcha is shown, yet the verifying flag has already
        // been set.
        if (!TextUtils.isEmpty(captchaId)) {
            val modeType = CaptchaConfiguration.ModeType.MODE_CAPTCHA
            // Any other mode value, including null, selects MODE_INTELLIGENT_NO_SENSE.
            val isModeCaptcha = modeType.toString() == mode
            Logger.log(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val configuration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(if (isModeCaptcha) modeType else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10 * 1000)
                    .debug(AppState.instance.isDebug)
                    .build(activity)
            // Each call builds a new configuration around the shared listener before validating.
            Captcha.getInstance().init(configuration).validate()
        }
    }
    private var captchaListener: CaptchaListener? = null
    private var captchaId: String? = null
    /** The message-auth page was opened by this flow; its result resumes it (otherLiveData). */
    private var authPending = false

    override fun onCodeReceived(code: String?) {
        // The !! makes a null code throw a NullPointerException instead of posting a value.
        codeLiveData.value = code!!
    }

    fun requestAuth() {
        authHelper?.start()
    }

    open fun openAuthPage(activity: Activity) {
        Log.e("zhangsan", "开启了界面-red--")
        authPending = true
        // The position extra is the runtime class's simple name, so each subclass sends its own
        // name.
        RouteHelper.navigate("/b_common/MessageAuthActivity", bundleOf("position" to this::class.java.simpleName))
    }

    override fun onSuccess() {
        // Auth success uses codeLiveData too, posting the Int 200 where SMS codes arrive as
        // Strings.
        codeLiveData.value = 200
    }

    override fun onError2(msg: String?, code: Int) {
        val rs = RequestFailModel()
        rs.errCode = code
        // A null msg throws at the !! before anything is posted.
        rs.errMsg = msg!!
        statusLiveData.value = rs
    }

    override fun onMessage(message: String?) {
        messageLiveData.value = message!!
    }

    fun requestPhonePermission(activity: Activity) {
        val list = mutableListOf<String>()

        // API 30 (R) and above checks READ_PHONE_NUMBERS; lower levels check READ_PHONE_STATE.
        val permission: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        // If the check throws, the exception is only printed and list stays empty, so the code
        // goes on as if the permission were granted.
        try {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (list.size == 0) {
            Log.e("zhangsan","不需要授权-1009")
            // Observers get [token, accessToken] when both are non-empty, or an empty list
            // otherwise. The list size tells them the outcome.
            YiDunAuthUtil.getInstance().verify { token, accessToken ->
                val permissionData = ArrayList<String>()
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    permissionData.add(token)
                    permissionData.add(accessToken)
                    permissionLiveData.value = permissionData
                } else {
                    permissionLiveData.value = permissionData
                }
            }
        } else {
            Log.e("zhangsan", "请求授权:----$activity")
            // The grant result goes to the activity's onRequestPermissionsResult under
            // requestCode, not to this view model.
            activity.requestPermissions(list.toTypedArray(), requestCode)
        }
    }

    /** [position] is the WeChat bind's position, which matches WeChat's answer to it. */
    fun sendCode(position: Int) {
        // The Int goes as text, so position 3 is sent as "3".
        smsHelper?.send(position.toString())
    }


    fun init(activity: Activity) {
        // The registration check keeps repeated init calls from registering twice. onCleared
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each init call replaces all three helpers with new ones bound to the given activity.
        smsHelper = SmsHelper(activity, this)
        authHelper = AuthHelper(activity, this)
        withdrawManager = WithdrawManager(activity, this)
        // Runs last, after the helpers exist. Its callback can open the auth page.
        initYiDunAuth(activity)
    }

    override fun onResult(result: Any?, status: Int) {
        if (result is WithdrawResult) {
            // Only WithdrawResult keeps the status code. Any other result type is posted without
            // it.
            result.status = status
        }
        // A null result throws at the !! before anything is posted.
        statusLiveData.value = result!!
    }

    override fun onWechatLogin(bean: WechatBean?) {
        messageLiveData.value = bean!!
    }

    fun withdraw(money:String,withdraw_id:String,type:String,prepay:String,pay_type:String) {
        withdrawManager?.withdraw(money,withdraw_id,type,prepay,pay_type)
    }

    fun initYiDunAuth(activity: Activity) {
        // The lambda calls openAuthPage, which sets authPending so that the later UserVerityEvent
        // is forwarded.
        YiDunAuthUtil.getInstance().verify(activity, { openAuthPage(activity) })
    }

    /** WeChat's answer to the bind SmsHelper asked for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        // Before init, smsHelper is null and the event is dropped.
        smsHelper?.handle(event)
    }

    /** The message-auth page's check passed: the flow this view model started goes on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent) {
        // Events for pages this instance did not open are ignored. Clearing the flag means a
        // second event in a row is not forwarded.
        if (!authPending) return
        authPending = false
        otherLiveData.value = event
    }

    /**
     * Implemented by the screen to react when the captcha is closed without passing.
     */
    interface DismissListener{
        fun onDismiss()
    }
}
