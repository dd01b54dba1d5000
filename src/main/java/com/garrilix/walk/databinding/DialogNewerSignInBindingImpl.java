/*
 * Binds the newer sign-in dialog to an integer state and a click handler through a dirty-flag
 * bitmask. setState and setHandler store the value, set a bit and request a rebind.
 * executeBindings swaps out the bits under the lock and derives a visibility and an icon from the
 * state. On a full invalidation it also writes the texts built from AppNameHelper and attaches two
 * click listeners. The listeners carry ids 1 and 2, which onCallbackClick maps to the card and
 * close actions of the current handler.
 */
package com.garrilix.walk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.widget.SmallTrackSwitch;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.NewerSignInDialog;

import unnamed.AppNameHelper;
import unnamed.ClickDispatcher;

/**
 * Serves as the ClickDispatcher.ClickCallback for its own two listeners.
 */
public class DialogNewerSignInBindingImpl extends DialogNewerSignInBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions get fixed slots 7 to 18; slots 0 to 6 are the root and
        // the views found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_main, 7);
        sViewsWithIds.put(R.id.rl_title, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_superscript, 10);
        sViewsWithIds.put(R.id.rv_sign_in, 11);
        sViewsWithIds.put(R.id.v_line_two, 12);
        sViewsWithIds.put(R.id.v_line_three, 13);
        sViewsWithIds.put(R.id.clickGetGoldShouZhiTv, 14);
        sViewsWithIds.put(R.id.tv_signin_alert, 15);
        sViewsWithIds.put(R.id.sts_switch_alert, 16);
        sViewsWithIds.put(R.id.tv_alert_word, 17);
        sViewsWithIds.put(R.id.fl_ad_container, 18);
    }
    // views
    @NonNull
    private final AppCompatTextView mboundView4;
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback6;

    public DialogNewerSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the bindings array length, one past the highest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogNewerSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 go to the base parameters named signInHintText and titleText, which the
        // base stores as signInAlertText and clickGoldText.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (LottieAnimationView) bindings[14]
            , (FrameLayout) bindings[18]
            , (AppCompatImageView) bindings[6]
            , (RelativeLayout) bindings[8]
            , (RecyclerView) bindings[11]
            , (SmallTrackSwitch) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[9]
            , (View) bindings[13]
            , (View) bindings[12]
            );
        this.adHintText.setTag(null);
        this.clickCardLayout.setTag(null);
        this.closeImage.setTag(null);
        // The root and slot 4 have no public field, so they are held privately here; slot 4 is the
        // label whose start icon follows the state.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.signInAlertText.setTag(null);
        this.clickGoldText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickDispatcher(this, 2);
        mCallback6 = new ClickDispatcher(this, 1);
        // Sets only 0x4, so the first bind writes every fixed text and attaches the listeners;
        // because 0x5 includes 0x4, it also applies the state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; 0x4 alone is enough because each view branch tests
                // 0x4 or a mask containing it.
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
        // Unknown ids return false; a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.state == variableId) {
            setState((Integer) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((NewerSignInDialog.SignInCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable Integer state) {
        this.mState = state;
        synchronized(this) {
            // Bit 0x1 is part of the 0x5 mask, so a state change updates only the hint visibility
            // and the icon, and the texts keep what the full pass wrote.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable NewerSignInDialog.SignInCallback handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Bit 0x2 is tested nowhere in executeBindings; the handler is read from mHandler when
            // a click happens.
            mDirtyFlags |= 0x2L;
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
            // Taking and clearing the bits in one locked step keeps a bit set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer state = mState;
        int stateIntValueViewVisible = 0;
        String rewardText = null;
        String alertText = null;
        Drawable immediateDrawable = null;

        // Entered on a state change or a full invalidation; a null state unboxes to 0, so it takes
        // the not-1 branch.
        if ((dirtyFlags & 0x5L) != 0) {
            // state 1 shows the video hint and the video icon
            boolean stateIsOne = ViewDataBinding.safeUnbox(state) == 1;
            if ((dirtyFlags & 0x5L) != 0) {
                if (stateIsOne) {
                    // These local bits record the chosen branch: state 1 adds 0x10 and 0x40, any
                    // other value adds 0x8 and 0x20.
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            // Worked case: state 1 gives VISIBLE and the video icon, while 0, 2 or null gives GONE
            // and a transparent drawable, so the label is left with no visible icon.
            stateIntValueViewVisible = stateIsOne ? View.VISIBLE : View.GONE;
            immediateDrawable = AppCompatResources.getDrawable(this.mboundView4.getContext(),
                    stateIsOne ? R.drawable.icon_signin_video : R.drawable.bg_transparent);
        }
        // The reward texts depend on no variable, so they are built only on the full invalidation
        // pass.
        if ((dirtyFlags & 0x4L) != 0) {
            String rewardPrefix = AppNameHelper.getRewardPrefix();
            String rewardUnit = AppNameHelper.getRewardUnit();
            String rewardSuffix = AppNameHelper.getRewardSuffix();
            rewardText = rewardPrefix + rewardUnit;
            // Joins the reward unit, a fixed text, the countdown seconds from AppNameHelper, a
            // second fixed text and the reward suffix.
            alertText = AppNameHelper.getRewardUnit() + "\u5929\u5929\u9886\uff0c" + AppNameHelper.getCountdownSeconds() + "\u79d2" + rewardSuffix;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // A fixed text plus AppNameHelper's suffix, written once per full pass; the view's
            // visibility is set separately below on each state change.
            TextViewBindingAdapter.setText(this.adHintText, "\u89c2\u770b\u89c6\u9891\u5e7f\u544a\u5373\u53ef" + AppNameHelper.getSuffix());
            this.clickCardLayout.setOnClickListener(mCallback6);
            this.closeImage.setOnClickListener(mCallback7);
            TextViewBindingAdapter.setText(this.mboundView4, "\u7acb\u5373" + AppNameHelper.getSuffix());
            // signInAlertText is the slot 1 view and clickGoldText the slot 2 view, so these two
            // writes land on those views.
            TextViewBindingAdapter.setText(this.signInAlertText, rewardText);
            TextViewBindingAdapter.setText(this.clickGoldText, alertText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Also runs on a state change alone, so the hint and icon can change without rewriting
            // the texts.
            this.adHintText.setVisibility(stateIntValueViewVisible);
            TextViewBindingAdapter.setDrawableStart(this.mboundView4, immediateDrawable);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                NewerSignInDialog.SignInCallback handler = mHandler;
                if (handler != null) {
                    handler.onCloseClick();
                }
            }
        } else {
            NewerSignInDialog.SignInCallback handler = mHandler;
            if (handler != null) {
                handler.onCardClick();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): handler
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): state != 1
        flag 4 (0x10L): state == 1
        flag 5 (0x20L): state != 1
        flag 6 (0x40L): state == 1
    flag mapping end*/
}
