package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.WithdrawSuccessDialog;

public class DialogWithdrawSuccessBindingImpl extends DialogWithdrawSuccessBinding {
    /**
     * -1 keeps every bit dirty until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogWithdrawSuccessBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0, root.findViewById(R.id.adContainer), root.findViewById(R.id.layoutBg), root.findViewById(R.id.tvChannelName), root.findViewById(R.id.ivChannel), root.findViewById(R.id.tvCongrats), root.findViewById(R.id.tvTip), root.findViewById(R.id.ivButton), root.findViewById(R.id.tvAmount), root.findViewById(R.id.ivClose));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickHandler(@Nullable WithdrawSuccessDialog.SuccessDialogClickHandler clickHandler) {
        mClickHandler = clickHandler;
        synchronized (this) {
            // Bit 0x1 is the handler and 0x2, from invalidateAll, is the full rebind. The OR keeps
            // both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.clickHandler) return false;
        // The cast is unchecked, so another type under BR.clickHandler throws ClassCastException.
        setClickHandler((WithdrawSuccessDialog.SuccessDialogClickHandler) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Copied to a local so the lambdas keep this handler. A later setClickHandler takes effect
        // only after its own rebind.
        WithdrawSuccessDialog.SuccessDialogClickHandler handler = mClickHandler;
        // ivClose goes to onCloseClick and ivButton to onConfirmClick. A null handler clears both.
        ivClose.setOnClickListener(handler == null ? null : v -> handler.onCloseClick());
        ivButton.setOnClickListener(handler == null ? null : v -> handler.onConfirmClick());
    }
}
