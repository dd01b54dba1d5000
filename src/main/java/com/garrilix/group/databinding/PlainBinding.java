package com.garrilix.group.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** A binding of views found by id, with no variables of its own. */
public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(Object component, View root) {
        // Zero local fields, so nothing is ever observed.
        super(component, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id: this binding takes no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings never finds work.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
