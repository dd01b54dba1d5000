package com.common.setting.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.setting.R
import unnamed.MineBean

/** The settings rows: the row's title, and tv_more, where clear cache writes the size left. */
class ToolSettingAdapter : BaseQuickAdapter<MineBean.SettingItem, BaseViewHolder>(R.layout.tool_item_setting) {
    override fun convert(holder: BaseViewHolder, item: MineBean.SettingItem) {
        // Runs for every row shown, recycled ones included; only tv_title is set from the item.
        holder.setText(R.id.tv_title, item.title)
    }
}
