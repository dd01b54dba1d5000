package com.garrilix.walk.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its characters in white on a rounded [color] block, [padding] px wider on each side and
 * [margin] px apart from the text around it.
 */
class RoundBackgroundSpan(
    private val color: Int,
    private val margin: Int,
    private val radius: Int = 0,
    private val padding: Int = 0,
) : ReplacementSpan() {

    /**
     * Reserves the text width plus padding and margin on both sides: 40 px of text with padding 6
     * and margin 4 takes 60 px. fm is left alone, so the line keeps the font's height.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * padding + 2 * margin).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end)
        // The paint is shared with the surrounding text, so its color is saved here and put back
        // at the end.
        val textColor = paint.color
        paint.color = color
        val left = x + margin
        // The block fills the line from top to bottom. Only the left margin comes before it; the
        // right margin stays empty space.
        canvas.drawRoundRect(RectF(left, top.toFloat(), left + width + 2 * padding, bottom.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        paint.color = Color.WHITE
        canvas.drawText(text, start, end, left + padding, y.toFloat(), paint)
        paint.color = textColor
    }
}
