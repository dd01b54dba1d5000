/*
 * Declares the public view fields for the random gold result dialog layout, plus static factories
 * that inflate or bind R.layout.dialog_random_gold_result into this type. It declares no bindable
 * variables, so a subclass only supplies views through the protected constructor. That constructor
 * copies a subset of its positional arguments into final fields, several of them under names that
 * differ from their parameters. The short inflate and bind overloads delegate to the deprecated
 * ones with DataBindingUtil's default component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.walk.R;

public abstract class DialogRandomGoldResultBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout rewardLayout;

    @NonNull
    public final TextView rewardText;

    /**
     * Binding of an included layout, typed by that layout's own generated binding class rather
     * than as a plain view.
     */
    @NonNull
    public final LayerGuideFingerAnswerBinding guideLayer;

    @NonNull
    public final ImageView coinImage;

    @NonNull
    public final StripeProgressBar progressBar;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView confirmText;

    /** The views the gold dialogs read: close, double button and its label and icon, gold text,
     * corner tag, gold total and the progress fill. */
    @NonNull
    public final View closeIv;
    @NonNull
    public final View doubleBtnLay;
    @NonNull
    public final ImageView ivDouble;
    @NonNull
    public final TextView goldTv;
    @NonNull
    public final TextView btnTv;
    @NonNull
    public final View tagLay;
    @NonNull
    public final TextView jiaobiaoTv;
    @NonNull
    public final TextView totalGoldTv;
    @NonNull
    public final View progressFill;

    /**
     * Arguments are positional, so their order must match the subclass constructor; ivBg,
     * mainLayout, moneyLayout, moneyText, layerGuideFinger, ivCoin and coinText are stored as
     * bgImage, rootLayout, rewardLayout, rewardText, guideLayer, coinImage and amountText.
     */
    protected DialogRandomGoldResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView clickContinueText
        , ImageView ivBg
        , ConstraintLayout mainLayout
        , TextView titleText
        , LinearLayout moneyLayout
        , View viewMoneyBg
        , TextView moneyText
        , LayerGuideFingerAnswerBinding layerGuideFinger
        , ImageView ivCoin
        , ImageView ivGoldCoin
        , StripeProgressBar progressBar
        , View divider
        , FrameLayout adContainer
        , TextView coinText
        , ImageView ivLeft
        , ImageView ivBubbleRight
        , FrameLayout imageLayout
        , TextView confirmText
        , View closeIv, View doubleBtnLay, ImageView ivDouble, TextView goldTv, TextView btnTv
        , View tagLay, TextView jiaobiaoTv, TextView totalGoldTv, View progressFill
    ) {
        // Hands the observable field count to ViewDataBinding; the views are assigned only after
        // this call.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgImage = ivBg;
        this.rootLayout = mainLayout;
        this.titleText = titleText;
        this.rewardLayout = moneyLayout;
        this.rewardText = moneyText;
        this.guideLayer = layerGuideFinger;
        this.coinImage = ivCoin;
        this.progressBar = progressBar;
        this.divider = divider;
        this.adContainer = adContainer;
        this.amountText = coinText;
        this.confirmText = confirmText;
        // The last nine arguments map one to one onto the fields of the same names.
        this.closeIv = closeIv;
        this.doubleBtnLay = doubleBtnLay;
        this.ivDouble = ivDouble;
        this.goldTv = goldTv;
        this.btnTv = btnTv;
        this.tagLay = tagLay;
        this.jiaobiaoTv = jiaobiaoTv;
        this.totalGoldTv = totalGoldTv;
        this.progressFill = progressFill;
    }

    @NonNull
    public static DialogRandomGoldResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRandomGoldResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from this layout; nothing is inflated here.
     */
    public static DialogRandomGoldResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRandomGoldResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal creates the binding registered for this layout
        // id.
        return (DialogRandomGoldResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_random_gold_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static DialogRandomGoldResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogRandomGoldResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_random_gold_result, null, false, bindingComponent);
    }
    @Deprecated
    public static DialogRandomGoldResultBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding's bind with this layout id, so the view must come from
        // dialog_random_gold_result.
        return (DialogRandomGoldResultBinding)bind(bindingComponent, view, R.layout.dialog_random_gold_result);
    }
}
