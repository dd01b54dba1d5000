/*
 * Abstract binding type for tool_fragment_about_us. It exposes the title, version and
 * record-number text views, the back icon and a recycler view, and holds the back-click handler in
 * mHandler. Every static inflate and bind overload resolves to the tool_fragment_about_us layout
 * id, and the ones without a component pass DataBindingUtil.getDefaultComponent(). The subclass
 * attaches a single listener to backIcon that calls the handler.
 */
package com.common.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.setting.R;
import com.common.setting.ui.fragment.AboutUsFragment;
import com.hjq.shape.layout.ShapeRecyclerView;

public abstract class ToolFragmentAboutUsBinding extends ViewDataBinding {
  /**
   * The subclass's onClick reads this at tap time, not when it attaches the listener.
   */
  @Bindable
  protected AboutUsFragment.BackClickHandler mHandler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ShapeRecyclerView recyclerView;



  @NonNull
  public final AppCompatTextView recordNumberText;

  /**
   * The subclass fills these parameters from slots 4, 5, 6, 1, 7, 2, 8 and 3 in that order; only
   * slot 1, the back icon, gets a listener.
   */
  protected ToolFragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aboutusNoIcon, TextView titleText, TextView versionText, ImageView backIcon,
      ShapeRecyclerView recyclerView, RelativeLayout settingTopbar,
      AppCompatTextView recordNumberText, AppCompatTextView usersettingTop) {
    super(_bindingComponent, _root, _localFieldCount);
    // Going by the subclass's slot table, titleText is the aboutus_no_str view, versionText is
    // aboutus_version and recordNumberText is tv_record_number.
    this.titleText = titleText;
    this.versionText = versionText;
    this.backIcon = backIcon;
    this.recyclerView = recyclerView;
    this.recordNumberText = recordNumberText;
  }

  /**
   * Set through variable id BrIds.CLICK; null makes the back icon do nothing.
   */
  public abstract void setHandler(@Nullable AboutUsFragment.BackClickHandler handler);

  @NonNull
  public static ToolFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent (root null, attachToRoot false).
    return ViewDataBinding.<ToolFragmentAboutUsBinding>inflateInternal(inflater, R.layout.tool_fragment_about_us, null, false, component);
  }

  public static ToolFragmentAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated

  public static ToolFragmentAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from tool_fragment_about_us.
    return (ToolFragmentAboutUsBinding)bind(component, view, R.layout.tool_fragment_about_us);
  }

  @NonNull

  public static ToolFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload ends here, with the same layout id.
    return ViewDataBinding.<ToolFragmentAboutUsBinding>inflateInternal(inflater, R.layout.tool_fragment_about_us, root, attachToRoot, component);
  }
}
