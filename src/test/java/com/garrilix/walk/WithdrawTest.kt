package com.garrilix.walk

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.common.withdraw.tixian.WithdrawTwoBaseViewModel
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.home.activity.MessageAuthActivity
import com.netease.nis.quicklogin.QuickLogin
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.netease.nis.captcha.Captcha
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import unnamed.AppManager

/**
 * Each test signs in user 10001 with 100 fen. The screen is opened by withdraw() or by the test
 * itself, and the screen is closed in stop().
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private lateinit var server: BackendServer
    private lateinit var screen: ActivityController<AtmWithDrawActivity>
    /**
     * Fetched from the server on every read, so changes the app makes through the backend show up
     * here.
     */
    private val user get() = server.user("10001")

    @Before
    fun start() {
        server = startBackend("10001")
        // 100 fen is 1.00 yuan. withdraw() waits for "1.00" on the screen, so this value and that
        // text must change together.
        user.balanceFen = 100
        user.phoneVerified = true
        // The captcha passes unless a test sets this to false.
        Captcha.solves = true
    }

    @After
    fun stop() {
        // screen is lateinit. A test that never assigns it makes this line throw.
        screen.pause().stop().destroy()
        server.stop()
    }

    private fun <T : View> view(id: Int): T = screen.get().window.decorView.findViewById(id)

    /** Opens the screen and withdraws [amount], picking [payType]'s row in the pay-type picker. */
    private fun withdraw(amount: String, payType: Int = 2) {
        screen = Robolectric.buildActivity(AtmWithDrawActivity::class.java).setup()
        // Waits until the backend balance has loaded, so the amount check runs against 1.00 rather
        // than an empty balance.
        runUntil { view<TextView>(R.id.tv_balance).text.contains("1.00") }
        view<EditText>(R.id.et_amount).setText(amount)
        view<View>(R.id.btn_withdraw).performClick()
        // payType 2 picks the Alipay (zfb) row. Any other value picks the WeChat row.
        view<View>(if (payType == 2) R.id.zfb_select_layout else R.id.wx_select_layout).performClick()
        view<View>(R.id.confirm_btn).performClick()
    }

    @Test
    fun boundAlipayWithdrawPassesCaptchaAndLowersBalance() {
        user.alipayUserId = "2088"
        withdraw("0.30")
        // 100 fen minus 0.30 yuan (30 fen) leaves 70 fen, shown as 0.70.
        runUntil { view<TextView>(R.id.tv_balance).text.contains("0.70") }
        assertEquals("余额：0.70元", view<TextView>(R.id.tv_balance).text.toString())
        assertEquals("2", user.withdrawals.single()["pay_type"])
    }

    /** Fills the message-auth page the flow opened with the phone number and the code the server sent. */
    private fun passMessageAuth() {
        // nextStartedActivity hands each started intent out only once. The flow must have opened
        // the page before this is called.
        val page = Robolectric.buildActivity(MessageAuthActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        page.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        page.findViewById<View>(R.id.btn_send_code).performClick()
        // Waits until the server has issued the code that the next line types in.
        runUntil { user.smsCode != null }
        page.findViewById<EditText>(R.id.et_code).setText(user.smsCode)
        page.findViewById<View>(R.id.btn_verify).performClick()
    }

    @Test
    fun unboundWechatIsBoundToTheSameUserThenWithdraws() {
        AppManager.getInstance().token = "token-10001"
        withdraw("0.50", payType = 1)
        // The pick asked WeChat for an auth code (no WeChat app here).
        assertEquals("微信客户端未安装，请确认", ShadowToast.getTextOfLatestToast())
        assertTrue(user.withdrawals.isEmpty())
        // Stands in for the WeChat app answering the auth request with a code.
        answerAsWechat(SendAuth.Resp().also { it.code = "wx-code"; it.state = "wechat_sdk_bind_withdraw" })
        runUntil { user.withdrawals.isNotEmpty() }
        assertEquals("1", user.withdrawals.single()["pay_type"])
        // 100 − 50 = 50 fen.
        assertEquals(50, user.balanceFen)
        assertEquals("10001" to "token-10001", AppManager.getInstance().run { readUid() to token })
    }

    @Test
    fun withdrawalOwingThePhoneCheckPassesTheMessageAuthPage() {
        user.alipayUserId = "2088"
        user.phoneVerified = false
        withdraw("0.30")
        // No number from this device: the one-tap check fails and the message-auth page opens.
        runUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertTrue(user.withdrawals.isEmpty())
        passMessageAuth()
        runUntil { user.withdrawals.isNotEmpty() }
        assertTrue(user.phoneVerified)
        // 100 − 30 = 70 fen, paid only after the phone check passed.
        assertEquals(70, user.balanceFen)
    }

    @Test
    fun failedCaptchaStopsWithdraw() {
        user.alipayUserId = "2088"
        Captcha.solves = false
        withdraw("0.30")
        // Waits for both the server-side verify failure and the toast, so the checks below do not
        // run early.
        runUntil { user.verifyErrors > 0 && ShadowToast.getLatestToast() != null }
        assertTrue(user.withdrawals.isEmpty())
        assertEquals(100, user.balanceFen)
    }

    @Test
    fun withdrawOverBalanceIsRefused() {
        user.alipayUserId = "2088"
        // 5.00 yuan is 500 fen, over the 100 fen balance.
        withdraw("5.00")
        runUntil { ShadowToast.getTextOfLatestToast() == "余额不足" }
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
        assertEquals(100, user.balanceFen)
    }

    @Test
    fun secondFlowPassesMessageAuthPageThenWithdraws() {
        user.alipayUserId = "2088"
        user.phoneVerified = false
        screen = Robolectric.buildActivity(AtmWithDrawActivity::class.java).setup()
        val vm = ViewModelProvider(screen.get())[WithdrawTwoBaseViewModel::class.java]
        vm.init(screen.get())
        var result: Any? = null
        // The withdraw call is made only when otherLiveData emits. It is not made up front.
        vm.otherLiveData.observeForever { vm.withdraw("0.30", "w1", "lottery", "2", "2") }
        vm.statusLiveData.observeForever { result = it }
        // Leaves one-tap login through other_btn for the message-auth page that passMessageAuth
        // fills.
        QuickLogin.getInstance().uiConfig.customView("other_btn").performClick()
        passMessageAuth()
        runUntil { result != null }
        assertTrue(user.phoneVerified && result is WithdrawResult)
        assertEquals(70, user.balanceFen)
    }
}
