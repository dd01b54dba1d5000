package com.common.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.common.setting.BrIds;
import com.common.setting.R;
import com.common.setting.ui.fragment.ToolSettingFragment;
import com.hjq.shape.layout.ShapeRecyclerView;

import unnamed.ViewClickListener;

/** The back row (binding_1) calls click.finishHost(). */
public class ToolFragmentSettingBindingImpl extends ToolFragmentSettingBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // rcl_data is mapped by id only, at index 2; index 1 is the back row and 0 the root.
        sViewsWithIds.put(R.id.rcl_data, 2);
    }

    private final View backView;
    private final View.OnClickListener backCallback;
    /**
     * -1 until invalidateAll sets 0x2, the only flag, which means the listener must be installed.
     */
    private long mDirtyFlags = -1L;

    public ToolFragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ToolFragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: nothing observable is watched, so onFieldChange never marks the binding
        // dirty.
        super(bindingComponent, root, 0, (ShapeRecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        backView = (View) bindings[1];
        backView.setTag(null);
        setRootTag(root);
        backCallback = new ViewClickListener(this, 1);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is declined by returning false.
        if (BrIds.CLICK != variableId) return false;
        setClick((ToolSettingFragment.BackHandler) variable);
        return true;
    }

    @Override
    public void setClick(@Nullable ToolSettingFragment.BackHandler click) {
        // No dirty flag is set: onClick reads mClick at tap time.
        this.mClick = click;
        notifyPropertyChanged(BrIds.CLICK);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Set only on a full invalidation; the listener reads mClick when the row is tapped.
        if ((dirtyFlags & 0x2L) != 0) backView.setOnClickListener(backCallback);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ToolSettingFragment.BackHandler click = mClick;
        // With no handler set, the tap is ignored.
        if (click != null) click.finishHost();
    }
}
