/*
 * Concrete binding for fragment_zx that turns taps on three views into calls on the click proxy.
 * The constructor builds three listeners once, with ids 1, 2 and 3. executeBindings attaches them
 * only when bit 0x4, set by invalidateAll, is dirty, and onClick routes each id to the proxy read
 * from mFragment at tap time. Bit 0x2 marks a new proxy, but the listeners need no reattaching for
 * it because they look the proxy up on each tap. All access to the mask is synchronized on this.
 */
package com.common.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.setting.BrIds;
import com.common.setting.R;
import com.common.setting.ui.fragment.ToolLogOutFragment;

import unnamed.ViewClickListener;

public class FragmentZxBindingImpl extends FragmentZxBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        // There are no include layouts; the id-only views webview_id and usersetting_top take
        // slots 4 and 5 of the six-slot array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview_id, 4);
        sViewsWithIds.put(R.id.usersetting_top, 5);
    }

    public FragmentZxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentZxBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots 1 to 3 are the views that carry bindings; 0 local observable fields because
        // nothing here is observed.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (com.garrilix.common.webview.JLWebView) bindings[4]
                );
        // The tags of the bound views are cleared once their slots have been read.
        this.textButtonOne.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textButtonTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ViewClickListener(this, 2);
        mCallback3 = new ViewClickListener(this, 3);
        mCallback1 = new ViewClickListener(this, 1);
        // This must come after the listeners are created, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone drives the first pass; it replaces any earlier bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than these two returns false, telling the caller the variable is not held
        // here.
        if (BrIds.MISC_ID == variableId) {
            setModel((com.common.setting.ui.destroy.UserMeSettingModel) variable);
        }
        else if (BrIds.CLICK == variableId) {
            setFragment((ToolLogOutFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.common.setting.ui.destroy.UserMeSettingModel Model) {
    }
    @Override
    public void setFragment(@Nullable ToolLogOutFragment.ProxyClick Fragment) {
        // The field is written first, so a tap after this call already sees the new proxy.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies on BrIds.CLICK, then schedules a pass; that pass sees only 0x2 and attaches
        // nothing.
        notifyPropertyChanged(BrIds.CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: after invalidateAll the mask is 0x4, so all three listeners are set; after
            // only setFragment it is 0x2 and this block is skipped.
            this.textButtonOne.setOnClickListener(mCallback1);
            this.imageView.setOnClickListener(mCallback3);
            this.textButtonTwo.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        boolean fragmentJavaLangObjectNull = false;
        boolean fragmentJavaLangObjectNull1 = false;
        // mFragment is read once per tap, and both the null check and the call use this local, so
        // a concurrent setFragment(null) cannot land between them.
        ToolLogOutFragment.ProxyClick fragment = mFragment;



        switch(sourceId) {
            case 1: {
                    fragmentJavaLangObjectNull1 = (fragment) != (null);
                if (fragmentJavaLangObjectNull1) {




                    // Only textButtonOne (id 1) reaches toClearUser.
                    fragment.toClearUser();
                }
                break;
            }
            case 2: {
                    fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // textButtonTwo (id 2) and imageView (id 3) both end up calling close.
                    fragment.close();
                }
                break;
            }
            case 3: {
                    fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.close();
                }
                break;
            }
        }
    }
}
