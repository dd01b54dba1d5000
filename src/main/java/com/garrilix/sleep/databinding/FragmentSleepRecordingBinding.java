/*
 * Declares the typed view holder for the sleep recording layout. It exposes six inflated views as
 * final fields, plus a bindable proxy field that the subclass writes. The constructor receives the
 * views in slot-cast order from the concrete subclass. The inflate and bind overloads fill in
 * DataBindingUtil's default component where none is given, and hand
 * R.layout.fragment_sleep_recording to the ViewDataBinding helpers. The subclass supplies the
 * setters, the click handling and all rebinding.
 */
package com.garrilix.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.sleep.R;
import com.garrilix.sleep.ui.fragment.SleepRecordingFragment;
import com.garrilix.sleep.viewmodel.RecordViewModel;

public abstract class FragmentSleepRecordingBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout rootLayout;

  @NonNull
  public final TextView alarmText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ShapeTextView overButton;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final TextView timeText;

  @Bindable
  protected SleepRecordingFragment.ProxyClick mProxy;

  /**
   * Views arrive in the order the subclass casts its slot array, so adding or moving a view means
   * changing both argument lists together.
   */
  protected FragmentSleepRecordingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView alarmIcon, ShapeLinearLayout rootLayout, TextView alarmText,
      TextView hintText, ImageView musicButton, ImageView musicIcon,
      ShapeConstraintLayout musicLayout, TextView musicTimeText, TextView musicTitleText,
      ShapeTextView overButton, FrameLayout statusBar, TextView timeText, TextView topText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.alarmText = alarmText;
    this.hintText = hintText;
    this.overButton = overButton;
    this.statusBar = statusBar;
    this.timeText = timeText;
  }

  public abstract void setViewModel(@Nullable RecordViewModel viewModel);

  /**
   * The subclass forwards clicks on rootLayout to this proxy. While it is null, those clicks do
   * nothing.
   */
  public abstract void setProxy(@Nullable SleepRecordingFragment.ProxyClick proxy);

  @NonNull
  public static FragmentSleepRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSleepRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepRecordingBinding>inflateInternal(inflater, R.layout.fragment_sleep_recording, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSleepRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no container layout
    // parameters.
    return ViewDataBinding.<FragmentSleepRecordingBinding>inflateInternal(inflater, R.layout.fragment_sleep_recording, null, false, component);
  }

  /**
   * Wraps a tree already inflated from fragment_sleep_recording instead of inflating a new one.
   */
  public static FragmentSleepRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSleepRecordingBinding)bind(component, view, R.layout.fragment_sleep_recording);
  }
}
