/*
 * Binds the success dialog. On the first pass, and on any pass after invalidateAll, it sizes the
 * two images, sets the continue button's text and margin, and sets the title text. Sizes and
 * margins come from fixed numbers handed to ScreenScaleBinding; texts join fixed literals with
 * AppNameHelper values. The constructor fills a nine-slot view array, clears the tags of the views
 * it writes and schedules a pass. Dirty state is one long guarded by this object's monitor.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

import unnamed.AppNameHelper;
import unnamed.ScreenScaleBinding;

public class DialogWithdrawSuccessNewBindingImpl extends DialogWithdrawSuccessNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 5);
        sViewsWithIds.put(R.id.money_tv, 6);
        sViewsWithIds.put(R.id.desc_tv, 7);
        sViewsWithIds.put(R.id.bottom_text_tv, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogWithdrawSuccessNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots are needed: the root in slot 0 plus slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawSuccessNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match the parent's parameters: 1 goes to firstImageIv, 3 to secondImageIv,
        // 8 to bottomTextTv, 5 to closeIv, 7 to descTv, 4 to continueBtn, 6 to moneyTv and 2 to
        // titleTv.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on the root and on the four views written in executeBindings;
        // setRootTag then records this binding on the root.
        this.firstImageIv.setTag(null);
        this.secondImageIv.setTag(null);
        this.continueBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; setting it makes the next pass redo every write.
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so an invalidateAll during the writes
            // still leaves a pass pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null unless bit 0x1 is set, but it is only read inside the block guarded by the
        // same bit.
        java.lang.String titleTvJavaLangStringWithdrawSApp = null;
        if ((dirtyFlags & 0x1L) != 0) {
            titleTvJavaLangStringWithdrawSApp = AppNameHelper.withdrawWord() + "申请成功";
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The numeric arguments are fixed, so every pass applies the same values; how
            // ScreenScaleBinding applies them is defined in that class.
            ScreenScaleBinding.setViewSize(this.firstImageIv, 282, 0, 0);
            ScreenScaleBinding.setViewSize(this.secondImageIv, 230, 184, 0);
            // The button text is built during the pass from a fixed literal and the current
            // AppNameHelper value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueBtn, "继续" + AppNameHelper.continueSuffix());
            ScreenScaleBinding.setViewMargin(this.continueBtn, 32, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, titleTvJavaLangStringWithdrawSApp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
