package com.garrilix.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.sleep.R;
import com.garrilix.sleep.BrIds;
import com.garrilix.sleep.ui.fragment.SleepRecordReadyFragment;

public class FragmentSleepRecordReadyBindingImpl extends FragmentSleepRecordReadyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, which holds the title_bar_white include (slot 1).
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Include slot 1 becomes bindings[1], typed as TitleBarWhiteBinding.
        sIncludes.setIncludes(0, new String[]{"title_bar_white"}, new int[]{1}, new int[]{R.layout.title_bar_white});
        sViewsWithIds = new SparseIntArray();
        // statusBar lands in slot 2 and recordButton in slot 3, matching the casts in the
        // constructor.
        sViewsWithIds.put(R.id.statusBar, 2);
        sViewsWithIds.put(R.id.recordButton, 3);
    }

    private long mDirtyFlags = -1L;

    public FragmentSleepRecordReadyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, include, statusBar and recordButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSleepRecordReadyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, so only field 0 can report a change in onFieldChange.
        super(bindingComponent, root, 1, (TitleBarWhiteBinding) bindings[1], (TextView) bindings[3], (View) bindings[2]);
        // Registered as contained so the include is handled together with this binding.
        setContainedBinding(this.titleBarLayout);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a bit other than field 0's change bit (0x1).
            mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so a full rebind reaches it.
        titleBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or the include has work.
        return titleBarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BrIds.PROXY == variableId) {
            setProxyClick((SleepRecordReadyFragment.ProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setProxyClick(@Nullable SleepRecordReadyFragment.ProxyClick proxyClick) {
        // Only stores the value. It sets no dirty flag and requests no rebind.
        this.mProxyClick = proxyClick;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include follows the same lifecycle owner.
        titleBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BrIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Only the include has bindings to run.
        executeBindingsOn(titleBarLayout);
    }
}
