/*
 * Abstract binding type for fragment_zx. It exposes two text buttons, an image view and a web
 * view, holds the bindable click proxy in mFragment, and declares setters for a model and for that
 * proxy. Its static inflate and bind overloads all resolve to the fragment_zx layout id, and the
 * ones without a component pass DataBindingUtil.getDefaultComponent(). The subclass sets mFragment
 * and reads it when a button is tapped.
 */
package com.common.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.setting.R;
import com.common.setting.ui.destroy.UserMeSettingModel;
import com.common.setting.ui.fragment.ToolLogOutFragment;
import com.garrilix.common.webview.JLWebView;

public abstract class FragmentZxBinding extends ViewDataBinding {
  /**
   * The subclass reads this on each tap rather than when it attaches the listeners, so replacing
   * it takes effect at once.
   */
  @Bindable
  protected ToolLogOutFragment.ProxyClick mFragment;

  @NonNull
  public final TextView textButtonOne;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textButtonTwo;



  @NonNull
  public final JLWebView webView;

  /**
   * The subclass fills these parameters from slots 1, 3, 2, 5 and 4 in that order.
   */
  protected FragmentZxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textButtonOne, ImageView imageView, TextView textButtonTwo, TextView usersettingTop,
      JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textButtonOne = textButtonOne;
    this.imageView = imageView;
    this.textButtonTwo = textButtonTwo;
    this.webView = webView;
  }

  /**
   * Set through variable id BrIds.MISC_ID.
   */
  public abstract void setModel(@Nullable UserMeSettingModel model);

  /**
   * Set through variable id BrIds.CLICK; null turns every click into a no-op.
   */
  public abstract void setFragment(@Nullable ToolLogOutFragment.ProxyClick fragment);

  @NonNull
  public static FragmentZxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent (root null, attachToRoot false).
    return ViewDataBinding.<FragmentZxBinding>inflateInternal(inflater, R.layout.fragment_zx, null, false, component);
  }

  public static FragmentZxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated

  public static FragmentZxBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_zx.
    return (FragmentZxBinding)bind(component, view, R.layout.fragment_zx);
  }

  @NonNull

  public static FragmentZxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentZxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload ends here, with the same layout id.
    return ViewDataBinding.<FragmentZxBinding>inflateInternal(inflater, R.layout.fragment_zx, root, attachToRoot, component);
  }
}
