package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.CloseCalendarConfirmDialog;

/**
 * Binds clickHandler to the close and confirm buttons.
 */
public class DialogCloseCalendarConfirmBindingImpl extends DialogCloseCalendarConfirmBinding {
    /**
     * Starts with all bits set. Bit 0x1 marks the handler, and 0x2 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogCloseCalendarConfirmBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Views are looked up by id under the root.
        super(component, root, 0, root.findViewById(R.id.tvClose), root.findViewById(R.id.tvConfirm));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickHandler(@Nullable CloseCalendarConfirmDialog.ClickHandler clickHandler) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // handler.
        mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.clickHandler hear of the change before the rebind is queued.
        notifyPropertyChanged(BR.clickHandler);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.clickHandler is taken. Any other id returns false, and a value of another type
        // throws ClassCastException on the cast.
        if (variableId != BR.clickHandler) return false;
        setClickHandler((CloseCalendarConfirmDialog.ClickHandler) variable);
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
        CloseCalendarConfirmDialog.ClickHandler handler = mClickHandler;
        // A null handler removes the listeners instead of leaving old ones in place.
        tvClose.setOnClickListener(handler == null ? null : v -> handler.onCloseClick());
        tvConfirm.setOnClickListener(handler == null ? null : v -> handler.onConfirmClick());
    }
}
