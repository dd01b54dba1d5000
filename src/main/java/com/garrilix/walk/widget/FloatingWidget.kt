package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The floating red-packet icon: shown and bobbing [offset] dp while started, hidden when stopped. */
class FloatingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var offset = 0
    private var animator: ObjectAnimator? = null
    private var host: Activity? = null

    fun attach(activity: Activity) {
        host = activity
    }

    fun setOffset(dp: Int) {
        offset = dp
    }

    fun start() {
        visibility = VISIBLE
        // The old animator is cancelled so repeated starts don't stack.
        animator?.cancel()
        // The offset is read here, so a later setOffset applies from the next start. Each leg
        // takes 600 ms down and 600 ms back.
        animator = ObjectAnimator.ofFloat(this, "translationY", 0f, offset * resources.displayMetrics.density).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        visibility = GONE
    }

    /**
     * Visible but not animating, back at rest.
     */
    fun reset() {
        animator?.cancel()
        translationY = 0f
        visibility = VISIBLE
    }

    override fun onDetachedFromWindow() {
        // Stops the endless animator once the view leaves the window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
