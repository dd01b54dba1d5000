package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.dialog.TargetWithdrawDialog;

/** Binding for dialog_target_withdraw: the amount, the withdraw and close buttons. */
public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvShowNum;
    @NonNull
    public final View btnWithdraw;
    @NonNull
    public final View btnClose;

    /**
     * Read by the subclass when bindings execute. Change it through setHandler so a rebind is
     * scheduled.
     */
    @Bindable
    protected TargetWithdrawDialog.ActionHandler mHandler;

    protected DialogTargetWithdrawBinding(Object component, View root, int localFieldCount, TextView tvShowNum, View btnWithdraw, View btnClose) {
        super(component, root, localFieldCount);
        this.tvShowNum = tvShowNum;
        this.btnWithdraw = btnWithdraw;
        this.btnClose = btnClose;
    }

    /**
     * Null is allowed. The next rebind then removes the withdraw and close click listeners.
     */
    public abstract void setHandler(@Nullable TargetWithdrawDialog.ActionHandler handler);

    @Nullable
    public TargetWithdrawDialog.ActionHandler getHandler() {
        return mHandler;
    }
}
