/*
 * Abstract data-binding class for the fragment_log_out layout, exposing the status bar container,
 * title bar, two action buttons and the web view, and holding two bindable properties: the log-out
 * view model and the fragment's click proxy. The concrete binding implements both setters; it ties
 * button visibility to the view model's LiveData and forwards button clicks to the proxy. Static
 * factories inflate the layout or attach to an inflated tree through ViewDataBinding.
 */
package com.common.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.setting.R;
import com.common.setting.ui.fragment.ToolLogOutFragment;
import com.common.setting.ui.viewmodel.LogOutViewModel;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.webview.JLWebView;

public abstract class FragmentLogOutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvButtonOne;

  @NonNull
  public final ShapeTextView tvButtonTwo;

  @NonNull
  public final JLWebView webviewId;

  /**
   * Its logOutResult LiveData (the notice page has loaded) decides whether both buttons are shown.
   */
  @Bindable
  protected LogOutViewModel mViewModel;

  /**
   * Consulted by the concrete binding only when a button is clicked; while null, clicks on either
   * button do nothing.
   */
  @Bindable
  protected ToolLogOutFragment.ProxyClick mClick;

  /**
   * Stores the five views the concrete binding resolved, passing the observed-field count through
   * to the superclass.
   */
  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar, TitleBar titleBar, ShapeTextView tvButtonOne,
      ShapeTextView tvButtonTwo, JLWebView webviewId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.titleBar = titleBar;
    this.tvButtonOne = tvButtonOne;
    this.tvButtonTwo = tvButtonTwo;
    this.webviewId = webviewId;
  }

  /**
   * Replacing the view model schedules a rebind that moves the LiveData observation to the new
   * model's result.
   */
  public abstract void setViewModel(@Nullable LogOutViewModel viewModel);

  /**
   * Replacing the proxy needs no new listeners, because clicks read the current value.
   */
  public abstract void setClick(@Nullable ToolLogOutFragment.ProxyClick click);

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; a null root gives no parent
    // layout params.
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, null, false, component);
  }

  public static FragmentLogOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogOutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLogOutBinding)bind(component, view, R.layout.fragment_log_out);
  }
}
