package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.WithdrawFailDialog;

public class DialogWithdrawFailBindingImpl extends DialogWithdrawFailBinding {
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogWithdrawFailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0, root.findViewById(R.id.adContainer), root.findViewById(R.id.tvMessage),
                root.findViewById(R.id.tvChannel), root.findViewById(R.id.btnRetry), root.findViewById(R.id.btnBind));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickHandler(@Nullable WithdrawFailDialog.FailDialogClickHandler clickHandler) {
        mClickHandler = clickHandler;
        synchronized (this) {
            // 0x1 marks the click handler dirty. The OR keeps an earlier full-invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.clickHandler) return false;
        // A value not of type FailDialogClickHandler makes this cast throw.
        setClickHandler((WithdrawFailDialog.FailDialogClickHandler) variable);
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
        // Read once into a local so both listeners use the same handler, even if setClickHandler
        // runs again before they fire.
        WithdrawFailDialog.FailDialogClickHandler handler = mClickHandler;
        // A null handler clears both listeners rather than leaving the old ones attached.
        btnRetry.setOnClickListener(handler == null ? null : v -> handler.onRetryClick());
        btnBind.setOnClickListener(handler == null ? null : v -> handler.onBindClick());
    }
}
