/*
 * Abstract binding type for tool_fragment_log_out. It exposes the included title bar binding, a
 * linear container, a log-out text view and a web view, and holds two bindable variables, the view
 * model and the click proxy. Every static inflate and bind overload resolves to the
 * tool_fragment_log_out layout id, and those without a component pass
 * DataBindingUtil.getDefaultComponent(). Storing the two variables is left to a subclass through
 * the abstract setters.
 */
package com.common.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.setting.R;
import com.common.setting.ui.fragment.ToolLogOutFragment;
import com.common.setting.ui.viewmodel.LogOutViewModel;
import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.common.webview.JLWebView;

public abstract class ToolFragmentLogOutBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @Bindable
  protected LogOutViewModel mViewModel;

  @Bindable
  protected ToolLogOutFragment.ProxyClick mProxyClick;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView logOutText;

  @NonNull
  public final JLWebView webView;

  /**
   * The included title bar arrives as its binding object, not as a view.
   */
  protected ToolFragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding titleBar, LinearLayout container, TextView logOutText, JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.container = container;
    this.logOutText = logOutText;
    this.webView = webView;
  }

  /**
   * Storing the view model in mViewModel is left to the subclass.
   */
  public abstract void setViewModel(@Nullable LogOutViewModel viewModel);

  /**
   * Storing the proxy in mProxyClick is likewise left to the subclass.
   */
  public abstract void setProxyClick(@Nullable ToolLogOutFragment.ProxyClick proxyClick);

  @NonNull
  public static ToolFragmentLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent (root null, attachToRoot false).
    return ViewDataBinding.<ToolFragmentLogOutBinding>inflateInternal(inflater, R.layout.tool_fragment_log_out, null, false, component);
  }

  public static ToolFragmentLogOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated

  public static ToolFragmentLogOutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from tool_fragment_log_out.
    return (ToolFragmentLogOutBinding)bind(component, view, R.layout.tool_fragment_log_out);
  }

  @NonNull

  public static ToolFragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload ends here, with the same layout id.
    return ViewDataBinding.<ToolFragmentLogOutBinding>inflateInternal(inflater, R.layout.tool_fragment_log_out, root, attachToRoot, component);
  }
}
