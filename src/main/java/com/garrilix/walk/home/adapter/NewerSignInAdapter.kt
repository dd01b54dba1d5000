/*
 * Renders each daily sign-in reward as one grid cell in one of three looks: a red claimable cell
 * for today when it is not yet signed, a gray cell with a stamp image when the status matches
 * either of two fixed strings, and a blue default cell. When the list is attached to a
 * GridLayoutManager, the cell at position 6 is given two spans. Each branch of convert sets the
 * visibility of all four inner views, so a recycled holder never keeps views from its previous
 * look.
 */
package com.garrilix.walk.home.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemNewerSignInBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AppNameHelper

class NewerSignInAdapter : BaseQuickAdapter<SignInDataHomeBean.DailyGold, BaseDataBindingHolder<ItemNewerSignInBinding>>(R.layout.item_newer_sign_in) {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only a GridLayoutManager that is already set when the adapter attaches gets this lookup.
        // With another manager, or with none yet, every cell keeps the default sizing.
        if (recyclerView.layoutManager is GridLayoutManager) {
            (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Positions 0 to 5 return 1 span and position 6 returns 2, so the seventh cell
                    // takes twice the spans of a single cell.
                    return if (position == 6) 2 else 1
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemNewerSignInBinding>, item: SignInDataHomeBean.DailyGold) {
        holder.dataBinding?.apply {
            when {
                // This case is checked first, so an unsigned item for today stays red even if its
                // status matches one of the gray strings below.
                item.is_today && item.is_signed == 0 -> {//当天没有签到显示获取红包（可签到）
                    layoutBg.setBackgroundResource(R.drawable.bg_signin_red)
                    tvDay.text = "可${AppNameHelper.getAppName()}"
                    tvDay.setTextColor(Color.WHITE)

                    val builder = SpannableString(item.max_money)
                    val absoluteSizeSpan = AbsoluteSizeSpan(34, true)
                    // The span covers the whole amount, so every character draws at 34 dp rather
                    // than at the 20 sp text size set just after.
                    builder.setSpan(absoluteSizeSpan, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvMoney.text = builder
                    tvMoney.textSize = 20f
                    tvMoney.setTextColor(Color.parseColor("#FC4D1E"))
                    tvMoney.visible()

                    tvSubscript.setTextColor(context.getColor(R.color.color_FC4D1E))
                    tvSuperscript.setTextColor(context.getColor(R.color.color_FC4D1E))
                    ivOutDate.gone()
                    tvSubscript.visible()
                    tvSuperscript.visible()
                }
                // Either matching status string gives the gray cell. The image below then shows
                // the out-of-date picture for the first string and the taken picture for the
                // other.
                TextUtils.equals(item.status, "已失效") || TextUtils.equals(item.status, "已${AppNameHelper.getAppName()}") -> {//已失效的（灰色）
                    layoutBg.setBackgroundResource(R.drawable.bg_signin_gray)
                    tvDay.text = "第${item.day}天"
                    tvDay.setTextColor(Color.parseColor("#999999"))
                    ivOutDate.setBackgroundResource(if (TextUtils.equals(item.status, "已失效")) R.mipmap.pic_out_of_date else R.mipmap.pic_signin_took)
                    ivOutDate.visible()
                    tvMoney.gone()
                    tvSubscript.gone()
                    tvSuperscript.gone()
                }
                else -> {//默认状态(蓝色)
                    layoutBg.setBackgroundResource(R.drawable.bg_signin_blue)
                    tvDay.text = "第${item.day}天"
                    tvDay.setTextColor(Color.WHITE)

                    val builder = SpannableString(item.max_money.toString())
                    val absoluteSizeSpan = AbsoluteSizeSpan(34, true)
                    builder.setSpan(absoluteSizeSpan, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvMoney.text = builder
                    tvMoney.textSize = 20f
                    tvMoney.setTextColor(Color.parseColor("#5AAEF6"))
                    tvMoney.visible()

                    tvSubscript.setTextColor(context.getColor(R.color.color_5AAEF6))
                    tvSuperscript.setTextColor(context.getColor(R.color.color_96CFFF))
                    tvSubscript.visible()
                    tvSuperscript.visible()
                    ivOutDate.gone()
                }
            }

            // Runs any pending binding expressions of the layout immediately rather than waiting
            // for the next frame.
            executePendingBindings()
        }
    }
}
