/*
 * Concrete binding for the bind-pay dialog. The constructor collects the inflated views into an
 * eight-slot array using an id table, passes the slots to the parent constructor, tags the root
 * and schedules a first binding pass. Pending work is one long flag field guarded by this object's
 * monitor: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 * executeBindings writes no view property, so a pass only resets the flag.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

public class DialogWithdrawBindPayBindingImpl extends DialogWithdrawBindPayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.shape_bg, 2);
        sViewsWithIds.put(R.id.pay_type_iv, 3);
        sViewsWithIds.put(R.id.pay_type_tv, 4);
        sViewsWithIds.put(R.id.bind_desc_tv, 5);
        sViewsWithIds.put(R.id.bind_tv, 6);
        sViewsWithIds.put(R.id.tt_ad_container, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogWithdrawBindPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots are needed: the root in slot 0 plus the seven ids from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawBindPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must match the parent's parameter order: 5 goes to bindDescTv, 6 to bindTv,
        // 1 to closeIv, 3 to payTypeIv and 4 to payTypeTv. A change to the id table has to be
        // mirrored here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so a later bind
        // on the same view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used here; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for every variableId.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is written during a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
