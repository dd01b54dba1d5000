/*
 * Concrete binding for tool_fragment_about_us whose only behaviour is to route taps on the back
 * icon to the bindable handler. The constructor maps nine slots, builds one listener and
 * invalidates, which sets bit 0x2, and executeBindings attaches the listener while that bit is
 * dirty. setHandler stores the handler and sets bit 0x1. Because onClick reads the stored handler
 * on each tap, a new handler works without reattaching. The mask is read and written under
 * synchronized(this).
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

import unnamed.ViewClickListener;

public class ToolFragmentAboutUsBindingImpl extends ToolFragmentAboutUsBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Seven id-only views take slots 2 to 8; slot 0 is the root and slot 1 is the back icon,
        // nine in all as passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_topbar, 2);
        sViewsWithIds.put(R.id.usersetting_top, 3);
        sViewsWithIds.put(R.id.aboutus_no, 4);
        sViewsWithIds.put(R.id.aboutus_no_str, 5);
        sViewsWithIds.put(R.id.aboutus_version, 6);
        sViewsWithIds.put(R.id.rcl_data, 7);
        sViewsWithIds.put(R.id.tv_record_number, 8);
    }

    public ToolFragmentAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ToolFragmentAboutUsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 0 local observable fields: the handler is a plain variable, not an observed one.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (com.hjq.shape.layout.ShapeRecyclerView) bindings[7]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                );
        this.backIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x2, the bit executeBindings checks before attaching.
            mDirtyFlags = 0x2L;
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
        // Only BrIds.CLICK is accepted; any other id returns false.
        if (BrIds.CLICK == variableId) {
            setHandler((com.common.setting.ui.fragment.AboutUsFragment.BackClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.common.setting.ui.fragment.AboutUsFragment.BackClickHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // executeBindings has no branch for bit 0x1, because the listener already reads
            // mHandler on each tap.
            mDirtyFlags |= 0x1L;
        }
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
            // The mask is copied and cleared under the lock, so bits set during the pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: on the first pass the mask is 0x2 and the listener is attached; after
            // setHandler alone it is 0x1 and nothing is reattached.
            this.backIcon.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        boolean handlerJavaLangObjectNull1 = false;



        // mHandler is read once per tap, so the null check and the call act on the same handler.
        com.common.setting.ui.fragment.AboutUsFragment.BackClickHandler handler = mHandler;


        handlerJavaLangObjectNull1 = (handler) != (null);
        if (handlerJavaLangObjectNull1) {


            handler.onBackClick();
        }
    }
}
