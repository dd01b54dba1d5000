package com.common.withdraw;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.databinding.DialogWithdrawBindPayBindingImpl;
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBindingImpl;
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBindingImpl;

/** This module's binder mapper: the withdraw dialogs' layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Root tags written by data binding; a view is bound only when its tag matches exactly.
   */
  private static final String SELECT_PAY_TYPE = "layout/dialog_withdraw_select_pay_type_0";
  private static final String BIND_PAY = "layout/dialog_withdraw_bind_pay_0";
  private static final String SUCCESS_NEW = "layout/dialog_withdraw_success_new_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A wrong tag throws for select_pay_type, but for the other two layouts the method returns
    // null and the merged mapper asks the next module.
    if (layoutId == R.layout.dialog_withdraw_select_pay_type) {
      if (SELECT_PAY_TYPE.equals(view.getTag())) {
        return new DialogWithdrawSelectPayTypeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_withdraw_select_pay_type is invalid. Received: " + view.getTag());
    }
    if (layoutId == R.layout.dialog_withdraw_bind_pay && BIND_PAY.equals(view.getTag())) {
      return new DialogWithdrawBindPayBindingImpl(component, view);
    }
    if (layoutId == R.layout.dialog_withdraw_success_new && SUCCESS_NEW.equals(view.getTag())) {
      return new DialogWithdrawSuccessNewBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has several roots, so this is always null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (BIND_PAY.equals(tag)) return R.layout.dialog_withdraw_bind_pay;
    if (SUCCESS_NEW.equals(tag)) return R.layout.dialog_withdraw_success_new;
    // 0 for a tag this module doesn't own.
    return SELECT_PAY_TYPE.equals(tag) ? R.layout.dialog_withdraw_select_pay_type : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module maps no BR ids to names.
    return null;
  }
}
