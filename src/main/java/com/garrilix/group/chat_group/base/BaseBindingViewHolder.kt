package com.garrilix.group.chat_group.base

import androidx.annotation.Keep
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

@Keep
open class BaseBindingViewHolder<T : ViewDataBinding>(t: T) : RecyclerView.ViewHolder(t.root) {

    /**
     * The same object is exposed publicly through binding1 for callers outside subclasses.
     */
    protected val binding = t

    val binding1: T get() = binding
}
