/*
 * Abstract view-binding type for the fragment_tool_mine layout. It holds the included user-info
 * binding and the recycler view as public final fields, and offers static inflate and bind entry
 * points. Every entry point funnels into ViewDataBinding.inflateInternal or bind with the same
 * layout id, so the data binding library returns the concrete subclass it maps to that layout.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.common.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.setting.R;
import com.hjq.shape.layout.ShapeRecyclerView;

public abstract class FragmentToolMineBinding extends ViewDataBinding {
  @NonNull
  public final CommonUserInfoSecondBinding userInfo;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 1, for the included user-info binding.
   */
  protected FragmentToolMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonUserInfoSecondBinding userInfo, ShapeRecyclerView recyclerView, TextView tvBtnId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userInfo = userInfo;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentToolMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent (root null, attachToRoot false), so no container supplies layout
    // params.
    return ViewDataBinding.<FragmentToolMineBinding>inflateInternal(inflater, R.layout.fragment_tool_mine, null, false, component);
  }

  public static FragmentToolMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated

  public static FragmentToolMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view tree that is already inflated; the cast holds only for a view inflated from
    // fragment_tool_mine.
    return (FragmentToolMineBinding)bind(component, view, R.layout.fragment_tool_mine);
  }

  @NonNull

  public static FragmentToolMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root the root supplies layout params; attachToRoot true also adds the
    // inflated tree to it.
    return ViewDataBinding.<FragmentToolMineBinding>inflateInternal(inflater, R.layout.fragment_tool_mine, root, attachToRoot, component);
  }
}
