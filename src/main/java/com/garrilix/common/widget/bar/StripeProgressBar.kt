package com.garrilix.common.widget.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A progress bar: a light track with a filled part of [progress] out of [max]. */
class StripeProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val track = Paint().apply { color = Color.parseColor("#FFE0B2") }
    private val fill = Paint().apply { color = Color.parseColor("#FF7F00") }

    var max: Int = 100
        set(value) {
            // max is never below 1, so progressBarWidth never divides by zero.
            field = value.coerceAtLeast(1)
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            // Progress is clamped against the max set at that moment.
            field = value.coerceIn(0, max)
            invalidate()
        }

    /** Width in px of the filled part. */
    val progressBarWidth: Int
        get() = width * progress / max

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), track)
        // The fill is drawn over the track. Width 300 px, progress 33 and max 100 give 300 * 33 /
        // 100 = 99 px.
        canvas.drawRect(0f, 0f, progressBarWidth.toFloat(), height.toFloat(), fill)
    }
}
