package com.common.setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.common.setting.ui.destroy.RecallAuthDialog
import com.common.setting.ui.fragment.AboutUsFragment
import com.common.setting.ui.fragment.ToolLogOutFragment
import com.common.setting.ui.fragment.ToolMineFragment
import com.common.setting.ui.fragment.ToolSettingFragment
import com.garrilix.common.app.AppNavigator
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.runUntil
import com.garrilix.walk.startBackend
import com.weldeza.home.health.activity.HwToolMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import unnamed.AppManager
import java.io.File

/**
 * Runs the mine tab and its settings pages against a stub backend started for user 42.
 */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Every activity opened is recorded so stop() can tear it down, newest first, before the main
     * screen that opened it.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    @Before
    fun start() {
        server = startBackend("42")
        server.user("42").nickname = "小明"
    }

    @After
    fun stop() {
        // Pages of the main screen (the sleep tab's singleton view model) must go with the test.
        opened.reversed().forEach { it.pause().stop().destroy() }
        // Stopped only after the pages are gone.
        server.stop()
    }

    /** The main screen on its "mine" tab, once the server's answer is shown. */
    private fun openMine(): ToolMineFragment {
        val main = open(HwToolMainActivity::class.java)
        // single() below fails unless exactly one ToolMineFragment is attached after the tab
        // switch.
        main.mDatabind.bottomNavigation.selectedItemId = com.weldeza.home.R.id.navigation_third
        val mine = main.supportFragmentManager.fragments.filterIsInstance<ToolMineFragment>().single()
        // The list fills only once the server has answered.
        runUntil { (mine.mDatabind.recyclerView.adapter?.itemCount ?: 0) > 0 }
        return mine
    }

    private fun clickRow(list: RecyclerView, title: String): TextView {
        // The list must be measured and laid out by hand here or it has no children. A height of
        // 5000 lays out the rows at once, and a row falling beyond it could not be found.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // first() throws if no laid-out row has that title.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title).text == title }
        row.performClick()
        // Idling runs the work the click posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle()
        // The row's value view is returned so callers can read what it shows, such as the cache
        // size.
        return row.findViewById(R.id.tv_more)
    }

    /** The fragment the next opened host screen shows. */
    private fun nextHosted(): Fragment {
        // Each call takes the next started intent off the queue, so calls must follow their clicks
        // in order.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, next.component!!.className)
        val host = open(BaseReplaceFragmentActivity::class.java, next)
        // Assumes the host shows exactly one fragment.
        return host.supportFragmentManager.fragments.single()
    }

    private fun Activity.click(id: Int) {
        window.decorView.findViewById<TextView>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun minePageShowsUserFromServer() {
        val user = openMine().mDatabind.userInfo
        assertEquals("小明", user.nameView.text)
        assertEquals("用户ID：42", user.idView.text)
    }

    @Test
    fun eachSettingsRowOpensItsPageOrAction() {
        val mine = openMine()
        val list = mine.mDatabind.recyclerView
        clickRow(list, "关于我们")
        val about = nextHosted() as AboutUsFragment
        assertEquals(2, about.mDatabind.recyclerView.adapter!!.itemCount)
        clickRow(list, "设置")
        val settings = nextHosted() as ToolSettingFragment
        // This row is on the settings page, not the mine list.
        clickRow(settings.mDatabind.recyclerView, "注销账户")
        assertTrue(nextHosted() is ToolLogOutFragment)
        // Back on the mine list, its own row opens the same page.
        clickRow(list, "注销账户")
        assertTrue(nextHosted() is ToolLogOutFragment)
        clickRow(list, "用户协议")
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The agreement opens WebViewActivity with the server's h5 page in the "Url" extra, not a
        // hosted fragment.
        assertEquals(server.baseUrl() + "h5/用户协议", web.getStringExtra("Url"))

        clickRow(list, "撤回隐私协议授权")
        // The row only asks for confirmation; tvConfirm is what opens the app details screen.
        mine.requireActivity().click(R.id.tvConfirm)
        val details = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:" + app.packageName, details.dataString)
    }

    @Test
    fun settingsPageKeepsItsRowsWhenRecreated() {
        clickRow(openMine().mDatabind.recyclerView, "设置")
        // Built here rather than through open() so the controller is at hand for recreate(). It
        // still goes into opened for teardown.
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(app).nextStartedActivity)
            .also { opened += it }.setup()
        val rows = (host.get().supportFragmentManager.fragments.single() as ToolSettingFragment).mDatabind.recyclerView.adapter!!.itemCount
        // recreate() replaces the activity, so the fragment is looked up again afterwards.
        host.recreate()
        val settings = host.get().supportFragmentManager.fragments.single() as ToolSettingFragment
        assertEquals(rows, settings.mDatabind.recyclerView.adapter?.itemCount)
        // The restored fragment must be on screen, not just present in the manager.
        assertTrue(settings.requireView().isAttachedToWindow)
    }

    @Test
    fun clearCacheEmptiesCacheAndShowsSizeLeft() {
        val list = openMine().mDatabind.recyclerView
        // The file sits in a subfolder, so clearing must reach into subfolders to delete it.
        val cached = File(app.cacheDir, "img/a.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        val size = clickRow(list, "清除缓存")
        assertFalse(cached.exists())
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
        // After clearing, the row shows the size left with two decimals: 0.00MB for an empty
        // cache.
        assertEquals("0.00MB", size.text)
    }

    @Test
    fun updateCheckOffersNewerVersionOnly() {
        val list = openMine().mDatabind.recyclerView
        // Version 1 is no newer than the app, so only the up-to-date toast is expected.
        server.latestVersion = 1
        clickRow(list, "版本更新")
        runUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        // No dialog at all when already up to date.
        assertTrue(ShadowDialog.getLatestDialog() == null)
        // Version 2 is newer, so an AlertDialog offers the update.
        server.latestVersion = 2
        clickRow(list, "版本更新")
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
    }

    @Test
    fun accountDeletionClearsSessionOnServerAndOpensLogin() {
        clickRow(openMine().mDatabind.recyclerView, "注销账户")
        val page = nextHosted() as ToolLogOutFragment
        // clearSuccess must be true before going on.
        page.mDatabind.logOutText.performClick()
        assertTrue(page.mViewModel.clearSuccess.value!!)
        // Found by position, not id, so reordering the container changes which control this
        // clicks.
        page.mDatabind.container.getChildAt(1).performClick()
        val host = page.requireActivity()
        // The first confirmation sends the deletion. The wait covers both the server dropping user
        // 42 and the result dialog appearing.
        host.click(R.id.tvConfirm)
        runUntil { !server.hasUser("42") && host.window.decorView.findViewById<TextView>(R.id.tv_content) != null }
        // Confirming the result empties the stored uid and opens login on a cleared task.
        host.click(R.id.tvConfirm)
        assertEquals("", AppManager.getInstance().readUid())
        val login = shadowOf(app).nextStartedActivity
        assertEquals(AppNavigator.LOGIN_ACTIVITY, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun recallAuthDialogOpensAppDetailsAndCloses() {
        val main = open(HwToolMainActivity::class.java)
        RecallAuthDialog.show(main)
        shadowOf(Looper.getMainLooper()).idle()
        val decor = main.window.decorView as ViewGroup
        // The dialog is a view added to the decor, so the last child is taken as the newest. Its
        // button is then clicked by position among the title's siblings.
        val dialog = decor.getChildAt(decor.childCount - 1) as RecallAuthDialog
        (dialog.findViewById<TextView>(R.id.tv_title).parent as ViewGroup).getChildAt(3).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Opening the details screen also closes the dialog.
        assertFalse(dialog.isShow)
    }
}
