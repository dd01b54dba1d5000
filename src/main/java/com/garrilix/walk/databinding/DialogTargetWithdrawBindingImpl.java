package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;

public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding {
    private long mDirtyFlags = -1L;

    public DialogTargetWithdrawBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0, root.findViewById(R.id.tvShowNum), root.findViewById(R.id.btnWithdraw), root.findViewById(R.id.btnClose));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable TargetWithdrawDialog.ActionHandler handler) {
        mHandler = handler;
        synchronized (this) {
            // Bit 0x1 marks the handler dirty. It is ORed in so a pending full invalidate (0x2) is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.handler are told first, then the rebind that reattaches the listeners is
        // scheduled.
        notifyPropertyChanged(BR.handler);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.handler) return false;
        // The cast throws ClassCastException if another type is passed under BR.handler.
        setHandler((TargetWithdrawDialog.ActionHandler) variable);
        return true;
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
            mDirtyFlags = 0;
        }
        // Copied to a local so the lambdas capture this handler, not whatever mHandler holds
        // later.
        TargetWithdrawDialog.ActionHandler handler = mHandler;
        btnWithdraw.setOnClickListener(handler == null ? null : v -> handler.onWithdrawClick());
        btnClose.setOnClickListener(handler == null ? null : v -> handler.onCloseClick());
    }
}
