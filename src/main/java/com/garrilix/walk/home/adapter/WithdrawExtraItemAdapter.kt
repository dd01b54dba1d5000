/*
 * Binds each extra withdraw step to a row whose icon, text colors, status label and background
 * shape follow its numeric status. Statuses 0 and 1 both read as pending and share the first
 * background shape, differing only in icon and colors. Status 2 marks the step as finished and
 * uses the second shape.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.walk.R

class WithdrawExtraItemAdapter :BaseQuickAdapter<WithdrawExtraProgressBean, BaseViewHolder>(R.layout.item_withdraw_extra){
    override fun convert(holder: BaseViewHolder, item: WithdrawExtraProgressBean) {
        holder.setText(R.id.text_tv,item.text)
        //0 待完成 1 正在完成 2已完成  图片设置
        when(item.status){
            0->{
                //待完成
                holder.setImageResource(R.id.status_iv,R.mipmap.icon_status_wait_finish)
                holder.setTextColor(R.id.text_tv,context.getColor(R.color.color_EDD5A3))
                holder.setTextColor(R.id.status_tv,context.getColor(R.color.color_EDD5A3))
                holder.setBackgroundResource(R.id.shape_view,R.drawable.withdraw_extra_first_bg_shape)
                holder.setText(R.id.status_tv,"待完成")
            }
            // Status 1 is the step in progress, shown with black text, an orange label and the
            // current-step icon.
            1->{
                //待完成
                holder.setImageResource(R.id.status_iv,R.mipmap.icon_status_wait_finish_cur)
                holder.setTextColor(R.id.text_tv,context.getColor(R.color.black))
                holder.setTextColor(R.id.status_tv,context.getColor(R.color.color_FF7F00))
                holder.setBackgroundResource(R.id.shape_view,R.drawable.withdraw_extra_first_bg_shape)
                holder.setText(R.id.status_tv,"待完成")
            }
            2->{
                //已完成
                holder.setImageResource(R.id.status_iv,R.mipmap.icon_status_finish)
                holder.setTextColor(R.id.text_tv,context.getColor(R.color.color_32D678))
                holder.setTextColor(R.id.status_tv,context.getColor(R.color.color_32D678))
                holder.setBackgroundResource(R.id.shape_view,R.drawable.withdraw_extra_second_bg_shape)
                holder.setText(R.id.status_tv,"已完成")
            }
        }
    }
}
