package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

public class ItemNewerSignInBindingImpl extends ItemNewerSignInBinding {
    /**
     * -1 until the constructor's invalidateAll sets 0x2. executeBindings then clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemNewerSignInBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0, root.findViewById(R.id.layoutBg), root.findViewById(R.id.tvDay), root.findViewById(R.id.tvMoney), root.findViewById(R.id.tvSubscript), root.findViewById(R.id.tvSuperscript), root.findViewById(R.id.ivOutDate));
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
            // Only resets the flags. The cell's views keep whatever text and visibility the caller
            // gave them.
            mDirtyFlags = 0;
        }
    }
}
