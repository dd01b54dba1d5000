package com.garrilix.earn_appWidget.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.earn_appWidget.ui.dialog.ConfirmAddEarnWidgetDialog;

/** Binding for dialog_confirm_add_earn_widget: title, description, cancel and add buttons. */
public abstract class DialogConfirmAddEarnWidgetBinding extends ViewDataBinding {
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtTitleDesc;

    /**
     * Both buttons call this handler. It is set through setHandler, so the binding is notified.
     */
    @Bindable
    protected ConfirmAddEarnWidgetDialog.ClickHandler mHandler;

    /**
     * txtTitle and txtTitleDesc come from the bindings array at indexes 3 and 4.
     */
    protected DialogConfirmAddEarnWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView txtTitle, TextView txtTitleDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtTitle = txtTitle;
        this.txtTitleDesc = txtTitleDesc;
    }

    public abstract void setHandler(@Nullable ConfirmAddEarnWidgetDialog.ClickHandler handler);

    @Nullable
    public ConfirmAddEarnWidgetDialog.ClickHandler getHandler() {
        return mHandler;
    }
}
