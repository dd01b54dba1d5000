/*
 * Concrete binding for fragment_log_out that keeps two things in sync: the visibility of both
 * action buttons, taken from the view model's logOutResult LiveData, and the buttons' click
 * listeners, which forward to the click proxy. Setters and LiveData changes set bits in
 * mDirtyFlags and request a rebind; executeBindings snapshots and clears those bits under the
 * lock, then updates only what the bits call for. The LiveData is observed through local field
 * slot 0, so onFieldChange marks it dirty when its value changes.
 */
package com.common.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.setting.BrIds;
import com.common.setting.R;
import com.common.setting.ui.fragment.ToolLogOutFragment;
import com.common.setting.ui.viewmodel.LogOutViewModel;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.webview.JLWebView;

import unnamed.ViewClickListener;

/**
 * Shows both buttons once the notice page has loaded (viewModel.logOutResult) and forwards their clicks to
 * the click proxy.
 */
public class FragmentLogOutBindingImpl extends FragmentLogOutBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three views untouched by executeBindings are found by id; slot 0 (root) and
        // slots 1 and 2 (the buttons) come from their layout tags, six slots in total.
        sViewsWithIds.put(R.id.fl_status_bar, 3);
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.webview_id, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback10;

    /**
     * Starts with all bits set, so the binding is pending until the constructor's invalidateAll
     * replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentLogOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLogOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observed slot used for the LiveData;
        // tvButtonOne is slot 2 and tvButtonTwo slot 1.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (TitleBar) bindings[4]
            , (ShapeTextView) bindings[2]
            , (ShapeTextView) bindings[1]
            , (JLWebView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvButtonOne.setTag(null);
        this.tvButtonTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new ViewClickListener(this, 1);
        // Callback id 1 calls toClearUser and id 2 calls onToggleCheck.
        mCallback10 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone makes the next executeBindings rebuild visibility and attach both
                // listeners, since the 0xb and 0x8 masks both include it.
                mDirtyFlags = 0x8L;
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
        // BrIds.MISC_ID carries the view model and BrIds.CLICK the click proxy; other ids return false,
        // and a value of the wrong type throws ClassCastException.
        if (BrIds.MISC_ID == variableId) {
            setViewModel((LogOutViewModel) variable);
        }
        else if (BrIds.CLICK == variableId) {
            setClick((ToolLogOutFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LogOutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside the 0xb mask, so the next pass re-reads the LiveData from the new
            // model and re-registers it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BrIds.MISC_ID);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable ToolLogOutFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 is not in any mask executeBindings checks; onClick reads mClick directly, so the
            // new proxy works without rebinding listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BrIds.CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered in executeBindings; unknown slots report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowWithdraw((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowWithdraw(MutableLiveData<Boolean> ViewModelShowWithdraw, int fieldId) {
        // A LiveData value change arrives as BrIds.ALL; returning true schedules a rebind with flag
        // 0x1 set.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowWithdrawViewVISIBLEViewGONE = 0;
        LogOutViewModel viewModel = mViewModel;
        boolean viewModelShowWithdrawGetValue = false;
        LiveData<Boolean> viewModelShowWithdraw = null;
        java.lang.Boolean viewModelShowWithdrawGetValueJavaLangBooleanFalse = null;

        // 0xb covers the LiveData (0x1), the view model (0x2) and a full rebind (0x8), leaving out
        // the click proxy (0x4).
        if ((dirtyFlags & 0xbL) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // read viewModel.showWithdraw
                if (viewModelJavaLangObjectNull) {

                    viewModelShowWithdraw = viewModel.getLogOutResult();
                }
                // Registering on every pass moves the observation to the current LiveData; a null
                // view model passes null and drops the old observation. LiveData is only observed
                // while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelShowWithdraw);


                // safeUnbox turns a null value into false, so a missing model, LiveData or value
                // all count as false.
                if (viewModelShowWithdraw != null) {
                    // read viewModel.showWithdraw.getValue()
                    viewModelShowWithdrawGetValue = ViewDataBinding.safeUnbox(viewModelShowWithdraw.getValue());
                }


                // True when the result is false, which picks GONE; example: a null value gives
                // false, then GONE, while true gives VISIBLE, so the buttons appear only for true.
                viewModelShowWithdrawGetValueJavaLangBooleanFalse = (viewModelShowWithdrawGetValue) == (false);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelShowWithdrawGetValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.showWithdraw.getValue() ? View.VISIBLE : View.GONE
                viewModelShowWithdrawViewVISIBLEViewGONE = ((viewModelShowWithdrawGetValueJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Both buttons always share one visibility.
        if ((dirtyFlags & 0xbL) != 0) {
            this.tvButtonOne.setVisibility(viewModelShowWithdrawViewVISIBLEViewGONE);
            this.tvButtonTwo.setVisibility(viewModelShowWithdrawViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind; they never need replacing because each
        // holds a fixed callback id.
        if ((dirtyFlags & 0x8L) != 0) {
            // tvButtonOne gets callback 2 (onToggleCheck) and tvButtonTwo callback 1
            // (toClearUser).
            this.tvButtonOne.setOnClickListener(mCallback10);
            this.tvButtonTwo.setOnClickListener(mCallback11);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.showWithdraw
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): click
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.showWithdraw.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.showWithdraw.getValue() ? View.VISIBLE : View.GONE
        flag mapping end*/
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // Reads the proxy at click time, so the latest setClick value is used.
        ToolLogOutFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        // A null proxy drops the click; ids other than 1 and 2 are ignored.
        if (clickJavaLangObjectNull) {
            switch(callbackArg_0) {
                case 1: {
                    // click.toClearUser()
                    click.toClearUser();
                    break;
                }
                case 2: {
                    // click.onToggleCheck()
                    click.onToggleCheck();
                    break;
                }
            }
        }
    }
}
