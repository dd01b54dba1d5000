package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Pull-to-refresh around one scrolling child: pulling down more than [PULL_DP] while the child is
 * at its top starts a refresh and tells the listener once, until setRefreshing(false).
 */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private var listener: OnRefreshListener? = null
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var isRefreshing = false
        private set

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    /** A disabled layout lets every pull through to its child. */
    fun setEnabledRefresh(enabled: Boolean) {
        isEnabled = enabled
    }

    fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
    }

    /**
     * With no child, it counts as at the top.
     */
    private fun childAtTop() = getChildAt(0)?.canScrollVertically(-1) != true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            // Takes over only on a downward move past the touch slop, while enabled, not
            // refreshing and the child is at its top.
            MotionEvent.ACTION_MOVE -> return isEnabled && !isRefreshing && childAtTop() && ev.y - downY > touchSlop
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Refreshes on release only past 64 dp (192 px at density 3). The flag blocks repeats
        // until setRefreshing(false).
        if (ev.actionMasked == MotionEvent.ACTION_UP && !isRefreshing &&
            ev.y - downY > PULL_DP * resources.displayMetrics.density
        ) {
            isRefreshing = true
            listener?.onRefresh()
        }
        // Always true, so this view keeps the gesture through ACTION_UP.
        return true
    }

    companion object {
        const val PULL_DP = 64
    }
}
