package com.garrilix.walk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import unnamed.CircleProgressListener

/** A progress ring; reaching the max tells the listener once per fill. */
class CustomCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The stroke is 6 dp.
        strokeWidth = 6 * resources.displayMetrics.density
        color = Color.parseColor("#FFFFC107")
    }
    private val oval = RectF()
    private var listener: CircleProgressListener? = null
    var maxProgress = 100
        private set
    var progress = 0
        private set

    fun setRewardListener(listener: CircleProgressListener?) {
        this.listener = listener
    }

    fun setMaxProgress(max: Int) {
        // A new max neither re-clamps the current progress nor notifies.
        maxProgress = max
        invalidate()
    }

    fun setProgress(value: Int) {
        // Read before the clamp, so only moving from below the max to the max notifies; setting a
        // full ring again does not.
        val wasFull = progress >= maxProgress
        progress = value.coerceIn(0, maxProgress)
        invalidate()
        if (progress >= maxProgress && !wasFull) listener?.onComplete()
    }

    override fun onDraw(canvas: Canvas) {
        // Inset by half the stroke so the ring is not clipped at the edges.
        val inset = paint.strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        // Starts at the top (-90°); 25 of 100 sweeps 90°. The max is floored at 1 to avoid
        // dividing by zero.
        canvas.drawArc(oval, -90f, 360f * progress / maxProgress.coerceAtLeast(1), false, paint)
    }
}
