package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

public class DialogStepNumberWithdrawBindingImpl extends DialogStepNumberWithdrawBinding {
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogStepNumberWithdrawBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0, root.findViewById(R.id.tvStep), root.findViewById(R.id.tvWithdraw), root.findViewById(R.id.tvRule), root.findViewById(R.id.ivClose));
        // The tag is cleared before setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags. No view content is set, so after the first pass
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
