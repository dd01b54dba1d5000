package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.dialog.SignRewardDialog;

/** Binding for dialog_sign_reward: feed-ad container, sign button, countdown tip; handler takes the clicks. */
public abstract class DialogSignRewardBinding extends ViewDataBinding {
    /**
     * Holds the feed ad, which is added to it at runtime.
     */
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final View btnSign;
    @NonNull
    public final View ivClose;
    /**
     * The countdown tip. Its clicks go to the same handler action as btnSign.
     */
    @NonNull
    public final TextView stvAdTip;

    /**
     * Set through setHandler. While it is null, executeBindings removes all three click listeners.
     */
    @Bindable
    protected SignRewardDialog.ActionHandler mHandler;

    protected DialogSignRewardBinding(Object component, View root, int localFieldCount, FrameLayout adContainer,
            View btnSign, View ivClose, TextView stvAdTip) {
        super(component, root, localFieldCount);
        this.adContainer = adContainer;
        this.btnSign = btnSign;
        this.ivClose = ivClose;
        this.stvAdTip = stvAdTip;
    }

    /**
     * Implementations must mark the field dirty and request a rebind so the listeners follow the
     * new handler.
     */
    public abstract void setHandler(@Nullable SignRewardDialog.ActionHandler handler);

    @Nullable
    public SignRewardDialog.ActionHandler getHandler() {
        return mHandler;
    }
}
