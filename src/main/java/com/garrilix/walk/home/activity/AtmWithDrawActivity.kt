package com.garrilix.walk.home.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawParams
import com.garrilix.common.bean.WithdrawInfoBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkCallbacks
import com.garrilix.common.network.RequestLauncher
import com.garrilix.walk.R

/**
 * The cash-out screen, opened by InnerSplashActivityNew (position 10): shows the balance; withdraw
 * asks for the pay type, binds that account if needed (WeChat, or Alipay), passes the captcha and
 * the phone check the server asks for, then withdraws.
 */
class AtmWithDrawActivity : AppCompatActivity() {
    /**
     * Lazy, so the view model is first made in onCreate, after super.onCreate.
     */
    private val viewModel by lazy { ViewModelProvider(this)[WithdrawBaseViewModel::class.java] }
    private var info: WithdrawInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_atm_withdraw)
        viewModel.init(this)
        // When the server asks for a check, it is the captcha if the withdraw info asks for one,
        // and otherwise the one-tap phone check.
        viewModel.needVerifyLiveData.observe(this) {
            if (viewModel.txInfoBean?.isVerifyCaptcha == true) viewModel.startCaptcha() else viewModel.yiDunVerifyPhone()
        }
        // Pay type 1 goes through startVerifyHelper; any other value goes through the phone auth
        // flow.
        viewModel.payTypeLiveData.observe(this) { if (it == 1) viewModel.startVerifyHelper() else viewModel.startPhoneAuthFlow() }
        // Every withdraw result reloads the info, so the balance and the bound flags used by the
        // next withdraw stay current.
        viewModel.withdrawResultLiveData.observe(this) {
            ToastHelper.showCenterSafe(it?.withdrawTips)
            loadInfo()
        }
        findViewById<TextView>(R.id.btn_withdraw).setOnClickListener { withdraw() }
        loadInfo()
    }

    override fun onDestroy() {
        viewModel.clear()
        super.onDestroy()
    }

    private fun loadInfo() {
        RequestLauncher.with(viewModel).withdrawInfo(object : NetworkCallbacks.Callback<WithdrawInfoBean> {
            // A null body shows 0.00 and clears info, so withdraw does nothing until a later load
            // succeeds.
            override fun onSuccess(data: WithdrawInfoBean?, code: Int, msg: String?) {
                info = data
                findViewById<TextView>(R.id.tv_balance).text = "余额：${data?.balance ?: "0.00"}元"
            }

            override fun onFail(serverError: Boolean, code: Int, msg: String?) = ToastHelper.showToast(msg)
        })
    }

    private fun withdraw() {
        // Taps before the info has loaded are ignored.
        val info = info ?: return
        val amount = findViewById<EditText>(R.id.et_amount).text.toString().trim()
        // Only a parseable number is required; zero, negative or over-balance amounts are not
        // checked here.
        if (amount.toDoubleOrNull() == null) {
            ToastHelper.showCenterSafe("请输入提现金额")
            return
        }
        val params = WithdrawParams(null, amount, 0, "atm", 2).apply {
            aliBound = info.aliBound
            wechatBound = info.wxBound
            captchaId = info.captchaId
            // A captcha is pending only when the info carried a non-empty captchaId.
            setCaptchaPending(!info.captchaId.isNullOrEmpty())
            setVerifyNeeded(info.isVerifyPhone)
        }
        viewModel.payTypeDialogPending = true
        viewModel.verifyAndWithdrawBySelectType(params)
    }
}
