/*
 * Exposes the views of the dialog_withdraw_bind_pay layout as typed final fields and provides
 * static factories that inflate that layout or wrap a view already inflated from it. The short
 * overloads fetch DataBindingUtil's default component and delegate to the overloads that take an
 * explicit component. Those overloads call ViewDataBinding.inflateInternal or the base bind with
 * this layout's resource id. The object they return is the concrete subclass that data binding
 * registers for the layout.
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

public abstract class DialogWithdrawBindPayBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindDescTv;

  @NonNull
  public final ShapeTextView bindTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView payTypeIv;

  @NonNull
  public final TextView payTypeTv;

  /**
   * Receives views already looked up by a subclass and keeps the ones exposed as fields;
   * _localFieldCount goes to the base class for its own bookkeeping.
   */
  protected DialogWithdrawBindPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindDescTv, ShapeTextView bindTv, ImageView closeIv, ImageView payTypeIv,
      TextView payTypeTv, ShapeConstraintLayout root, FrameLayout ttAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindDescTv = bindDescTv;
    this.bindTv = bindTv;
    this.closeIv = closeIv;
    this.payTypeIv = payTypeIv;
    this.payTypeTv = payTypeTv;
  }

  @NonNull
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one; when attachToRoot is true the
    // inflated hierarchy is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to place the root view, for example as dialog
    // content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a hierarchy inflated from dialog_withdraw_bind_pay, because the
   * base bind looks the binding up by that layout id.
   */
  public static DialogWithdrawBindPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload with a parent argument ends here; the layout id is fixed, so this
    // class only ever inflates dialog_withdraw_bind_pay.
    return ViewDataBinding.<DialogWithdrawBindPayBinding>inflateInternal(inflater, R.layout.dialog_withdraw_bind_pay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<DialogWithdrawBindPayBinding>inflateInternal(inflater, R.layout.dialog_withdraw_bind_pay, null, false, component);
  }

  @Deprecated
  public static DialogWithdrawBindPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the lookup for this layout id yields a subclass of this type.
    return (DialogWithdrawBindPayBinding)bind(component, view, R.layout.dialog_withdraw_bind_pay);
  }
}
