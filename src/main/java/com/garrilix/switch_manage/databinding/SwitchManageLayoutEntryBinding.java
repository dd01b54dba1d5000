/*
 * Abstract binding for the switch_manage_layout_entry layout, which declares no views or variables
 * of its own. The static inflate and bind methods reach the concrete class through ViewDataBinding
 * and the module mapper, which checks the root view's tag.
 */
package com.garrilix.switch_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.switch_manage.R;

public abstract class SwitchManageLayoutEntryBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight to ViewDataBinding; the concrete class passes 0
   * because it observes no fields.
   */
  protected SwitchManageLayoutEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SwitchManageLayoutEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchManageLayoutEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, leaving the caller to add the root view.
    return (SwitchManageLayoutEntryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.switch_manage_layout_entry, null, false, component);
  }

  @NonNull
  public static SwitchManageLayoutEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchManageLayoutEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SwitchManageLayoutEntryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.switch_manage_layout_entry, root, attachToRoot, component);
  }

  public static SwitchManageLayoutEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchManageLayoutEntryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; its tag must be "layout/switch_manage_layout_entry_0"
    // or the mapper throws.
    return (SwitchManageLayoutEntryBinding) ViewDataBinding.bind(component, view, R.layout.switch_manage_layout_entry);
  }
}
