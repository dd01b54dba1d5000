package com.garrilix.tool_common.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.webview.JLWebView;
import com.garrilix.tool_common.R;

/** Binding for layout activity_tool_web: the page's web view. */
public abstract class ActivityToolWebBinding extends ViewDataBinding {
  /**
   * The layout's web view, assigned once in the constructor and never null.
   */
  @NonNull
  public final JLWebView jlWebView;

  /**
   * Subclasses pass the view already found in the inflated layout.
   */
  protected ActivityToolWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JLWebView jlWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jlWebView = jlWebView;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component; the caller
   * adds the root to a parent.
   */
  @NonNull
  public static ActivityToolWebBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityToolWebBinding>inflateInternal(inflater, R.layout.activity_tool_web, null, false, DataBindingUtil.getDefaultComponent());
  }
}
