/*
 * Concrete binding for the sleep record result layout. Construction maps the inflated tree into an
 * 11-slot array using the include table and the id-to-slot table from the static block. It then
 * passes the slots to the parent constructor, clears the mapping tags and stores itself on the
 * root. Rebinding is driven by mDirtyFlags. invalidateAll, or a full change notice from the
 * included title bar, sets bits and schedules a rebind, and executeBindings clears the bits and
 * runs the title bar's pending work. The view model and click proxy can both be passed by id
 * through setVariable.
 */
package com.garrilix.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.R;
import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.sleep.BrIds;
import com.garrilix.sleep.ui.fragment.SleepRecordResultFragment;
import com.garrilix.sleep.viewmodel.RecordViewModel;

public class FragmentSleepRecordResultBindingImpl extends FragmentSleepRecordResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    static {
        // The include sits inside slot 1, the content layout: one title_bar_white layout whose
        // binding lands in slot 2. The table is sized for all 11 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"title_bar_white"}, new int[]{2}, new int[]{R.layout.title_bar_white});
        // Views with an id but no binding expression get fixed slots 3 to 10. Slot 0 is the root
        // scroll view and slot 1 is the content layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.sleep.R.id.statusBar, 3);
        sViewsWithIds.put(com.garrilix.sleep.R.id.topRv, 4);
        sViewsWithIds.put(com.garrilix.sleep.R.id.resultHintTv, 5);
        sViewsWithIds.put(com.garrilix.sleep.R.id.contentLay, 6);
        sViewsWithIds.put(com.garrilix.sleep.R.id.emptyIv, 7);
        sViewsWithIds.put(com.garrilix.sleep.R.id.emptyTv, 8);
        sViewsWithIds.put(com.garrilix.sleep.R.id.resultRv, 9);
        sViewsWithIds.put(com.garrilix.sleep.R.id.tt_express_container, 10);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;


    public FragmentSleepRecordResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-element array in which each index is a slot number from the
        // tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentSleepRecordResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, id 0, which onFieldChange treats as
        // the title bar. Each cast follows the slot numbering: for example, contentLay's id maps
        // to 6, while the tagged content layout is slot 1.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (TitleBarWhiteBinding) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[9]
                , (FrameLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (FrameLayout) bindings[10]
                );
        // Links the included binding to this one, so a rebind the title bar requests is run
        // through this binding.
        setContainedBinding(this.titleBar);
        // Removes the tag mapBindings used to locate this view.
        this.contentLayout.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is the full-rebind bit. Assignment replaces any earlier bits, and the title
                // bar is invalidated as well so both rebind together.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit, or if the included title bar reports pending
        // work of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through and return false, telling the caller the variable does not
        // belong to this layout.
        if (BrIds.VIEW_MODEL == variableId) {
            setViewModel((RecordViewModel) variable);
        }
        else if (BrIds.PROXY == variableId) {
            setClickProxy((SleepRecordResultFragment.ResultProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecordViewModel ViewModel) {

    }

    @Override
    public void setClickProxy(@Nullable SleepRecordResultFragment.ResultProxy ClickProxy) {

    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar gets the same owner, so anything it observes follows the same
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title bar, is observed. A change reported for any other slot returns
        // false and is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleBar((TitleBarWhiteBinding) object, fieldId);
    }

    // marks the included title bar as dirty when it reports a change of all its fields
    private boolean onChangeTitleBar(TitleBarWhiteBinding titleBarBinding, int fieldId) {
        // Returning true makes the framework request a rebind. A notice naming a single field
        // returns false and leaves the flags unchanged.
        if (fieldId == BrIds.ALL) {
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
            // Clears all bits before binding. A change that arrives while the title bar binds
            // therefore sets fresh bits and causes another pass.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings now, inside this pass, rather than leaving it to
        // schedule its own.
        executeBindingsOn(titleBar);
    }
}
