/*
 * Abstract data-binding class for the dialog_recall_auth layout, exposing its two shape buttons
 * and title view and holding the click handler as a bindable property. The concrete binding
 * implements setClickHandler and routes button clicks to that handler. Static factories either
 * inflate the layout or attach to an inflated tree, all through ViewDataBinding using the layout
 * id.
 */
package com.common.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.setting.R;
import com.common.setting.ui.destroy.RecallAuthDialog;
import com.hjq.shape.view.ShapeTextView;

public abstract class DialogRecallAuthBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView buttonOne;

  @NonNull
  public final ShapeTextView buttonTwo;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Read by the concrete binding each time a button is clicked rather than captured by the
   * listeners, so it may be replaced at any time.
   */
  @Bindable
  protected RecallAuthDialog.DialogClickHandler mClickHandler;

  /**
   * Stores the two buttons and the title view resolved by the concrete binding.
   */
  protected DialogRecallAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView buttonOne, ShapeTextView buttonTwo, AppCompatTextView titleView,
      AppCompatTextView titleOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.titleView = titleView;
  }

  /**
   * Implemented by the concrete binding, which stores the handler and marks it dirty; while it is
   * null, button clicks have no effect.
   */
  public abstract void setClickHandler(@Nullable RecallAuthDialog.DialogClickHandler clickHandler);

  @NonNull
  public static DialogRecallAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRecallAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating against root without attaching lets the caller add the view later while keeping
    // root's layout params.
    return ViewDataBinding.<DialogRecallAuthBinding>inflateInternal(inflater, R.layout.dialog_recall_auth, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecallAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRecallAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRecallAuthBinding>inflateInternal(inflater, R.layout.dialog_recall_auth, null, false, component);
  }

  public static DialogRecallAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecallAuthBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRecallAuthBinding)bind(component, view, R.layout.dialog_recall_auth);
  }
}
