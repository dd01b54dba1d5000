package com.garrilix.group.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.group.BR;
import com.garrilix.group.chat_group.bean.MessageLeftTextBean;

/** Sets the row's name and message from its item. */
public class ChatGroupLeftTextViewBindingImpl extends ChatGroupLeftTextViewBinding {
    private final TextView tvLeftName;
    private final TextView tvLeftMsg;
    /**
     * It starts dirty so the first pass sets both texts.
     */
    private boolean dirty = true;

    public ChatGroupLeftTextViewBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Three views are mapped: the root, the name and the message.
        this(component, root, mapBindings(component, root, 3, null, null));
    }

    private ChatGroupLeftTextViewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        ((View) bindings[0]).setTag(null);
        tvLeftName = (TextView) bindings[1];
        tvLeftName.setTag(null);
        tvLeftMsg = (TextView) bindings[2];
        tvLeftMsg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false.
        if (variableId != BR.item) return false;
        setItem((MessageLeftTextBean) variable);
        return true;
    }

    @Override
    public void setItem(@Nullable MessageLeftTextBean item) {
        mItem = item;
        // Any item, even the same one, causes a full rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared first, so a change made during this pass marks the binding dirty
        // again.
        dirty = false;
        MessageLeftTextBean item = mItem;
        // A null item clears both texts.
        tvLeftName.setText(item == null ? null : item.getName());
        tvLeftMsg.setText(item == null ? null : item.getMsg());
    }
}
