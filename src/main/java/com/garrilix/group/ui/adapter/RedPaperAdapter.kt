/*
 * Binds each red-packet list entry into item_red_paper: its title, optional HTML content and icon
 * with a placeholder. Two markers show only while the item's isClick is false.
 */
package com.garrilix.group.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.group.R
import unnamed.ImageLoader

/**
 * 红包
 *
 * Classname:        RedPaperAdapter
 */
class RedPaperAdapter : BaseQuickAdapter<DDHLMainModel.Result.MyList, BaseViewHolder>(R.layout.item_red_paper) {

    override fun convert(holder: BaseViewHolder, item: DDHLMainModel.Result.MyList) {
        holder.setText(R.id.tvTitle, item.name)
        // Null or empty content skips setText, so a reused holder can keep the previous item's
        // content text.
        if (!TextUtils.isEmpty(item.content)) {
            holder.setText(
                R.id.tvContent, Html.fromHtml(
                    item.content,
                    Html.FROM_HTML_MODE_COMPACT
                )
            )
        }
        ImageLoader.loadWithPlaceholder(context, item.icon, holder.getView<ImageView>(R.id.ivPic))
        // The marker and the number are shown together and hidden together, both driven by the
        // single isClick flag.
        holder.setVisible(R.id.vRed, !item.isClick)
        holder.setVisible(R.id.tvNum, !item.isClick)
    }
}
