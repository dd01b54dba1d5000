/*
 * Concrete binding for the sleep recording layout that wires a single click action. Construction
 * maps the tree into a 14-slot array from the id table, passes the slots up, clears tags, stores
 * itself on the root and builds one click listener with this binding as handler. invalidateAll
 * sets bit 0x4, and executeBindings then attaches that listener to rootLayout. setProxy only
 * records the proxy and sets bit 0x2, because onClick reads mProxy at click time. A click on
 * rootLayout ends in toAlarm on the current proxy, or in nothing when no proxy is set.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.sleep.R;
import com.garrilix.sleep.BrIds;
import com.garrilix.sleep.ui.fragment.SleepRecordingFragment;
import com.garrilix.sleep.viewmodel.RecordViewModel;

import unnamed.ViewClickListener;

public class FragmentSleepRecordingBindingImpl extends FragmentSleepRecordingBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    static {
        // The layout has no included layouts, so mapBindings gets a null include table.
        sIncludes = null;
        // Slots 2 to 13 are views with ids only. Slot 0 is the ConstraintLayout root and slot 1 is
        // rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 2);
        sViewsWithIds.put(R.id.topTv, 3);
        sViewsWithIds.put(R.id.timeTv, 4);
        sViewsWithIds.put(R.id.alarmIv, 5);
        sViewsWithIds.put(R.id.alarmTv, 6);
        sViewsWithIds.put(R.id.musicLay, 7);
        sViewsWithIds.put(R.id.musicIv, 8);
        sViewsWithIds.put(R.id.musicTitleTv, 9);
        sViewsWithIds.put(R.id.musicTimeTv, 10);
        sViewsWithIds.put(R.id.musicBtn, 11);
        sViewsWithIds.put(R.id.overBtn, 12);
        sViewsWithIds.put(R.id.hintTv, 13);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;


    public FragmentSleepRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentSleepRecordingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 registers no observed objects, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ShapeLinearLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[13]
                , (ImageView) bindings[11]
                , (ImageView) bindings[8]
                , (ShapeConstraintLayout) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (ShapeTextView) bindings[12]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                );
        this.rootLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built once and reused across rebinds. The 1 is the source id this listener is created
        // with; onClick does not branch on it.
        mCallback8 = new ViewClickListener(this, 1);
        // Schedules the first bind, which is the pass that attaches the listener.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable RecordViewModel ViewModel) {

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set while binding runs are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the click listener is attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {

            // Bit 0x2 from setProxy needs no work here, because the listener reads mProxy only
            // when clicked.
            this.rootLayout.setOnClickListener(mCallback8);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2 left by setProxy alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment drops an earlier 0x2 bit, which executeBindings would not act on
                // anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than VIEW_MODEL or PROXY returns false, telling the caller the variable is
        // not part of this layout.
        if (BrIds.VIEW_MODEL == variableId) {
            setViewModel((RecordViewModel) variable);
        }
        else if (BrIds.PROXY == variableId) {
            setProxy((SleepRecordingFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxy(@Nullable SleepRecordingFragment.ProxyClick Proxy) {
        // Stored before the notice, so property callbacks and the next click already see the new
        // proxy.
        this.mProxy = Proxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the PROXY change to registered property callbacks before a rebind is
        // scheduled.
        notifyPropertyChanged(BrIds.PROXY);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // local copy for thread safety
        SleepRecordingFragment.ProxyClick proxy = mProxy;
        boolean proxyJavaLangObjectNull = false;

        proxyJavaLangObjectNull = (proxy) != (null);
        // A null proxy, as before setProxy runs or after it is given null, turns the click into a
        // no-op.
        if (proxyJavaLangObjectNull) {

            // Neither sourceId nor the clicked view is consulted: every click delivered here goes
            // to toAlarm.
            proxy.toAlarm();
        }
    }
}
