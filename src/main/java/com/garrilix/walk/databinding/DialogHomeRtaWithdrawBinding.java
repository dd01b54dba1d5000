package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.dialog.HomeRtaWithdrawDialog;

/** Binding for dialog_home_rta_withdraw: the withdraw button, its label, the ad hint and close. */
public abstract class DialogHomeRtaWithdrawBinding extends ViewDataBinding {
    /**
     * Views are found by id. Only withdrawBtnLay and btnClose get click listeners from the
     * controller.
     */
    @NonNull
    public final TextView adHintTv;
    @NonNull
    public final View withdrawBtnLay;
    @NonNull
    public final TextView withdrawBtnTv;
    @NonNull
    public final View btnClose;

    /**
     * Set through setController. While it is null, executeBindings removes both click listeners.
     */
    @Bindable
    protected HomeRtaWithdrawDialog.Controller mController;

    protected DialogHomeRtaWithdrawBinding(Object component, View root, int localFieldCount, TextView adHintTv, View withdrawBtnLay, TextView withdrawBtnTv, View btnClose) {
        super(component, root, localFieldCount);
        this.adHintTv = adHintTv;
        this.withdrawBtnLay = withdrawBtnLay;
        this.withdrawBtnTv = withdrawBtnTv;
        this.btnClose = btnClose;
    }

    /**
     * Implementations must mark the field dirty and request a rebind so the listeners follow the
     * new controller.
     */
    public abstract void setController(@Nullable HomeRtaWithdrawDialog.Controller controller);

    /**
     * Null until a controller is set.
     */
    @Nullable
    public HomeRtaWithdrawDialog.Controller getController() {
        return mController;
    }
}
