package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

public class LayerGuideFingerAnswerBindingImpl extends LayerGuideFingerAnswerBinding {
    private long mDirtyFlags = -1L;

    public LayerGuideFingerAnswerBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // The root serves as guideFingerContainer. Only cashRedTipsTv is found by id.
        super(component, root, 0, root, root.findViewById(R.id.cashRedTipsTv));
        // Unlike the other bindings here, the root's tag is not cleared before setRootTag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, since there is no variable bit below it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
