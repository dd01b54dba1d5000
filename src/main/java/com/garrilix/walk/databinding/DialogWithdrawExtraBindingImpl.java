package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

public class DialogWithdrawExtraBindingImpl extends DialogWithdrawExtraBinding {
    /**
     * This binding keeps no dirty flags and never calls invalidateAll, so nothing is scheduled for
     * rebind.
     */
    public DialogWithdrawExtraBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0, root.findViewById(R.id.adContainer), root.findViewById(R.id.btnClose),
                root.findViewById(R.id.btnConfirm), root.findViewById(R.id.actionTv), root.findViewById(R.id.closeBtn),
                root.findViewById(R.id.actionBtn));
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, which matches the empty invalidateAll and executeBindings.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
