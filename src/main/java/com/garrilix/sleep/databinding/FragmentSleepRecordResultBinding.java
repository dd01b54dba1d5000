/*
 * Declares the typed view holder for the sleep record result layout. Each public final field is a
 * view or included binding that the concrete subclass hands in once, through the constructor. The
 * static factories either inflate that one layout resource or wrap a tree already inflated from
 * it. Overloads without a component fill in DataBindingUtil's default component and delegate to
 * the deprecated overloads, which call the ViewDataBinding helpers with
 * R.layout.fragment_sleep_record_result. The subclass supplies the two variable setters and all
 * rebinding logic.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.sleep.R;
import com.garrilix.sleep.ui.fragment.SleepRecordResultFragment;
import com.garrilix.sleep.viewmodel.RecordViewModel;

public abstract class FragmentSleepRecordResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView resultHintText;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * The first three arguments go straight to ViewDataBinding. The rest are views the subclass cast
   * out of its slot array, so the parameter order must stay in step with those casts.
   */
  protected FragmentSleepRecordResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLay, ImageView emptyIcon, TextView emptyText,
      TitleBarWhiteBinding titleBar, ConstraintLayout contentLayout, TextView resultHintText,
      RecyclerView resultList, FrameLayout statusBar, RecyclerView topList,
      FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.resultHintText = resultHintText;
    this.resultList = resultList;
    this.statusBar = statusBar;
    this.topList = topList;
    this.adContainer = adContainer;
  }

  public abstract void setViewModel(@Nullable RecordViewModel viewModel);

  public abstract void setClickProxy(@Nullable SleepRecordResultFragment.ResultProxy clickProxy);

  @NonNull
  public static FragmentSleepRecordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSleepRecordResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepRecordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepRecordResultBinding>inflateInternal(inflater, R.layout.fragment_sleep_record_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSleepRecordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container.
    return ViewDataBinding.<FragmentSleepRecordResultBinding>inflateInternal(inflater, R.layout.fragment_sleep_record_result, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated from this layout instead of inflating a new one.
   */
  public static FragmentSleepRecordResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepRecordResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting the concrete subclass of this type.
    return (FragmentSleepRecordResultBinding)bind(component, view, R.layout.fragment_sleep_record_result);
  }
}
