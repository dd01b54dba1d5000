package com.garrilix.group.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.group.chat_group.bean.MessageLeftTextBean;

/** Binding for chat_group_left_text_view: another member's name and message (item). */
public abstract class ChatGroupLeftTextViewBinding extends ViewDataBinding {
    /**
     * The row's item. It is set through setItem, which schedules a full rebind.
     */
    @Bindable
    protected MessageLeftTextBean mItem;

    protected ChatGroupLeftTextViewBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setItem(@Nullable MessageLeftTextBean item);
}
