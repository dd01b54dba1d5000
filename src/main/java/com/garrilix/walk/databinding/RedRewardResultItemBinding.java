package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.bean.reward.UserRedBean;

/** Binding for red_reward_result_item: one user's red packet. */
public abstract class RedRewardResultItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvMoney;

    /**
     * The row's user. Set it through setItem so the name and amount are rebound; a null item
     * blanks both texts.
     */
    @Bindable
    protected UserRedBean mItem;

    protected RedRewardResultItemBinding(Object component, View root, int localFieldCount, TextView tvName, TextView tvMoney) {
        super(component, root, localFieldCount);
        this.tvName = tvName;
        this.tvMoney = tvMoney;
    }

    public abstract void setItem(@Nullable UserRedBean item);

    @Nullable
    public UserRedBean getItem() {
        return mItem;
    }
}
