package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.dialog.NewTwoWithdrawSuccessDialog;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding for dialog_new_two_withdraw_success: the pay-type label (payType 1 WeChat, else Alipay),
 * amount and tip, the container and close clicks (handler) and the banner container.
 */
public abstract class DialogNewTwoWithdrawSuccessBinding extends ViewDataBinding {
    /**
     * Container for the banner, filled by the dialog at runtime.
     */
    @NonNull
    public final FrameLayout flAdContainer;
    /**
     * Constructor parameters must keep this field order, since the implementing class passes the
     * views by position.
     */
    @NonNull
    public final AppCompatImageView clkGo;
    @NonNull
    public final AppCompatImageView ivTitle;
    @NonNull
    public final AppCompatImageView ivWithdrawCertificate;
    @NonNull
    public final ShapeConstraintLayout sclMain;
    @NonNull
    public final ShapeTextView mainLayout2;
    @NonNull
    public final AppCompatTextView tvMoney;
    @NonNull
    public final AppCompatTextView tvWithdrawTip;
    @NonNull
    public final AppCompatTextView tvPayType;
    @NonNull
    public final View vLineOne;

    /**
     * Boxed, so it stays null until setPayType is called; any value other than 1 shows Alipay.
     */
    @Bindable
    protected Integer mPayType;
    /**
     * Receives the container and close clicks.
     */
    @Bindable
    protected NewTwoWithdrawSuccessDialog.WithdrawSuccessCallback mHandler;

    protected DialogNewTwoWithdrawSuccessBinding(Object component, View root, int localFieldCount,
            FrameLayout flAdContainer, AppCompatImageView clkGo, AppCompatImageView ivTitle,
            AppCompatImageView ivWithdrawCertificate, ShapeConstraintLayout sclMain, ShapeTextView mainLayout2,
            AppCompatTextView tvMoney, AppCompatTextView tvWithdrawTip, AppCompatTextView tvPayType, View vLineOne) {
        super(component, root, localFieldCount);
        this.flAdContainer = flAdContainer;
        this.clkGo = clkGo;
        this.ivTitle = ivTitle;
        this.ivWithdrawCertificate = ivWithdrawCertificate;
        this.sclMain = sclMain;
        this.mainLayout2 = mainLayout2;
        this.tvMoney = tvMoney;
        this.tvWithdrawTip = tvWithdrawTip;
        this.tvPayType = tvPayType;
        this.vLineOne = vLineOne;
    }

    /**
     * Implementations must mark the value dirty and request a rebind so the pay-type label follows
     * it.
     */
    public abstract void setPayType(@Nullable Integer payType);

    /**
     * Implementations must rebind the click listeners to the new handler; null is accepted.
     */
    public abstract void setHandler(@Nullable NewTwoWithdrawSuccessDialog.WithdrawSuccessCallback handler);
}
