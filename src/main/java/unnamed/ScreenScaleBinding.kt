/*
 * Data-binding adapters that scale sizes and margins given in XML to the current screen. The width
 * ratio is screen width divided by 360, and the height ratio is screen height minus the status
 * bar, divided by 800. Both ratios are recomputed on every call and rounded to two decimals.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.common.app.ActivityStack
import com.garrilix.common.app.AppState
import java.util.Locale

object ScreenScaleBinding {


    @JvmStatic
    fun getWidthRatio(): Float {
        // For example, a 1080-pixel-wide screen gives 1080/360 = 3.00; "%.2f" rounds to two
        // decimals before toFloat.
        return "%.2f".format(Locale.ROOT, ScreenUtil.getScreenWidth(AppState.application) * 1.0f / 360).toFloat()
    }


    @JvmStatic
    fun getHeightRatio(): Float {
        // Takes the status bar from the last activity in ActivityStack, and last() throws if the
        // stack is empty. For example, a height of 1920 minus 80 gives 1840/800 = 2.30.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(ActivityStack.getInstance().activities.last())
        // "%.2f" is written in the root locale, with the decimal point toFloat reads.
        return "%.2f".format(Locale.ROOT, 1.0f * (ScreenUtil.getScreenHeight(AppState.application) - statusBarHeight) / 800).toFloat()
    }

    //h_margin 优先级最高，w_top_margin 优先于 h_top_margin
    @JvmStatic
    @BindingAdapter(value = ["w_top_margin", "h_top_margin", "h_bottom_margin", "h_margin"], requireAll = false)
    fun setViewMargin(view: View,wTopMargin: Int, hTopMargin: Int, hBottomMargin: Int, hMargin: Int) {
        val layoutParams = view.layoutParams
        val widthRatio = getWidthRatio()
        val heightRatio = getHeightRatio()
        // Params that are not MarginLayoutParams are left unchanged.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            if (hMargin > 0) {
                // For example, hMargin 10 with ratio 2.30 gives 23 on all four sides, and the
                // other margin attributes are ignored.
                val margin = (hMargin * heightRatio).toInt()
                layoutParams.setMargins(margin, margin, margin, margin)
                return
            } else {
                layoutParams.leftMargin = layoutParams.leftMargin
                layoutParams.rightMargin = layoutParams.rightMargin
                // Unset attributes arrive as 0, so only positive values replace a margin, and
                // w_top_margin wins over h_top_margin.
                if (wTopMargin > 0) {
                    layoutParams.topMargin = (wTopMargin * widthRatio).toInt()
                } else {
                    layoutParams.topMargin =
                        if (hTopMargin > 0) (hTopMargin * heightRatio).toInt() else layoutParams.topMargin
                }
                layoutParams.bottomMargin =
                    if (hBottomMargin > 0) (hBottomMargin * heightRatio).toInt() else layoutParams.bottomMargin
            }
            view.layoutParams = layoutParams
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["w_width", "w_height", "h_height"], requireAll = false)
    fun setViewSize(view: View, width: Int, height: Int, hHeight: Int) {
        val layoutParams = view.layoutParams
        val widthRatio = getWidthRatio()
        val heightRatio = getHeightRatio()
        if (width > 0) {
            layoutParams.width = (width * widthRatio).toInt()
        }
        if (height > 0) {
            // w_height scales by the width ratio. h_height is applied after it and overrides it
            // when both are positive.
            layoutParams.height = (height * widthRatio).toInt()
        }
        if (hHeight > 0) {
            layoutParams.height = (hHeight * heightRatio).toInt()
        }
        view.setLayoutParams(layoutParams)
    }
}
