package com.garrilix.group.chat_group.base

import androidx.annotation.Keep
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

@Keep
open class BaseBindingViewHolder<T : ViewDataBinding>(t: T) : RecyclerView.ViewHolder(t.root) {

    /**
     * The same object is exposed publicly through itemBinding for callers outside subclasses.
     */
    protected val binding = t

    val itemBinding: T get() = binding
}
