/*
 * Concrete binding for fragment_tool_mine that wires up its one included layout and keeps a
 * dirty-bit mask. Construction maps the view tree into four slots (root, included user info,
 * recycler, button text), registers the include as a contained binding, then invalidates
 * everything so the first pass runs. Bit 0x1 marks a whole-object change of the include and 0x2
 * comes from invalidateAll. executeBindings clears the mask and delegates to the include, and
 * invalidation, pending state and the lifecycle owner are all forwarded to userInfo as well.
 */
package com.common.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.common.setting.BrIds;
import com.common.setting.R;

public class FragmentToolMineBindingImpl extends FragmentToolMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        // IncludedLayouts(4) sizes the table to the four binding slots; setIncludes(0, ...) says
        // the view in slot 0 contains the common_user_info_second include, bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"common_user_info_second"},
                new int[]{1},
                new int[]{R.layout.common_user_info_second});
        // Views that have ids but no binding expressions get fixed slots: rcl_data goes to 2 and
        // tv_btn_id to 3, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcl_data, 2);
        sViewsWithIds.put(R.id.tv_btn_id, 3);
    }

    public FragmentToolMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentToolMineBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the count of local observable fields; local field 0 is the user-info include
        // that onFieldChange handles.
        super(bindingComponent, root, 1,
                (com.common.setting.databinding.CommonUserInfoSecondBinding) bindings[1],
                (com.hjq.shape.layout.ShapeRecyclerView) bindings[2],
                (TextView) bindings[3]);
        // Registering the include lets its changes reach onFieldChange and ties its rebinds to
        // this binding.
        setContainedBinding(this.userInfo);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: any earlier bits are replaced by 0x2, which is still
            // enough to make hasPendingBindings report true.
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, because executeBindings only forwards to it.
        userInfo.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here even when this mask is 0.
        if (userInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((com.common.setting.databinding.CommonUserInfoSecondBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BrIds.ALL) sets bit 0x1; any other field id returns false and
     * marks nothing.
     */
    private boolean onChangeUserInfo(com.common.setting.databinding.CommonUserInfoSecondBinding UserInfo, int fieldId) {
        if (fieldId == BrIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Every bit is cleared without being read; the only work left is running the include's
            // pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(userInfo);
    }
}
