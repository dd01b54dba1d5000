package com.pelletia.app

import android.os.Looper
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.garrilix.common.app.ActivityStack
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.runUntil
import com.garrilix.walk.startBackend
import com.weldeza.home.R
import com.weldeza.home.health.activity.HomeSplashActivity
import com.weldeza.home.health.activity.HwToolMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import stubs.server.BackendServer
import unnamed.AdCodeIdUtils
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.pelletia.app"])
class AppStartTest {

    /**
     * Only one test starts a backend. tearDown stops it only if one was set.
     */
    private var server: BackendServer? = null

    @After
    fun tearDown() {
        server?.stop()
        // AppConfig is static. It is reset so one test's config does not carry into the next.
        AppConfig.setConfigBean(AppConfigBean())
    }

    private fun openMain(): HwToolMainActivity {
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        runUntil { splash.isFinishing }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HwToolMainActivity::class.java.name, next.component!!.className)
        // Built from the splash's own intent, so any extras it set carry over.
        return Robolectric.buildActivity(HwToolMainActivity::class.java, next).setup().get()
    }

    @Test
    fun startReachesMainScreenAndTabsSwitchPages() {
        val main = openMain()
        val nav = main.mDatabind.bottomNavigation
        // Three tabs and three pages. The third tab maps to page index 2.
        assertEquals(3, nav.menu.size())
        assertEquals(3, main.mDatabind.viewPager.adapter!!.itemCount)
        nav.selectedItemId = R.id.navigation_third
        assertEquals(2, main.mDatabind.viewPager.currentItem)
        appViewModel.tabSecondEvent.value = true
        // Runs the work the event posted to the main looper before the page and tab are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, main.mDatabind.viewPager.currentItem)
        assertEquals(R.id.navigation_second, nav.selectedItemId)
    }

    @Test
    fun servedConfigSetsSplashAdSlotsAndSideAndIsKeptWhenBackendIsDown() {
        // Also stored in the field, so tearDown stops it even when a check below fails.
        val server = startBackend().also { server = it }
        // tool_mode 0 serves the earn side, which routes to login.
        server.config["tool_mode"] = 0
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val launch = RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName) }
        // The splash throttle (on the wall clock) lets one splash through every 2 s.
        Thread.sleep(2100)
        var splash = Robolectric.buildActivity(HomeSplashActivity::class.java, launch).setup().get()
        // The launch ad (the splash or, bidding as high, the interstitial) shows before the route.
        runUntil { visibleTexts(splash.window.decorView).any { it.startsWith("广告") } }
        // The splash slot comes from the served config.
        assertEquals("890000001", AdCodeIdUtils.getSplashAdId())
        runUntil { splash.isFinishing }
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // The next launch finds no backend: the config kept from the last answer still holds.
        server.stop()
        // Clears only the in-memory config, so this launch can use only what the last answer left
        // saved.
        AppConfig.setConfigBean(AppConfigBean())
        Thread.sleep(2100)
        splash = Robolectric.buildActivity(HomeSplashActivity::class.java, launch).setup().get()
        runUntil { splash.isFinishing }
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(3, AppConfig.configBean.sytxcs)
    }

    @Test
    fun splashShowsAgainOnlyAfterMoreThanTenSecondsInBackground() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(HwToolMainActivity::class.java).setup()
        controller.pause().stop()
        // Exactly 10,000 ms brings no splash. At 10,001 ms (below) it shows, so the limit is
        // strictly more than 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_000))
        controller.restart().resume()
        assertNull(shadowOf(app).nextStartedActivity)

        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_001))
        controller.restart().resume()
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(HomeSplashActivity::class.java.name, splash.component!!.className)
        // Shown over the current screen, the splash only closes, back to it.
        assertTrue(Robolectric.buildActivity(HomeSplashActivity::class.java, splash).setup().get().isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun splashOpenedFirstAfterLongBackgroundOpensNoSecondSplash() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(HwToolMainActivity::class.java).setup().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_001))
        // Drops the main activity's starts, so only what the splash opens is counted.
        shadowOf(app).clearNextStartedActivities()
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).create().start().get()
        assertNull(shadowOf(app).nextStartedActivity)
        runUntil { splash.isFinishing }
    }

    @Test
    fun adActivitiesStayOutOfActivityStack() {
        // Only created, which is enough for the activity stack to take in or leave out each one.
        val ad = Robolectric.buildActivity(Stub_Standard_Portrait_Activity::class.java).create().get()
        val main = Robolectric.buildActivity(HwToolMainActivity::class.java).create().get()
        val stack = ActivityStack.getInstance().activities
        assertFalse(stack.contains(ad))
        assertTrue(stack.contains(main))
    }
}
