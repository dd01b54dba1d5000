package com.garrilix.earn_appWidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.earn_appWidget.BrIds;
import com.garrilix.earn_appWidget.R;
import com.garrilix.earn_appWidget.ui.dialog.ConfirmAddEarnWidgetDialog;

import unnamed.ViewClickListener;

/** The cancel button (source 1) calls handler.cancel(), the add button (source 2) handler.confirm(). */
public class DialogConfirmAddEarnWidgetBindingImpl extends DialogConfirmAddEarnWidgetBinding
        implements ViewClickListener.ClickHandler {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 3 and 4 of the five mapped views. 0 to 2 are the root, cancel and add views,
        // which are found by tag.
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.txt_title_desc, 4);
    }

    private final View cancelView;
    private final View confirmView;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogConfirmAddEarnWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogConfirmAddEarnWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        cancelView = (View) bindings[1];
        cancelView.setTag(null);
        confirmView = (View) bindings[2];
        confirmView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag executeBindings checks; it makes the next pass install the
            // click listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false.
        if (BrIds.HANDLER != variableId) return false;
        setHandler((ConfirmAddEarnWidgetDialog.ClickHandler) variable);
        return true;
    }

    @Override
    public void setHandler(@Nullable ConfirmAddEarnWidgetDialog.ClickHandler handler) {
        this.mHandler = handler;
        // No dirty bit is set, so the listeners stay. onClick reads mHandler at click time, so a
        // new handler takes effect at once.
        notifyPropertyChanged(BrIds.HANDLER);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a flag set after the read is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are rebuilt only after a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            cancelView.setOnClickListener(new ViewClickListener(this, 1));
            confirmView.setOnClickListener(new ViewClickListener(this, 2));
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ConfirmAddEarnWidgetDialog.ClickHandler handler = mHandler;
        // A click with no handler set does nothing.
        if (handler == null) return;
        // Source 1 cancels; any other source id, including 2, confirms.
        if (sourceId == 1) handler.cancel();
        else handler.confirm();
    }
}
