package com.garrilix.earn_appWidget.helper

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.garrilix.earn_appWidget.R
import com.garrilix.earn_appWidget.provider.EarnAppWidgetProvider
import unnamed.MmkvStore

/**
 * Draws the earn widget: the user's coins as the app last stored them (MMKV "KEY_USER_GOLD"); a
 * tap opens the app, marked as coming from the widget.
 */
class EarnAppWidgetHelper private constructor() {

    companion object {
        /**
         * One shared instance, created on the first getInstance call.
         */
        private val helper by lazy { EarnAppWidgetHelper() }

        @JvmStatic
        fun getInstance() = helper
    }

    /** Pushes the views to [appWidgetIds], or to every earn widget when null. */
    fun updateWidgets(context: Context, appWidgetIds: IntArray?) {
        val manager = AppWidgetManager.getInstance(context)
        // With null ids, every placed widget of EarnAppWidgetProvider is updated.
        val ids = appWidgetIds ?: manager.getAppWidgetIds(ComponentName(context, EarnAppWidgetProvider::class.java))
        val views = RemoteViews(context.packageName, R.layout.earn_app_widget)
        // "0" is shown until the app has stored a value.
        views.setTextViewText(R.id.earn_widget_coins, MmkvStore.getString("KEY_USER_GOLD", "0"))
        // With no launch intent the widget gets no tap action, but its text still updates.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            // The Application lets an activity the widget brings to the front stay (App's check).
            it.putExtra("from_app_widget", true)
            // FLAG_UPDATE_CURRENT reuses the request-code-0 PendingIntent with this intent's
            // extras. Android 12 and later require a mutability flag.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            views.setOnClickPendingIntent(R.id.earn_widget_root, PendingIntent.getActivity(context, 0, it, flags))
        }
        manager.updateAppWidget(ids, views)
    }
}
