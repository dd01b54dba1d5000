/*
 * Binds the withdraw-success dialog layout to two variables, a pay type and a click handler, using
 * a dirty-flag bitmask. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views they touch. The pay type picks the text and start icon of tvPayType, and two click
 * listeners forward to whatever handler is set at click time.
 */
package com.garrilix.walk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.NewTwoWithdrawSuccessDialog;

import unnamed.AppNameHelper;
import unnamed.ClickDispatcher;

/**
 * Acts as the ClickDispatcher.ClickCallback for the two listeners it creates, so their clicks come
 * back through onCallbackClick by numeric id.
 */
public class DialogNewTwoWithdrawSuccessBindingImpl extends DialogNewTwoWithdrawSuccessBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers views without binding expressions so mapBindings places them at slots 4 to 10;
        // the lower slots hold the root and the views found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_title, 4);
        sViewsWithIds.put(R.id.scl_main, 5);
        sViewsWithIds.put(R.id.v_line_one, 6);
        sViewsWithIds.put(R.id.iv_withdraw_certificate, 7);
        sViewsWithIds.put(R.id.tv_money, 8);
        sViewsWithIds.put(R.id.tv_withdraw_tip, 9);
        sViewsWithIds.put(R.id.fl_ad_container, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback5;

    public DialogNewTwoWithdrawSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one slot for each index 0 to 10 read by the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogNewTwoWithdrawSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[10]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (ShapeConstraintLayout) bindings[5]
            , (ShapeTextView) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[1]
            , (View) bindings[6]
            );
        // Clearing the tags that data binding used to locate these views leaves the tags free; the
        // root gets its own tag through setRootTag.
        this.clkGo.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mainLayout2.setTag(null);
        this.tvPayType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickDispatcher(this, 2);
        mCallback5 = new ClickDispatcher(this, 1);
        // Replaces the all-ones initial mask with only the invalidateAll bit 0x4, which still
        // passes the 0x6 and 0x4 tests, so the first bind sets listeners, text and icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping other pending bits; 0x4 alone is enough
                // because every branch that updates views tests a mask containing 0x4 or a bit
                // derived from one.
                mDirtyFlags = 0x4L;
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
        if (BR.handler == variableId) {
            setHandler((NewTwoWithdrawSuccessDialog.WithdrawSuccessCallback) variable);
        }
        else if (BR.payType == variableId) {
            setPayType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayType(@Nullable Integer payType) {
        this.mPayType = payType;
        synchronized(this) {
            // Bit 0x2 is part of the 0x6 mask in executeBindings, so a new pay type refreshes
            // tvPayType's text and icon on the next bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.payType);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable NewTwoWithdrawSuccessDialog.WithdrawSuccessCallback handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Bit 0x1 is not in any mask that executeBindings tests: the handler matters only when
            // a click arrives, and mHandler is read again at that point.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter running during this
            // bind marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer payType = mPayType;
        boolean payTypeIsWechat = false;
        String payTypeText = null;
        Drawable payTypeDrawable = null;
        String wechatText = null;
        String alipayText = null;

        // Runs on a pay type change or a full invalidation; a null pay type unboxes to 0 and so
        // takes the Alipay branch.
        if ((dirtyFlags & 0x6L) != 0) {
            // pay type 1 means WeChat, anything else Alipay
            payTypeIsWechat = ViewDataBinding.safeUnbox(payType) == 1;
            if ((dirtyFlags & 0x6L) != 0) {
                if (payTypeIsWechat) {
                    // These local bits record which text is needed so the next block builds only
                    // that one: pay type 1 adds 0x10 and 0x40, any other value adds 0x8 and 0x20.
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            payTypeDrawable = AppCompatResources.getDrawable(this.tvPayType.getContext(),
                    payTypeIsWechat ? R.drawable.icon_withdraw_wechat : R.drawable.ic_alipay_corner);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Both texts share this suffix; each is a fixed prefix plus the suffix, and the Alipay
            // text also starts with getPayPrefix().
            String suffix = AppNameHelper.getSuffix();
            if ((dirtyFlags & 0x10L) != 0) {
                wechatText = "\u5fae\u4fe1" + suffix;
            }
            if ((dirtyFlags & 0x8L) != 0) {
                alipayText = AppNameHelper.getPayPrefix() + "\u5b9d" + suffix;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Picks whichever text was built above; the other one stays null.
            payTypeText = payTypeIsWechat ? wechatText : alipayText;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on the full invalidation pass, so later setPayType or
            // setHandler calls do not reattach them.
            this.clkGo.setOnClickListener(mCallback6);
            this.mainLayout2.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The text and start drawable are always set together, so the icon matches the pay
            // type text.
            TextViewBindingAdapter.setText(this.tvPayType, payTypeText);
            TextViewBindingAdapter.setDrawableStart(this.tvPayType, payTypeDrawable);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                NewTwoWithdrawSuccessDialog.WithdrawSuccessCallback handler = mHandler;
                if (handler != null) {
                    handler.onCloseClick();
                }
            }
        } else {
            NewTwoWithdrawSuccessDialog.WithdrawSuccessCallback handler = mHandler;
            if (handler != null) {
                handler.onContainerClick();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): payType
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): payType != 1
        flag 4 (0x10L): payType == 1
        flag 5 (0x20L): payType != 1
        flag 6 (0x40L): payType == 1
    flag mapping end*/
}
