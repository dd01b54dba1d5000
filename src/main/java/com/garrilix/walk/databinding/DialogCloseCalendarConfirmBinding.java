package com.garrilix.walk.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.garrilix.walk.dialog.CloseCalendarConfirmDialog;

/** Binding for dialog_close_calendar_confirm: close and confirm buttons; clickHandler takes the clicks. */
public abstract class DialogCloseCalendarConfirmBinding extends ViewDataBinding {
    /**
     * Typed as View because only their click listeners are bound.
     */
    @NonNull
    public final View tvClose;
    @NonNull
    public final View tvConfirm;

    /**
     * Set through setClickHandler. While it is null, executeBindings removes both click listeners.
     */
    @Bindable
    protected CloseCalendarConfirmDialog.ClickHandler mClickHandler;

    protected DialogCloseCalendarConfirmBinding(Object component, View root, int localFieldCount, View tvClose, View tvConfirm) {
        super(component, root, localFieldCount);
        this.tvClose = tvClose;
        this.tvConfirm = tvConfirm;
    }

    /**
     * Implementations must mark the field dirty and request a rebind so the listeners follow the
     * new handler.
     */
    public abstract void setClickHandler(@Nullable CloseCalendarConfirmDialog.ClickHandler clickHandler);

    /**
     * Null until a handler is set.
     */
    @Nullable
    public CloseCalendarConfirmDialog.ClickHandler getClickHandler() {
        return mClickHandler;
    }
}
