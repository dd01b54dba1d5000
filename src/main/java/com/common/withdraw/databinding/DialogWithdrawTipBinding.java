/*
 * Exposes the views of the dialog_withdraw_tip layout as typed final fields: a close icon, a
 * title, a content text and a confirm button. It also provides static factories to inflate that
 * layout or wrap an already-inflated view. The no-component overloads pass DataBindingUtil's
 * default component to the explicit-component overloads, which call
 * ViewDataBinding.inflateInternal or the base bind with this layout's id. A subclass passes the
 * views in through the protected constructor.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ShapeTextView confirmTv;

  @NonNull
  public final TextView contentTv;

  /**
   * Receives views already looked up by a subclass and keeps the four exposed as fields;
   * _localFieldCount goes to the base class.
   */
  protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, ShapeConstraintLayout root, TextView titleTv, ShapeTextView confirmTv,
      TextView contentTv, FrameLayout ad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.titleTv = titleTv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
  }

  @NonNull
  public static DialogWithdrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated hierarchy is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawTipBinding bind(@NonNull View view) {
    // The view must be the root of a dialog_withdraw_tip hierarchy, because the base bind is keyed
    // by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads with a parent end here, always with this one layout id.
    return ViewDataBinding.<DialogWithdrawTipBinding>inflateInternal(inflater, R.layout.dialog_withdraw_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached until the caller places it.
    return ViewDataBinding.<DialogWithdrawTipBinding>inflateInternal(inflater, R.layout.dialog_withdraw_tip, null, false, component);
  }

  @Deprecated
  public static DialogWithdrawTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the lookup for this layout id yields a subclass of this type.
    return (DialogWithdrawTipBinding)bind(component, view, R.layout.dialog_withdraw_tip);
  }
}
