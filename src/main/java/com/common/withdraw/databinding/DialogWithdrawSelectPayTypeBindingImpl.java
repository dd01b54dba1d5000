/*
 * Binds the select-pay-type dialog by writing six texts on the first binding pass and on any pass
 * after invalidateAll. Each text joins fixed literals with values from AppNameHelper. The
 * constructor fills a 14-slot view array, passes slots to the parent, clears the tags of the views
 * it writes, and schedules a pass. Dirty state is one long guarded by this object's monitor;
 * executeBindings snapshots and clears it, then writes the texts only when bit 0x1 was set.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

import unnamed.AppNameHelper;

public class DialogWithdrawSelectPayTypeBindingImpl extends DialogWithdrawSelectPayTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 7);
        sViewsWithIds.put(R.id.wx_select_layout, 8);
        sViewsWithIds.put(R.id.wx_iv, 9);
        sViewsWithIds.put(R.id.wx_select_iv, 10);
        sViewsWithIds.put(R.id.zfb_select_layout, 11);
        sViewsWithIds.put(R.id.zfb_iv, 12);
        sViewsWithIds.put(R.id.zfb_select_iv, 13);
    }
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public DialogWithdrawSelectPayTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are needed: the root in slot 0 plus slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawSelectPayTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must line up with the parent's parameters: 7 goes to closeIv, 2 to wxTv, 4 to
        // aliTv, 1 to selectTypeTv, 6 to confirmBtn, 8 to wxSelectLayout, 10 to wxSelectIv, 11 to
        // zfbSelectLayout and 13 to zfbIv.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            );
        // The root and the five text views written in executeBindings have their tags cleared.
        // setRootTag then stores this binding on the root.
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.wxTv.setTag(null);
        this.aliTv.setTag(null);
        this.selectTypeTv.setTag(null);
        this.confirmBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; setting it makes the next pass rewrite all six texts.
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
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so an invalidateAll that arrives during
            // the writes sets the flag again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor's invalidateAll leaves mDirtyFlags at 0x1. The first pass sees
        // 0x1 & 0x1 = 1 and writes all six texts, then leaves the flag at 0. Later passes skip the
        // writes until invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0) {
            // Text is built during the pass, so the views show whatever AppNameHelper returns at
            // that moment.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, "最低0.3" + AppNameHelper.minUnit());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, "任意" + AppNameHelper.amountWord());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wxTv, "微信" + AppNameHelper.withdrawWord());
            // aliTv's text joins two AppNameHelper values around a fixed literal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aliTv, AppNameHelper.alipayPrefix() + "宝" + AppNameHelper.withdrawWord());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectTypeTv, "请选择" + AppNameHelper.withdrawWord() + "方式");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmBtn, "立即" + AppNameHelper.withdrawWord());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
