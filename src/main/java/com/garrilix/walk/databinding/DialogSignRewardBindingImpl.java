package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.SignRewardDialog;

/**
 * Binds handler to the close button, the sign button and the ad tip.
 */
public class DialogSignRewardBindingImpl extends DialogSignRewardBinding {
    /**
     * Starts with all bits set. Bit 0x1 marks the handler, and 0x2 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogSignRewardBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0, root.findViewById(R.id.adContainer), root.findViewById(R.id.btnSign),
                root.findViewById(R.id.ivClose), root.findViewById(R.id.stvAdTip));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable SignRewardDialog.ActionHandler handler) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // handler.
        mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.handler hear of the change before the rebind is queued.
        notifyPropertyChanged(BR.handler);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.handler is taken. Any other id returns false, and a value of another type throws
        // ClassCastException.
        if (variableId != BR.handler) return false;
        setHandler((SignRewardDialog.ActionHandler) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind of every binding expression.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The lambdas capture this local, so each listener calls the handler that was set at this
        // pass.
        SignRewardDialog.ActionHandler handler = mHandler;
        ivClose.setOnClickListener(handler == null ? null : v -> handler.onCloseClick());
        // One listener serves both the sign button and the tip, and both call onAdTipClick. A null
        // handler removes it from both.
        View.OnClickListener adTip = handler == null ? null : v -> handler.onAdTipClick();
        btnSign.setOnClickListener(adTip);
        stvAdTip.setOnClickListener(adTip);
    }
}
