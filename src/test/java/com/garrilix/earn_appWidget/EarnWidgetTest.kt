package com.garrilix.earn_appWidget

import android.appwidget.AppWidgetManager
import android.widget.TextView
import com.garrilix.earn_appWidget.provider.EarnAppWidgetProvider
import com.garrilix.walk.runUntil
import com.garrilix.walk.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import unnamed.HomeController
import unnamed.MmkvStore

@RunWith(RobolectricTestRunner::class)
class EarnWidgetTest {
    private lateinit var server: BackendServer
    private val user get() = server.user("widget-1")

    @Before
    fun start() {
        server = startBackend("widget-1")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun widgetDrawsTheUsersCoinsAndTheAddIsRecordedOnce() {
        user.coins = 4321
        HomeController().refreshData()
        // The widget is created only after the refresh has stored 4321, so its first draw has the
        // coins to show.
        runUntil { MmkvStore.getString("KEY_USER_GOLD", "0") == "4321" }

        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Pinning is reported as supported, so the add runs as it does on a launcher that allows
        // it.
        widgets.setRequestPinAppWidgetSupported(true)
        // Added as a launcher adds the first one: enabled, then the update.
        val id = widgets.createWidget(EarnAppWidgetProvider::class.java, R.layout.earn_app_widget)

        assertEquals("4321", widgets.getViewFor(id).findViewById<TextView>(R.id.earn_widget_coins).text.toString())
        // The add reaches the server off the main thread, so the test waits for a record before
        // checking it.
        runUntil { user.widgetRecords.isNotEmpty() }
        // Both the enabled and the update callbacks run, yet only one record may reach the server.
        assertEquals(listOf("1"), user.widgetRecords)
        assertEquals("添加成功", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)
    }
}
