/*
 * Android widget broadcast receiver that logs the ids and extras of each lifecycle callback and,
 * on update, hands the context and ids to EarnAppWidgetHelper to refresh the widgets. When the
 * first instance is enabled, it records the addition through a lazily built ComponentRecordRequest
 * if the device allows pinning widgets, then shows a short toast. The framework decides the order
 * of callbacks, and every override calls super first, so AppWidgetProvider's own dispatch still
 * runs.
 */
package com.garrilix.earn_appWidget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.garrilix.earn_appWidget.helper.EarnAppWidgetHelper
import unnamed.ComponentRecordRequest
import unnamed.Logger as LogHelper

/**
 * APP数据组件-赚钱
 */
class EarnAppWidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * The simple class name, used as the tag for every log line in this receiver.
         */
        private val TAG = EarnAppWidgetProvider::class.java.simpleName
    }

    /**
     * Built lazily, so a ComponentRecordRequest exists only if onEnabled actually records; other
     * callbacks never create one.
     */
    private val request by lazy {
        ComponentRecordRequest()
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        LogHelper.log(TAG, "onUpdate:id=${appWidgetId}")
        // A null Bundle logs only the id; otherwise each key is logged with the value Bundle.get
        // returns.
        newOptions?.keySet()?.forEach {
            LogHelper.log(TAG, "onUpdate:key=${it}  value=${newOptions.get(it)}")
        }
    }

    /**
     * 删除桌面组件时回调
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // A null array logs nothing; otherwise there is one line per removed id.
        appWidgetIds?.forEach {
            LogHelper.log(TAG, "onDeleted:id=${it}")
        }
    }

    /**
     * 删除最后一个桌面组件时回调
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        LogHelper.log(TAG, "onDisabled:")
    }

    /**
     * 添加第一个组件时
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        // The add is recorded only where the launcher lets the app pin widgets.
        val requestAddPinAppWidget = context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported
        LogHelper.log(TAG, "onEnabled:$requestAddPinAppWidget")
        if (requestAddPinAppWidget) {
            request.record("1")
        }

        // The toast shows on every onEnabled, even when nothing was recorded, for example below
        // Android O or with a null context.
        ToastUtils.showShort("添加成功")
    }

    /**
     * 接收其他广播
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // super dispatches the broadcast to the matching callback in this class, such as onUpdate
        // or onDeleted, so the extras below are logged after that callback has run.
        super.onReceive(context, intent)
        intent?.extras?.keySet()?.forEach {
            LogHelper.log(TAG, "onReceive:key=${it}  value=${intent?.extras?.get(it)}")
        }
    }

    /**
     * 组件重新被分配新的id
     */
    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        // The old and new id arrays are logged separately, so their pairing does not show in the
        // log.
        oldWidgetIds?.forEach {
            LogHelper.log(TAG, "onRestored:oldWidgetId=${it}")
        }
        newWidgetIds?.forEach {
            LogHelper.log(TAG, "onRestored:newWidgetId=${it}")
        }
    }

    /**
     * 当widget更新时回调
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        appWidgetIds?.forEach {
            LogHelper.log(TAG, "onUpdate:id=${it}")
        }

        // With a null context the refresh is skipped, although the ids were already logged;
        // appWidgetIds goes to updateWidgets as it is, even when null.
        context?.let {
            //刷新组件数据
            EarnAppWidgetHelper.getInstance().updateWidgets(it, appWidgetIds)
        }
    }
}
