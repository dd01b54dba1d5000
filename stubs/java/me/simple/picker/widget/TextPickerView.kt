/*
 * Stand-in for the picker library's TextPickerView (me.simple.picker), which no registry here
 * serves: a vertical list of texts where a tap selects one; the selected text is shown in colour
 * and its position goes to the selection listeners. Only the members the app calls.
 */
package me.simple.picker.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TextPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var items: List<String> = emptyList()
    private var selected = 0
    private val listeners = mutableListOf<(Int) -> Unit>()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val text = TextView(parent.context).apply {
                    gravity = Gravity.CENTER
                    textSize = 18f
                    setPadding(0, 12, 0, 12)
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                return object : ViewHolder(text) {}
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val text = holder.itemView as TextView
                text.text = items[position]
                text.setTextColor(if (position == selected) Color.parseColor("#0C66FC") else Color.GRAY)
                text.setOnClickListener { select(holder.bindingAdapterPosition) }
            }

            override fun getItemCount() = items.size
        }
    }

    fun setData(data: List<String>) {
        items = data
        selected = 0
        adapter?.notifyDataSetChanged()
    }

    /** Selects the given text, if the list holds it. */
    fun selectedItem(item: String) {
        val position = items.indexOf(item)
        if (position >= 0) select(position)
    }

    /** Adds a listener that gets the selected position. */
    fun addOnSelectedItemListener(onSelected: (Int) -> Unit) {
        listeners.add(onSelected)
    }

    private fun select(position: Int) {
        if (position !in items.indices) return
        selected = position
        adapter?.notifyDataSetChanged()
        scrollToPosition(position)
        listeners.forEach { it(position) }
    }
}
