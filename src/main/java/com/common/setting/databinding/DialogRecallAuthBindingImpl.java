/*
 * Concrete binding for dialog_recall_auth that wires the two buttons to the dialog's click
 * handler. The constructor maps five slots, clears the marker tags on the root and both buttons,
 * and creates two ViewClickListener instances that call back into onClick with ids 1 and 2. The
 * first rebind attaches them (buttonOne gets id 2, buttonTwo id 1), and onClick looks up the
 * current mClickHandler on every click, so replacing the handler needs no rebind of the listeners.
 */
package com.common.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.setting.BrIds;
import com.common.setting.R;
import com.common.setting.ui.destroy.RecallAuthDialog;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import unnamed.ViewClickListener;

public class DialogRecallAuthBindingImpl extends DialogRecallAuthBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two title views are found by id; the root (slot 0) and the buttons (slots 1 and
        // 2) are located by mapBindings from their layout tags.
        sViewsWithIds.put(R.id.tv_title_one, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }
    // views
    @NonNull
    private final ShapeConstraintLayout mboundView0;
    /**
     * Each listener holds a fixed id that onClick switches on; the handler object itself is not
     * captured here.
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback12;

    private long mDirtyFlags = -1L;

    public DialogRecallAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogRecallAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by index: buttonOne is slot 2, buttonTwo slot 1 and titleView slot 4; a
        // local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (ShapeTextView) bindings[2]
            , (ShapeTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the button tags after mapping removes the binding markers; setRootTag then
        // stores this binding on the root.
        this.buttonOne.setTag(null);
        this.buttonTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new ViewClickListener(this, 2);
        mCallback12 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 marks a full rebind, the only state in which executeBindings attaches
                // the listeners.
                mDirtyFlags = 0x2L;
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
        // The id BrIds.ERROR_DESCRIPTION carries the click handler; null is accepted, another type
        // throws ClassCastException, and other ids return false.
        if (BrIds.ERROR_DESCRIPTION == variableId) {
            setClickHandler((RecallAuthDialog.DialogClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable RecallAuthDialog.DialogClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Flag 0x1 is set, but executeBindings does no work for it; the new handler takes
            // effect because onClick reads mClickHandler at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BrIds.ERROR_DESCRIPTION);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction dirtyFlags is 0x2, so both listeners are set; a later
        // setClickHandler alone yields 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonOne.setOnClickListener(mCallback13);
            this.buttonTwo.setOnClickListener(mCallback12);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
        flag mapping end*/
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        RecallAuthDialog.DialogClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // With a null handler the click is dropped; an id other than 1 or 2 also does nothing.
        if (clickHandlerJavaLangObjectNull) {
            switch(callbackArg_0) {
                case 1: {
                    // clickHandler.openAppSettings()
                    clickHandler.openAppSettings();
                    break;
                }
                case 2: {
                    // clickHandler.onCloseClick()
                    clickHandler.onCloseClick();
                    break;
                }
            }
        }
    }
}
