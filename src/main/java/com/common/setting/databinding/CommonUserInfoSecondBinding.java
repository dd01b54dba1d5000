/*
 * Abstract data-binding class for the common_user_info_second layout, exposing the root
 * ConstraintLayout together with the avatar image and the name and id text views as public fields.
 * Static factories either inflate the layout or bind an already inflated tree, and each one ends
 * in ViewDataBinding, which builds the concrete binding for the layout id.
 */
package com.common.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.setting.R;

public abstract class CommonUserInfoSecondBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView idView;

  /**
   * Keeps the four views that the concrete binding resolved; callers may use these fields directly
   * once the binding exists.
   */
  protected CommonUserInfoSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView avatarView, TextView nameView,
      TextView idView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.idView = idView;
  }

  @NonNull
  public static CommonUserInfoSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonUserInfoSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<CommonUserInfoSecondBinding>inflateInternal(inflater, R.layout.common_user_info_second, root, attachToRoot, component);
  }

  @NonNull
  public static CommonUserInfoSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonUserInfoSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<CommonUserInfoSecondBinding>inflateInternal(inflater, R.layout.common_user_info_second, null, false, component);
  }

  public static CommonUserInfoSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonUserInfoSecondBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated from common_user_info_second; the cast assumes the binding
    // created for that layout id is of this type.
    return (CommonUserInfoSecondBinding)bind(component, view, R.layout.common_user_info_second);
  }
}
