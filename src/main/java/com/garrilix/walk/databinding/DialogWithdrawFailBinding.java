package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.dialog.WithdrawFailDialog;

/** Binding for dialog_withdraw_fail: message, channel label, retry and bind buttons, banner container. */
public abstract class DialogWithdrawFailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvChannel;
    @NonNull
    public final View btnRetry;
    @NonNull
    public final View btnBind;

    /**
     * Supplies the retry and bind clicks. Set it through setClickHandler so a rebind is scheduled.
     */
    @Bindable
    protected WithdrawFailDialog.FailDialogClickHandler mClickHandler;

    protected DialogWithdrawFailBinding(Object component, View root, int localFieldCount, FrameLayout adContainer,
            TextView tvMessage, TextView tvChannel, View btnRetry, View btnBind) {
        super(component, root, localFieldCount);
        this.adContainer = adContainer;
        this.tvMessage = tvMessage;
        this.tvChannel = tvChannel;
        this.btnRetry = btnRetry;
        this.btnBind = btnBind;
    }

    /**
     * Null is allowed. The next rebind then removes the retry and bind listeners, leaving both
     * buttons with no click action.
     */
    public abstract void setClickHandler(@Nullable WithdrawFailDialog.FailDialogClickHandler clickHandler);

    @Nullable
    public WithdrawFailDialog.FailDialogClickHandler getClickHandler() {
        return mClickHandler;
    }
}
