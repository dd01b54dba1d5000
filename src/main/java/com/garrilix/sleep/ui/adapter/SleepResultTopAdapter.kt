/*
 * Fills index rows from (color, title, content) triples. The colour becomes the solid fill of the
 * shape view's background, and the two strings are parsed as HTML into the title and content
 * views.
 */
package com.garrilix.sleep.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.sleep.R

class SleepResultTopAdapter : BaseQuickAdapter<Triple<Int,String,String>, BaseViewHolder>(R.layout.item_sleep_record_result_index) {
    override fun convert(
        holder: BaseViewHolder,
        item: Triple<Int,String,String>
    ) {
        val sTv  = holder.getView<ShapeTextView>(R.id.sTv)
        val titleTv  = holder.getView<TextView>(R.id.titleTv)
        val contentTv  = holder.getView<TextView>(R.id.contentTv)
        val shapeDrawableBuilder = sTv.shapeDrawableBuilder
        shapeDrawableBuilder.setSolidColor(item.first)
        // Applies the updated builder to the view's background so that the new colour shows.
        shapeDrawableBuilder.intoBackground()
        // An empty or null string leaves the text the view already holds unchanged.
        if (!TextUtils.isEmpty(item.second)) {
            titleTv.text = Html.fromHtml(item.second)
        }
        if (!TextUtils.isEmpty(item.third)) {
            contentTv.text = Html.fromHtml(item.third)
        }
    }
}
