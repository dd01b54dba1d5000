package com.garrilix.walk

import android.content.Intent
import android.os.Looper
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.event.AdSlotIds
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import com.garrilix.walk.plays.activity.LuckyFlopActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.weldeza.home.health.activity.HomeSplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import unnamed.AppConfig
import unnamed.AppManager

/**
 * Login flows: the WeChat and Alipay routes, and the in-app splash routes to each screen.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: BackendServer
    /**
     * A getter, so it always returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private var login: ActivityController<LoginActivity>? = null

    @Before
    fun start() {
        server = startBackend()
    }

    @After
    fun stop() {
        login?.pause()?.stop()?.destroy()
        server.stop()
        // The global config bean is reset, since several tests set flags on it.
        AppConfig.setConfigBean(AppConfigBean())
    }

    private fun authResp(errCode: Int, code: String?) = SendAuth.Resp().also {
        it.errCode = errCode
        it.code = code
        // The answer carries the wechat_sdk_bind_ state with the login position.
        it.state = "wechat_sdk_bind_${AdSlotIds.LOGIN_POSITION}"
    }

    private fun openLogin(intent: Intent? = null): LoginActivity {
        login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        return login!!.get()
    }

    /**
     * Polls about 300 rounds of 10 ms for a started activity; answers null when none starts in
     * that time.
     */
    private fun nextStarted(): String? {
        repeat(300) {
            // Runs posted work, since activities are often started from a post.
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it.component!!.className }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun wechatCodeReachesServerAndUserLandsOnHome() {
        // With these served values the splash finishes and starts LoginActivity.
        server.config["tool_mode"] = 0
        server.config["isApp_open_screen_hj_switch"] = false
        // The served Alipay sign-in would start at once and take the user home first.
        server.config["isIs_show_zfb_sign_in"] = false
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        runUntil { splash.isFinishing }
        val toLogin = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        val activity = openLogin(toLogin)
        // Without the agreement checked, the click only shows a toast.
        activity.mDatabind.cbAgree.isChecked = true
        activity.mDatabind.dctvWechatLogin.performClick()
        // The request went to the WeChat SDK, which finds no WeChat app on this machine.
        assertEquals("微信客户端未安装，请确认", ShadowToast.getTextOfLatestToast())
        // Stopped as it is while WeChat is in front; it is resumed below as when the user comes
        // back.
        login!!.pause().stop()
        // WXEntryActivity finishes once it has passed the answer on.
        assertTrue(answerAsWechat(authResp(BaseResp.ErrCode.ERR_OK, "code-1")).isFinishing)
        login!!.restart().resume()
        assertEquals(HomeActivity::class.java.name, nextStarted())
        assertTrue(activity.isFinishing)
        val uid = AppManager.getInstance().readUid()
        // The token kept locally is the one the server issued for that uid.
        assertEquals(server.user(uid).token, AppManager.getInstance().token)
        assertEquals("微信用户$uid", server.user(uid).nickname)
    }

    @Test
    fun refusedOrCancelledAnswerLeavesUserOnLoginWithItsToast() {
        val activity = openLogin()
        for ((errCode, toast) in listOf(BaseResp.ErrCode.ERR_AUTH_DENIED to "授权失败", BaseResp.ErrCode.ERR_USER_CANCEL to "授权取消")) {
            // No code comes with a refused or cancelled answer.
            assertTrue(answerAsWechat(authResp(errCode, null)).isFinishing)
            // WXEntryActivity then also says WeChat isn't installed here.
            assertTrue(ShadowToast.showedToast(toast))
        }
        // Neither refusal starts a screen or stores a token.
        assertNull(nextStarted())
        assertFalse(activity.isFinishing)
        assertEquals("", AppManager.getInstance().token)
    }

    @Test
    fun shareAnswerIsNotTakenForLogin() {
        openLogin()
        // Even a successful share answer must not start a login.
        assertTrue(answerAsWechat(SendMessageToWX.Resp().also { it.errCode = BaseResp.ErrCode.ERR_OK }).isFinishing)
        assertNull(nextStarted())
    }

    @Test
    fun uncheckedAgreementStopsLogin() {
        val activity = openLogin()
        activity.mDatabind.dctvWechatLogin.performClick()
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun eachPositionOpensItsScreen() {
        // Each position and the screen it routes to; positions not listed are not checked.
        val screens = mapOf(
            0 to LuckyFlopActivity::class.java, 2 to CircleLotteryActivity::class.java,
            3 to LuckyRedActivity::class.java, 10 to AtmWithDrawActivity::class.java, 13 to HomeActivity::class.java
        )
        for ((position, screen) in screens) {
            val intent = Intent(app, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.EXTRA_POSITION, position)
            val splash = Robolectric.buildActivity(InnerSplashActivityNew::class.java, intent).setup().get()
            assertEquals(screen.name, nextStarted())
            // The splash finishes after handing off.
            assertTrue(splash.isFinishing)
        }
        // With the open-screen switch on, the screen opens once the in-app splash ad is done.
        AppConfig.configBean.isAppOpenScreenSwitch = true
        val intent = Intent(app, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.EXTRA_POSITION, 13)
        Robolectric.buildActivity(InnerSplashActivityNew::class.java, intent).setup()
        assertEquals(HomeActivity::class.java.name, nextStarted())
    }

    /** Signs in through the login page's Alipay sign-in; answers the uid kept once the home opens. */
    private fun signInWithAlipay(): String {
        // The login page starts Alipay sign-in at once while this flag is set.
        AppConfig.configBean.isIs_show_zfb_sign_in = true
        openLogin()
        assertEquals(HomeActivity::class.java.name, nextStarted())
        // Cleared after the sign-in, so it runs only once per flag set.
        assertFalse(AppConfig.configBean.isIs_show_zfb_sign_in)
        // Destroyed and cleared here, so the teardown does not destroy it a second time.
        login!!.pause().stop().destroy()
        login = null
        return AppManager.getInstance().readUid()
    }

    @Test
    fun alipaySignInKeepsTheAccountsUidOnEachSignIn() {
        val uid = signInWithAlipay()
        assertTrue(AppState.instance.isLoggedIn())
        assertEquals(AuthTask.userId, server.user(uid).alipayUserId)
        assertEquals(server.user(uid).token, AppManager.getInstance().token)
        // After logging out, a second sign-in with the same Alipay account must get the same uid
        // back.
        AppManager.getInstance().logout()
        assertEquals(uid, signInWithAlipay())
        assertNull(server.user("").alipayUserId)
    }

    @Test
    fun alipayLoginOfRtaTargetWithdrawsBeforeHome() {
        AppConfig.configBean.is_rta_target = true
        AppConfig.configBean.isZfb_rta_switch = true
        // Calls the success callback directly, without going through Alipay auth.
        openLogin().onAlipayLoginSuccess()
        assertEquals(HomeActivity::class.java.name, nextStarted())
        // Exactly one withdrawal, of type rta, is recorded.
        assertEquals("rta", server.user("").withdrawals.single()["type"])
        // The flag is set once the rta withdrawal has been made.
        assertTrue(AppConfig.configBean.isRta_is_tx)
    }
}
