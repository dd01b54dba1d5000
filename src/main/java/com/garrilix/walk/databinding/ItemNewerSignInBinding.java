package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding for item_newer_sign_in: one day of the newcomer sign-in grid. */
public abstract class ItemNewerSignInBinding extends ViewDataBinding {
    @NonNull
    public final View layoutBg;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvSubscript;
    @NonNull
    public final TextView tvSuperscript;
    @NonNull
    public final View ivOutDate;

    /**
     * Holds one day cell's views. No variable exists, so the day, amount, corner labels and
     * expired mark are set from outside the binding.
     */
    protected ItemNewerSignInBinding(Object component, View root, int localFieldCount, View layoutBg, TextView tvDay, TextView tvMoney, TextView tvSubscript, TextView tvSuperscript, View ivOutDate) {
        super(component, root, localFieldCount);
        this.layoutBg = layoutBg;
        this.tvDay = tvDay;
        this.tvMoney = tvMoney;
        this.tvSubscript = tvSubscript;
        this.tvSuperscript = tvSuperscript;
        this.ivOutDate = ivOutDate;
    }
}
