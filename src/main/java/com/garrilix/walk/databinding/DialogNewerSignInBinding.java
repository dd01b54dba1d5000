/*
 * Declares the typed view fields and two bindable variables for the newer sign-in dialog layout,
 * plus static factories that inflate or bind R.layout.dialog_newer_sign_in. The concrete subclass
 * passes the views it looks up to the protected constructor, which keeps ten of them as public
 * fields. The subclass also implements the abstract setters, which store state and handler and
 * schedule a rebind. The short inflate and bind overloads delegate to the deprecated ones with
 * DataBindingUtil's default component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.widget.SmallTrackSwitch;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.NewerSignInDialog;

public abstract class DialogNewerSignInBinding extends ViewDataBinding {

    @NonNull
    public final TextView adHintText;

    @NonNull
    public final ConstraintLayout clickCardLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final RecyclerView signInList;

    @NonNull
    public final SmallTrackSwitch alertSwitch;

    @NonNull
    public final AppCompatTextView alertWordText;

    /**
     * Holds the view passed as signInHintText, which the subclass takes from binding slot 1 and
     * fills with the reward prefix and unit.
     */
    @NonNull
    public final AppCompatTextView signInAlertText;

    /**
     * Holds the view passed as titleText, taken from binding slot 2; the subclass writes the
     * composed alert text into it.
     */
    @NonNull
    public final AppCompatTextView clickGoldText;

    @NonNull
    public final AppCompatTextView superscriptText;

    /**
     * Set by setState; the subclass compares it with 1, and a null value counts as 0.
     */
    @Bindable
    protected Integer mState;
    /**
     * Read only when a click arrives, so replacing it takes effect for the next click without
     * needing a rebind to change any view.
     */
    @Bindable
    protected NewerSignInDialog.SignInCallback mHandler;

    /**
     * Arguments are positional, so their order has to match the casts in the subclass constructor.
     */
    protected DialogNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView adHintText
        , ConstraintLayout clickCardLayout
        , ConstraintLayout clickGetGoldShouZhiLayout
        , LottieAnimationView clickGetGoldShouZhiTv
        , FrameLayout adContainer
        , AppCompatImageView closeImage
        , RelativeLayout clTitle
        , RecyclerView signInList
        , SmallTrackSwitch alertSwitch
        , AppCompatTextView alertWordText
        , AppCompatTextView signInAlertText
        , AppCompatTextView signInHintText
        , AppCompatTextView superscriptText
        , AppCompatTextView titleText
        , AppCompatTextView clickGoldText
        , View vLineThree
        , View vLineTwo
    ) {
        // _localFieldCount is the number of observable fields tracked; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.adHintText = adHintText;
        this.clickCardLayout = clickCardLayout;
        this.adContainer = adContainer;
        this.closeImage = closeImage;
        this.signInList = signInList;
        this.alertSwitch = alertSwitch;
        this.alertWordText = alertWordText;
        this.signInAlertText = signInHintText;
        this.clickGoldText = titleText;
        this.superscriptText = superscriptText;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind rather than updating
     * views at once.
     */
    public abstract void setState(@Nullable Integer state);

    public abstract void setHandler(@Nullable NewerSignInDialog.SignInCallback handler);

    @NonNull
    public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from this layout; nothing is inflated here.
     */
    public static DialogNewerSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout id and creates the binding registered for it, which
        // is why the cast to this type holds.
        return (DialogNewerSignInBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_newer_sign_in, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogNewerSignInBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_newer_sign_in, null, false, bindingComponent);
    }
    @Deprecated
    public static DialogNewerSignInBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to the base bind with this layout id, so the view must come from
        // dialog_newer_sign_in.
        return (DialogNewerSignInBinding)bind(bindingComponent, view, R.layout.dialog_newer_sign_in);
    }
}
