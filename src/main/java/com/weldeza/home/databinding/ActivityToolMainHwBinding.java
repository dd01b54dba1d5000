/*
 * Binding class for the activity_tool_main_hw layout, exposing its bottom navigation bar and
 * ViewPager2 as final fields and holding a MainViewModel variable. The constructor is only called
 * by a subclass, which supplies the views it found in the layout. The static inflate and bind
 * methods create or attach a binding for that layout, through either a given binding component or
 * the default one.
 */
package com.weldeza.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldeza.home.R;
import com.weldeza.home.health.viewmodel.MainViewModel;

public abstract class ActivityToolMainHwBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The FrameLayout argument is accepted but not stored in a field; only the navigation bar and
   * pager are exposed.
   */
  protected ActivityToolMainHwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FrameLayout flTranslucent, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  /**
   * Read by getViewModel; it is set only through the subclass's setViewModel.
   */
  @Bindable
  protected MainViewModel mViewModel;

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityToolMainHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityToolMainHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolMainHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view uses root only for layout parameters and is not
    // added to it.
    return ViewDataBinding.<ActivityToolMainHwBinding>inflateInternal(inflater, R.layout.activity_tool_main_hw, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityToolMainHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root view itself.
    return ViewDataBinding.<ActivityToolMainHwBinding>inflateInternal(inflater, R.layout.activity_tool_main_hw, null, false, component);
  }

  public static ActivityToolMainHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToolMainHwBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view; the view must be the root of activity_tool_main_hw.
    return (ActivityToolMainHwBinding)bind(component, view, R.layout.activity_tool_main_hw);
  }
}
