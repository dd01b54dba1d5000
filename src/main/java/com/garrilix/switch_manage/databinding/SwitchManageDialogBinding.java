package com.garrilix.switch_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.switch_manage.R;
import com.garrilix.switch_manage.ui.dialog.SwitchManageDialog;

/**
 * Typed access to the views of switch_manage_dialog. Instances come only from the inflate and bind
 * methods below.
 */
public abstract class SwitchManageDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText ipAddressInput;

  @NonNull
  public final AppCompatEditText portInput;

  @NonNull
  public final RadioGroup channelGroup;

  @NonNull
  public final RadioGroup envGroup;

  @NonNull
  public final ScrollView channelScroll;

  @NonNull
  public final AppCompatTextView relaunchText;

  @NonNull
  public final AppCompatTextView saveText;

  @Bindable
  protected SwitchManageDialog.Controller controller;

  @Bindable
  protected String port;

  @Bindable
  protected String ipAddress;

  /**
   * Every mapped view is passed in, but only the seven below are kept as fields. The others are
   * reachable only through the layout itself.
   */
  protected SwitchManageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText ipAddressInput, AppCompatEditText portInput, RadioButton rbHost,
      RadioButton rbTest, RadioGroup channelGroup, RadioGroup envGroup, ScrollView channelScroll,
      AppCompatTextView tvCurChannel, AppCompatTextView tvCurChannelTip, AppCompatTextView tvCurHost,
      AppCompatTextView tvIpAddress, AppCompatTextView relaunchText, AppCompatTextView tvPort,
      AppCompatTextView saveText, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ipAddressInput = ipAddressInput;
    this.portInput = portInput;
    this.channelGroup = channelGroup;
    this.envGroup = envGroup;
    this.channelScroll = channelScroll;
    this.relaunchText = relaunchText;
    this.saveText = saveText;
  }

  public abstract void setController(
      @Nullable SwitchManageDialog.Controller controller);

  @Nullable
  public String getPort() {
    return port;
  }

  public abstract void setPort(@Nullable String port);

  @Nullable
  public String getIpAddress() {
    return ipAddress;
  }

  public abstract void setIpAddress(@Nullable String ipAddress);

  @NonNull
  public static SwitchManageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchManageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SwitchManageDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.switch_manage_dialog, null, false, component);
  }

  @NonNull
  public static SwitchManageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchManageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SwitchManageDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.switch_manage_dialog, root, attachToRoot, component);
  }

  /**
   * The view must be the inflated root of switch_manage_dialog still carrying its layout tag.
   * Otherwise the mapper throws.
   */
  public static SwitchManageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchManageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SwitchManageDialogBinding) ViewDataBinding.bind(component, view, R.layout.switch_manage_dialog);
  }
}
