/*
 * Data-binding adapters for layout attributes: two map a Boolean to VISIBLE versus GONE or
 * INVISIBLE, and one installs a click listener that drops clicks arriving too soon after the last
 * accepted one. bindSingleClick only wires the listener; dispatchSingleClick throttles by keeping
 * the last accepted uptime in a view tag, either on the clicked view or on its activity's decor
 * view.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import androidx.databinding.BindingAdapter
import com.garrilix.common.R
import unnamed.ActivityUtils as ActivityHelper

object ViewBindingAdapters {

    @JvmStatic
    @BindingAdapter("visibleGone")
    fun setVisibleGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("visibleInvisible")
    fun setVisibleInvisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }


    @JvmStatic
    @BindingAdapter(
        value = ["singleClickInterval", "isShareSingleClick", "onSingleClick"],
        requireAll = false
    )
    /**
     * With requireAll = false, data binding passes null for omitted boxed attributes rather than
     * these Kotlin defaults; an omitted isShareSingleClick therefore means not shared, because
     * dispatchSingleClick tests == true.
     */
    fun bindSingleClick(
        view: View,
        singleClickInterval: Long? = 800,
        isShareSingleClick: Boolean? = true,
        clickListener: SingleParamFunction<in View, Unit>
    ) {
        view.setOnClickListener {
            dispatchSingleClick(
                isShareSingleClick,
                view,
                singleClickInterval,
                clickListener,
                it
            )
        }
    }


    private fun dispatchSingleClick(
        isShareSingleClick: Boolean?,
        view: View,
        singleClickInterval: Long?,
        clickListener: SingleParamFunction<in View, Unit>,
        it: View?
    ) {
        //同一个activity中的View共享最后点击时间
        val keyView = if (isShareSingleClick == true) {
            val activity = ActivityHelper.findActivity(view)
            // Falls back to the view itself when no activity or window is found.
            activity?.window?.decorView ?: view
        } else view
        val tag = R.id.single_click_tag_last_single_click_millis
        // With no stored tag the last time reads as 0, so the first click passes.
        val lastSingleClickTime = keyView.getTag(tag) as? Long ?: 0L
        val now = SystemClock.uptimeMillis()
        val intervalMillis = now - lastSingleClickTime

        // A null interval (singleClickInterval left out) takes the default 800.
        if (intervalMillis >= (singleClickInterval ?: 800L)) {
            // Only accepted clicks move the timestamp: interval 800, last accepted at 1000, a
            // click at 1500 gives 500 and is dropped, while one at 1800 gives 800 and fires.
            keyView.setTag(tag, SystemClock.uptimeMillis())
            clickListener.invoke(view)
        }
    }


}
