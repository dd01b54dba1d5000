/*
 * Exposes the views of the dialog_withdraw_success_new layout as typed final fields: two images,
 * title, amount, description and bottom texts, a close icon and a continue button. It also
 * provides static factories that inflate the layout or wrap an existing view. The no-component
 * overloads pass DataBindingUtil's default component to the explicit-component overloads, which
 * use ViewDataBinding.inflateInternal or the base bind with this layout's id. A subclass passes
 * the views in through the protected constructor.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;
import com.hjq.shape.view.ShapeTextView;

public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImageIv;

  @NonNull
  public final ImageView secondImageIv;

  @NonNull
  public final TextView bottomTextTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ShapeTextView continueBtn;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Views arrive in the order the subclass unpacks its slot array, and all eight are stored; a
   * change in parameter order must be matched by the subclass's casts.
   */
  protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView firstImageIv, ImageView secondImageIv, TextView bottomTextTv,
      ImageView closeIv, TextView descTv, ShapeTextView continueBtn, TextView moneyTv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageIv = firstImageIv;
    this.secondImageIv = secondImageIv;
    this.bottomTextTv = bottomTextTv;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.continueBtn = continueBtn;
    this.moneyTv = moneyTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the result is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawSuccessNewBinding bind(@NonNull View view) {
    // The view must be the root of a dialog_withdraw_success_new hierarchy, since the base bind
    // looks up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads with a parent end here, always with this one layout id.
    return ViewDataBinding.<DialogWithdrawSuccessNewBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached.
    return ViewDataBinding.<DialogWithdrawSuccessNewBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_new, null, false, component);
  }

  @Deprecated
  public static DialogWithdrawSuccessNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the lookup for this layout id yields a subclass of this type.
    return (DialogWithdrawSuccessNewBinding)bind(component, view, R.layout.dialog_withdraw_success_new);
  }
}
