package com.garrilix.tool_common

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.belrofen.step.lib.StepPreferences
import com.garrilix.switch_manage.R
import com.garrilix.switch_manage.ui.dialog.SwitchManageDialog
import com.garrilix.tool_common.activity.ToolWebActivity
import com.garrilix.tool_common.jsinterface.WalkJsInterface
import com.garrilix.walk.bindStepService
import com.garrilix.walk.runUntil
import com.garrilix.walk.walk
import com.weldeza.home.health.activity.HomeSplashActivity
import com.weldeza.home.health.activity.HwToolMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.isActive
import unnamed.MmkvStore
import unnamed.SwitchManagePrefs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolWebTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the bundled page the web view falls back to.
     */
    private val index = "file:///android_asset/h5/index.html"

    /** Opens the tool page with the step service running and bound, as the app binds it. */
    private fun openPage(withService: Boolean = true): ToolWebActivity {
        if (withService) bindStepService()
        val page = Robolectric.buildActivity(ToolWebActivity::class.java).setup().get()
        // Runs the queued main-thread work so the page has loaded before any check.
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun ToolWebActivity.bridge() =
        shadowOf(mDatabind.jlWebView).getJavascriptInterface("android") as WalkJsInterface

    @Test
    fun stepTabOpensToolPage() {
        val main = Robolectric.buildActivity(HwToolMainActivity::class.java).setup().get()
        main.mDatabind.bottomNavigation.selectedItemId = com.weldeza.home.R.id.navigation_second
        assertEquals(ToolWebActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun accelerometerStepsReachThePage() {
        val page = openPage()
        walk(8)
        // Five seconds of looper time let the pending step update reach the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Seven steps in a row count at once, each later one adds one.
        val expected = "{\"today_step\":\"8\"}"
        assertEquals("javascript:refreshStepData($expected)", shadowOf(page.mDatabind.jlWebView).lastLoadedUrl)
        // The pushed value and the bridge's answer must be the same JSON.
        assertEquals(expected, page.bridge().getTodayStepData())
    }

    @Test
    fun historyAnswersEachDayOfTheRange() {
        StepPreferences.saveDaySteps(app, "2019-02-27", 1200)
        StepPreferences.saveDaySteps(app, "2019-03-01", 800)
        val bridge = openPage().bridge()
        // A day with no saved steps answers 0, so a three-day range always gives three entries.
        assertEquals("[{\"date\":\"2019-02-27\",\"step\":1200},{\"date\":\"2019-02-28\",\"step\":0}," +
            "{\"date\":\"2019-03-01\",\"step\":800}]", bridge.getSteps("2019-02-27", 3))
        // A start day that is not on the calendar answers an empty list.
        assertEquals("[]", bridge.getSteps("2019-02-29", 3))
    }

    @Test
    fun phoneStepsSwitchedOffLeavesThePageScopeRunning() {
        val page = openPage()
        MmkvStore.putBoolean("手机计步", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Turning the switch off must not cancel the activity's coroutine scope.
        assertTrue(page.lifecycleScope.isActive)
    }

    private fun openSwitcher(page: ToolWebActivity): SwitchManageDialog {
        val content = page.findViewById<ViewGroup>(android.R.id.content)!!
        // The switcher's trigger is the last child of the content view.
        content.getChildAt(content.childCount - 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = page.window.decorView as ViewGroup
        // last() takes the newest dialog, since earlier ones may still be attached.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<SwitchManageDialog>().last()
    }

    private fun SwitchManageDialog.save(ip: String, port: String) {
        findViewById<EditText>(R.id.ip_input)!!.setText(ip)
        findViewById<EditText>(R.id.port_input)!!.setText(port)
        findViewById<View>(R.id.save_text)!!.performClick()
    }

    @Test
    fun switcherSavesHostPortAndChannelAndThePageReadsThem() {
        val page = openPage(withService = false)
        val web = shadowOf(page.mDatabind.jlWebView)
        var dialog = openSwitcher(page)
        // These are the defaults before anything is saved.
        assertEquals("10.1.10.111", dialog.findViewById<EditText>(R.id.ip_input)!!.text.toString())
        assertEquals("8087", dialog.findViewById<EditText>(R.id.port_input)!!.text.toString())

        // The page shows the dev server at the new address: it stays there.
        val dev = "http://127.0.0.1:18087/h5/index.html"
        page.mDatabind.jlWebView.loadUrl(dev)
        // The activity is told the current URL as well, since it compares that value, not the web
        // view's.
        ToolWebActivity.setCurrentUrl(page, dev)
        dialog.save("127.0.0.1", "18087")
        assertFalse(dialog.isShow)
        assertEquals("127.0.0.1", SwitchManagePrefs.getToolIpAddress(page))
        assertEquals(dev, web.lastLoadedUrl)
        // Another port: the page goes back to the bundled index.
        openSwitcher(page).save("127.0.0.1", "18088")
        assertEquals(index, web.lastLoadedUrl)

        dialog = openSwitcher(page)
        dialog.findViewById<View>(R.id.rb_host)!!.performClick()
        val channels = dialog.findViewById<RadioGroup>(R.id.channel_group)!!
        // The channel is read from the checked button's tag.
        channels.addView(RadioButton(page).apply { id = View.generateViewId(); tag = "2001" })
        channels.check(channels.getChildAt(0).id)
        dialog.findViewById<View>(R.id.relaunch_text)!!.performClick()
        // 200 ms of looper time let the relaunch go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(SwitchManagePrefs.isCurrentHost(page))
        assertEquals("2001", SwitchManagePrefs.getCurrentChannel(page))
        val relaunch = shadowOf(app).nextStartedActivity
        assertEquals(HomeSplashActivity::class.java.name, relaunch.component!!.className)
        // The relaunched splash routes to the main screen, though the closed screens are still counted.
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java, relaunch).setup().get()
        // The splash finishes once it has routed.
        runUntil { splash.isFinishing }
        assertEquals(HwToolMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun invalidIpIsRefused() {
        val dialog = openSwitcher(openPage(withService = false))
        // 300 is outside the 0 to 255 range of an address part, so the address is refused and
        // nothing is stored.
        dialog.save("300.1.1.1", "8087")
        assertEquals("请输入正确的IP地址！", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShow)
        assertEquals("10.1.10.111", SwitchManagePrefs.getToolIpAddress(dialog.context))
    }

    @Test
    fun switcherKeepsTheStoredHostChoice() {
        SwitchManagePrefs.setCurrentIsHost(app, true)
        val dialog = openSwitcher(openPage(withService = false))
        assertTrue(dialog.findViewById<RadioButton>(R.id.rb_host)!!.isChecked)
        dialog.findViewById<View>(R.id.relaunch_text)!!.performClick()
        // Relaunching without a change keeps the stored host choice.
        assertTrue(SwitchManagePrefs.isCurrentHost(app))
    }
}
