package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for dialog_withdraw_extra: the videos list's buttons and the banner container. */
public abstract class DialogWithdrawExtraBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final View btnClose;
    @NonNull
    public final ImageView btnConfirm;
    @NonNull
    public final TextView actionTv;
    @NonNull
    public final View closeBtn;
    @NonNull
    public final View actionBtn;

    /**
     * btnClose and closeBtn are separate views with separate ids. No variable sets their clicks or
     * the banner in adContainer.
     */
    protected DialogWithdrawExtraBinding(Object component, View root, int localFieldCount, FrameLayout adContainer,
            View btnClose, ImageView btnConfirm, TextView actionTv, View closeBtn, View actionBtn) {
        super(component, root, localFieldCount);
        this.adContainer = adContainer;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.actionTv = actionTv;
        this.closeBtn = closeBtn;
        this.actionBtn = actionBtn;
    }
}
