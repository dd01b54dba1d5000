/*
 * Converts between dp and pixels using the context's display density, reports the default
 * display's size in dp, and launches an activity of a reified type after the caller fills in its
 * intent.
 */
package com.common.withdraw.util

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * DP转像素
 */
fun dpToPx(dpVal: Float, context: Context): Int {
    // Adding 0.5 before truncating rounds positive values to the nearest pixel: 5dp at density
    // 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14.
    return (dpVal * context.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 像素转DP
 */
fun pxToDp(pxVal: Float, context: Context): Int {
    return (pxVal / context.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 获取屏幕宽度(dp)
 */
fun getScreenWidth(context: Context): Int {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    // The result is in dp, not pixels, which is what the dialog sizing in LoginUiConfigHelper
    // expects.
    return pxToDp(outMetrics.widthPixels.toFloat(), context)
}

/**
 * 获取屏幕高度(dp)
 */
fun getScreenHeight(context: Context): Int {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return pxToDp(outMetrics.heightPixels.toFloat(), context)
}

inline fun <reified T> startActivity(
    context: Context,
    block: Intent.() -> Unit
) {
    val intent = Intent(context, T::class.java).apply(block)
    context.startActivity(intent)
}
