/*
 * Exposes the views of the dialog_withdraw_select_pay_type layout as typed final fields: a close
 * icon, two option rows with their text and selection images, a prompt text and a confirm button.
 * It also provides static factories to inflate the layout or wrap an already-inflated view. The
 * no-component overloads pass DataBindingUtil's default component to the explicit-component
 * overloads, which call ViewDataBinding.inflateInternal or the base bind with this layout's id. A
 * subclass supplies the views through the protected constructor and decides what text they show.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;
import com.hjq.shape.view.ShapeTextView;

public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView wxTv;

  @NonNull
  public final TextView aliTv;

  @NonNull
  public final TextView selectTypeTv;

  @NonNull
  public final ShapeTextView confirmBtn;

  @NonNull
  public final ImageView wxSelectIv;

  @NonNull
  public final ConstraintLayout wxSelectLayout;

  @NonNull
  public final ImageView zfbIv;

  @NonNull
  public final ConstraintLayout zfbSelectLayout;

  /**
   * Views arrive in the parameter order the subclass uses when it unpacks its slot array. Only the
   * nine exposed as fields are kept; reordering these parameters means reordering the subclass's
   * casts to match.
   */
  protected DialogWithdrawSelectPayTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeIv, TextView wxTv, TextView aliTv,
      TextView selectTypeTv, ShapeTextView confirmBtn, ImageView wxIconIv, ImageView wxSelectIv,
      ConstraintLayout wxSelectLayout, ImageView zfbIconIv, ImageView zfbIv,
      ConstraintLayout zfbSelectLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.wxTv = wxTv;
    this.aliTv = aliTv;
    this.selectTypeTv = selectTypeTv;
    this.confirmBtn = confirmBtn;
    this.wxSelectIv = wxSelectIv;
    this.wxSelectLayout = wxSelectLayout;
    this.zfbIv = zfbIv;
    this.zfbSelectLayout = zfbSelectLayout;
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated hierarchy is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawSelectPayTypeBinding bind(@NonNull View view) {
    // The view must be the root of a dialog_withdraw_select_pay_type hierarchy, because the base
    // bind is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads with a parent end here; the layout id is fixed, so only this
    // layout is ever inflated.
    return ViewDataBinding.<DialogWithdrawSelectPayTypeBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root stays detached until the caller
    // places it.
    return ViewDataBinding.<DialogWithdrawSelectPayTypeBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type, null, false, component);
  }

  @Deprecated
  public static DialogWithdrawSelectPayTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only because the lookup for this layout id yields a subclass of this type.
    return (DialogWithdrawSelectPayTypeBinding)bind(component, view, R.layout.dialog_withdraw_select_pay_type);
  }
}
