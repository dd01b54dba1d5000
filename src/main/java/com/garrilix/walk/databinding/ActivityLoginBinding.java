package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for layout activity_login: the login screen's views. */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Field order matches the constructor parameters and slots 1 to 8 of the implementing class's id
   * table.
   */
  @NonNull
  public final CheckBox cbAgree;
  @NonNull
  public final TextView dctvWechatLogin;
  @NonNull
  public final FrameLayout flStatusBar;
  @NonNull
  public final ImageView ivBadgeTag;
  @NonNull
  public final ImageView ivNewMoneyBadge;
  @NonNull
  public final TextView tvBtnJump;
  @NonNull
  public final TextView tvNewMoney;
  @NonNull
  public final TextView tvProtocol;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgree, TextView dctvWechatLogin, FrameLayout flStatusBar, ImageView ivBadgeTag,
      ImageView ivNewMoneyBadge, TextView tvBtnJump, TextView tvNewMoney, TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.dctvWechatLogin = dctvWechatLogin;
    this.flStatusBar = flStatusBar;
    this.ivBadgeTag = ivBadgeTag;
    this.ivNewMoneyBadge = ivNewMoneyBadge;
    this.tvBtnJump = tvBtnJump;
    this.tvNewMoney = tvNewMoney;
    this.tvProtocol = tvProtocol;
  }
}
