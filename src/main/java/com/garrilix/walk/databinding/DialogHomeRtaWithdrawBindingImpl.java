package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog;

/**
 * Binds controller to the withdraw button layout and the close button.
 */
public class DialogHomeRtaWithdrawBindingImpl extends DialogHomeRtaWithdrawBinding {
    /**
     * Starts with all bits set. Bit 0x1 marks the controller, and 0x2 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogHomeRtaWithdrawBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0, root.findViewById(R.id.adHintTv), root.findViewById(R.id.withdrawBtnLay), root.findViewById(R.id.withdrawBtnTv), root.findViewById(R.id.btnClose));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setController(@Nullable HomeRtaWithdrawDialog.Controller controller) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // controller.
        mController = controller;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.controller hear of the change before the rebind is queued.
        notifyPropertyChanged(BR.controller);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.controller is taken. Any other id returns false, and a value of another type
        // throws ClassCastException.
        if (variableId != BR.controller) return false;
        setController((HomeRtaWithdrawDialog.Controller) variable);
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
        // The lambdas capture this local, so each listener calls the controller that was set at
        // this pass.
        HomeRtaWithdrawDialog.Controller controller = mController;
        // The click goes to the layout withdrawBtnLay rather than to the label withdrawBtnTv
        // inside it. A null controller removes both listeners.
        withdrawBtnLay.setOnClickListener(controller == null ? null : v -> controller.onWithdrawClick());
        btnClose.setOnClickListener(controller == null ? null : v -> controller.onCloseClick());
    }
}
