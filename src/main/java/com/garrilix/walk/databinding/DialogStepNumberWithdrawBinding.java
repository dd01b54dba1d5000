package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding for dialog_step_number_withdraw: steps, withdraw button, rule text and close. */
public abstract class DialogStepNumberWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvStep;
    @NonNull
    public final TextView tvWithdraw;
    @NonNull
    public final TextView tvRule;
    @NonNull
    public final View ivClose;

    /**
     * Takes the views the subclass already found in the inflated root and holds them for the
     * binding's whole life.
     */
    protected DialogStepNumberWithdrawBinding(Object component, View root, int localFieldCount, TextView tvStep, TextView tvWithdraw, TextView tvRule, View ivClose) {
        super(component, root, localFieldCount);
        this.tvStep = tvStep;
        this.tvWithdraw = tvWithdraw;
        this.tvRule = tvRule;
        this.ivClose = ivClose;
    }
}
