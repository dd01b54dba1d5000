package com.garrilix.group.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.LotteryData
import com.garrilix.group.R

/** The lottery's 3×3 grid; the cell the light is on is highlighted. */
class LotteryAdapter(private val context: Context?, private val data: List<LotteryData>) :
    RecyclerView.Adapter<LotteryAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvLotteryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_nine_lottery, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.name.text = item.name
        // The state and the background are set on every bind. Holders are reused, so a recycled
        // cell would otherwise keep an old highlight.
        holder.itemView.isSelected = item.select
        holder.itemView.setBackgroundResource(if (item.select) R.drawable.bg_lottery_cell_on else R.drawable.bg_lottery_cell)
    }
}
