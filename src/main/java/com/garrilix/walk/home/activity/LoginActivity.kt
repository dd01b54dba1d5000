/*
 * Login screen offering WeChat and Alipay login, a skip button and links to the user agreement and
 * privacy policy. Results arrive through the WechatCallback and AlipayCallback methods and through
 * the view model's withdrawResult. Each success sets a pending flag and goes to HomeActivity at
 * once only while the page is resumed; otherwise onResume consumes the flag later. WeChat login
 * takes two steps: the presenter asks for authorization, then a BindWXEvent carrying a code for
 * the login position triggers the token request. The activity registers on EventBus in initView
 * and unregisters in onDestroy.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.core.os.bundleOf

import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.AppUrls
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.AdSlotIds
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ActivityLoginBinding
import com.garrilix.walk.home.model.LoginViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AlipayCallback
import unnamed.AlipayLoginHelper
import unnamed.AppConfig
import unnamed.AppNameHelper
import unnamed.LoginPresenter
import unnamed.MmkvStore
import unnamed.StatisticsManager
import unnamed.StatusBarUtils
import unnamed.ViewUtils
import unnamed.WechatCallback
import unnamed.bindSingleClick

@Route(path = "/b_walk_feed/LoginActivity")
class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>(),
    WechatCallback, AlipayCallback {

    /**
     * 登录成功后若页面不在前台，先记标记，等 onResume 时再跳转首页。
     */
    private var loginSuccessPending = false

    /**
     * 提现结果返回后若页面不在前台，先记标记，等 onResume 时再跳转首页。
     */
    private var withdrawSuccessPending = false
    /**
     * Created in initView; the safe calls mean clicks or events before that point do nothing.
     */
    private var presenter: LoginPresenter? = null
    /**
     * True from onResume until onPause or onStop; decides whether a success callback may navigate
     * immediately or must leave a pending flag.
     */
    private var isResumed = false
    /**
     * Mirrors the agree checkbox; consulted only when AppState reports that agreement is required.
     */
    private var agreeChecked = false
    override fun initView(savedInstanceState: Bundle?) {
        // Both flags are reset so an earlier success cannot trigger navigation in the next
        // onResume.
        loginSuccessPending = false
        withdrawSuccessPending = false
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initStatusBar()
        initEvent()
        showNewMoney()
        presenter = LoginPresenter(this, this)
        AlipayLoginHelper(this, this)
    }

    override fun createObserver() {
        // A null result skips the event log, flag and toast, yet still leads home. A non-null one
        // sets isRta_is_tx, which makes onAlipayLoginSuccess skip the withdraw request later, and
        // shows the amount, with 0.00 when money is null.
        mViewModel.withdrawResult.observe(this) { result ->
            if (isDestroyed) return@observe
            if (result != null) {
                StatisticsManager.getInstance().onEvent(
                    AppState.instance,
                    "loginpage-withdraw-success"
                )
                AppConfig.configBean.isRta_is_tx = true
                ToastHelper.showToast(
                    "${AppNameHelper.getAppName()}宝成功${AppNameHelper.getWithdrawPrefix()}${result.money ?: "0.00"}${AppNameHelper.getWithdrawSuffix()}",
                    false
                )
            }
            withdrawSuccessPending = true
            if (isResumed) {
                goHome()
                withdrawSuccessPending = false
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_login

    private fun showNewMoney() {
        // A missing value and "0" both show as "0.00"; for example "0" becomes "0.00", while "1.5"
        // is shown unchanged.
        val rawMoneyText = AppConfig.configBean?.userData?.new_money_text ?: "0.00"
        val moneyText = if (rawMoneyText == "0") "0.00" else rawMoneyText
        mDatabind.tvNewMoney.text = moneyText
        //角标动画
        AnimationUtils.loadAnimation(this, R.anim.anim_login_badge).also { badgeAnimation ->
            mDatabind.ivNewMoneyBadge.animation = badgeAnimation
        }
        // Badge tag is visible only when agreement is required, the same condition the WeChat
        // click checks.
        mDatabind.ivBadgeTag.visibility = if (AppState.instance.isAgreementRequired()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        setProtocolText()
    }

    private fun setProtocolText() {
        val text = getString(R.string.login_agree_protocol)
        val spannableString = SpannableString(text)
        val len: Int = spannableString.length
        // Offsets index into login_agree_protocol: characters 7 up to, but not including, 13
        // become the agreement link (type 1), and the last six characters (len - 6 to len) become
        // the privacy link (type 2). If the string changes length or wording these ranges shift,
        // and setSpan throws when they fall outside it.
        setClickableSpan(spannableString, 1, 7, 13) // 用户服务协议
        setClickableSpan(spannableString, 2, len - 6, len) // 隐私政策
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        mDatabind.tvProtocol.movementMethod =
            LinkMovementMethod.getInstance()
        mDatabind.tvProtocol.setText(spannableString)
        mDatabind.tvProtocol.highlightColor = Color.TRANSPARENT/*设置点击背景色*/
    }

    private fun initEvent() {
        mDatabind.dctvWechatLogin.bindSingleClick {
            // Marks the page as showing and logs the click, then stops with a toast when agreement
            // is required but unchecked. Otherwise the presenter is asked to log in under
            // LOGIN_POSITION, which onBindWXEvent later matches.
            loginSuccessPending = false
            AppState.instance.setLoginPageShowing(true)
            StatisticsManager.getInstance()
                .onEvent(AppState.instance, "loginpage-wechat-click")
            if (AppState.instance.isAgreementRequired() && !agreeChecked) {
                ToastHelper.showToast("请先勾选同意协议")
                return@bindSingleClick
            }
            presenter?.requestWechatLogin(AdSlotIds.LOGIN_POSITION.toString())
        }
        mDatabind.tvBtnJump.bindSingleClick {
            StatisticsManager.getInstance()
                .onEvent(AppState.instance, "loginpage-skip-click")
            goHome()
        }
        mDatabind.cbAgree.setOnCheckedChangeListener { _, checked ->
            agreeChecked = checked
        }
    }

    /**
     * Puts three spans on the same range: color, bold and a click handler. updateDrawState
     * replaces the default link look with the main color and no underline.
     */
    private fun setClickableSpan(
        spannableString: SpannableString,
        type: Int,
        start: Int,
        end: Int
    ) {
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.mainColor)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWebPage(type)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.mainColor)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }


    private fun openWebPage(type: Int) {
        if (isDestroyed) {
            return
        }
        AppConfig.configBean.apply {
            // Type 1 selects the agreement; any other type selects privacy. A non-empty config URL
            // wins; otherwise review or test mode uses the DEFAULT URL, else isNewVersion picks
            // NEW or regular. For example, empty conceal_url, neither mode, new version gives
            // PRIVACY_POLICY_URL_NEW.
            val url = when (type) {
                1 -> {
                    if (TextUtils.isEmpty(protocol_url)) {
                        if (AppState.instance.isReviewMode() || AppState.instance
                                .isTestMode()
                        ) {
                            AppUrls.USER_AGREEMENT_URL_DEFAULT
                        } else {
                            if (AppState.instance.isNewVersion()) AppUrls.USER_AGREEMENT_URL_NEW else AppUrls.USER_AGREEMENT_URL
                        }
                    } else {
                        protocol_url
                    }
                }
                else -> {
                    if (TextUtils.isEmpty(conceal_url)) {
                        if (AppState.instance.isReviewMode() || AppState.instance
                                .isTestMode()
                        ) {
                            AppUrls.PRIVACY_POLICY_URL_DEFAULT
                        } else {
                            if (AppState.instance.isNewVersion()) AppUrls.PRIVACY_POLICY_URL_NEW else AppUrls.PRIVACY_POLICY_URL
                        }
                    } else {
                        conceal_url
                    }
                }
            }
            // The title follows the same type test as the URL choice.
            startActivity(
                Intent(this@LoginActivity, WebViewActivity::class.java).putExtras(
                    bundleOf(
                        Pair("Url", url),
                        Pair("Title", if (type == 1) "用户协议" else "隐私政策"),
                        Pair("Task", "Login"),
                        Pair("isShowClose", false)
                    )
                )
            )
        }
    }

    /**
     * Opens home with no transition and finishes, removing the login page from the back stack.
     */
    private fun goHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        overridePendingTransition(0, 0)
        finish()
    }

    private fun initStatusBar() {
        ViewUtils.setHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(this))
    }

    override fun onSuccess(bean: WechatBean?) {
        if (isDestroyed) return
        ToastHelper.showToast("微信登录成功")
        StatisticsManager.getInstance()
            .onEvent(AppState.instance, "loginpage-wechat-success")
        // The flag is set before the isResumed check, so a success while paused is replayed by
        // onResume.
        loginSuccessPending = true
        if (isResumed) {
            goHome()
            loginSuccessPending = false
        }
    }

    override fun onFailure(msg: String?) {
        if (isDestroyed) return
        // Failure clears any pending login and the page-showing flag.
        loginSuccessPending = false
        AppState.instance.setLoginPageShowing(false)
        ToastHelper.showToast("微信登录失败")
    }

    override fun onAlipayLoginSuccess() {
        if (isDestroyed) return
        // When the RTA target is set, no withdraw has been recorded and the Alipay RTA switch is
        // on, navigation waits for the withdrawResult observer. Otherwise it follows the same
        // pending-flag rule as WeChat.
        AppConfig.configBean.isIs_show_zfb_sign_in = false
        ToastHelper.showToast("${AppNameHelper.getAppName()}宝登录成功")
        if (AppConfig.configBean.is_rta_target &&
            !AppConfig.configBean.isRta_is_tx &&
            AppConfig.configBean.isZfb_rta_switch
        ) {
            withdrawSuccessPending = false
            mViewModel.requestTargetWithdrawResult()
        } else {
            loginSuccessPending = true
            if (isResumed) {
                goHome()
                loginSuccessPending = false
            }
        }
        StatisticsManager.getInstance()
            .onEvent(AppState.instance, "loginpage-alipay-success")
    }

    override fun onAlipayLoginFailed(msg: String?) {
        if (isDestroyed) return
        loginSuccessPending = false
        AppState.instance.setLoginPageShowing(false)
        ToastHelper.showToast("${AppNameHelper.getAppName()}宝登录失败")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Acts only for a non-empty code whose position equals LOGIN_POSITION as a string, so
        // events for other positions are ignored.
        if (!isDestroyed && presenter != null && event != null && !TextUtils.isEmpty(event.code) && TextUtils.equals(
                event.position, "" + AdSlotIds.LOGIN_POSITION
            )
        ) {
            presenter?.requestWechatToken(event.code)
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // At most one pending flag is consumed, with login checked first. The store write,
        // page-showing flag and show event still run even when navigating away.
        if (loginSuccessPending) {
            loginSuccessPending = false
            goHome()
        } else if (withdrawSuccessPending) {
            withdrawSuccessPending = false
            goHome()
        }
        MmkvStore.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", true)
        AppState.instance.setLoginPageShowing(true)
        StatisticsManager.getInstance().onEvent(AppState.instance, "loginpage-show")
    }

    override fun onStop() {
        super.onStop()
        // Both onStop and onPause clear isResumed, so callbacks arriving in the background only
        // set pending flags.
        isResumed = false
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Back and Home are consumed and send the user home instead of just closing the page.
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME -> {
                goHome()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Clears the page-showing flag and unregisters from EventBus before the base class tears
        // down.
        AppState.instance.setLoginPageShowing(false)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
