package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.garrilix.walk.dialog.WithdrawSuccessDialog;

/** Binding for dialog_withdraw_success: channel styling, amount, tips, button and banner container. */
public abstract class DialogWithdrawSuccessBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final View layoutBg;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final ImageView ivChannel;
    @NonNull
    public final TextView tvCongrats;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final ImageView ivButton;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final View ivClose;

    /**
     * Drives the close and confirm clicks on ivClose and ivButton. Change it through
     * setClickHandler so the listeners are rebound.
     */
    @Bindable
    protected WithdrawSuccessDialog.SuccessDialogClickHandler mClickHandler;

    /**
     * None of these views' text, images or background comes from a variable. Only the click
     * handler is bound.
     */
    protected DialogWithdrawSuccessBinding(Object component, View root, int localFieldCount, FrameLayout adContainer, View layoutBg, TextView tvChannelName, ImageView ivChannel, TextView tvCongrats, TextView tvTip, ImageView ivButton, TextView tvAmount, View ivClose) {
        super(component, root, localFieldCount);
        this.adContainer = adContainer;
        this.layoutBg = layoutBg;
        this.tvChannelName = tvChannelName;
        this.ivChannel = ivChannel;
        this.tvCongrats = tvCongrats;
        this.tvTip = tvTip;
        this.ivButton = ivButton;
        this.tvAmount = tvAmount;
        this.ivClose = ivClose;
    }

    public abstract void setClickHandler(@Nullable WithdrawSuccessDialog.SuccessDialogClickHandler clickHandler);

    @Nullable
    public WithdrawSuccessDialog.SuccessDialogClickHandler getClickHandler() {
        return mClickHandler;
    }
}
