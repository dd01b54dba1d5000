package com.garrilix.walk;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.*;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/** Binds com.garrilix.walk's layouts by their tags: each layout's tag and binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a root tag of the form "layout/<name>_0" to its layout id. Each entry needs a matching
     * BINDINGS entry under the same id.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();
    /**
     * Maps a layout id to its binding's constructor; getDataBinder looks ids up here without a
     * null check.
     */
    private static final Map<Integer, BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new HashMap<>();

    static {
        // Entries are added in pairs, tag first and then the binding, so the two maps hold the
        // same ids.
        LAYOUTS.put("layout/activity_login_0", R.layout.activity_login);
        BINDINGS.put(R.layout.activity_login, ActivityLoginBindingImpl::new);
        // The dialogs' and the red reward page's layouts
        LAYOUTS.put("layout/dialog_sign_reward_0", R.layout.dialog_sign_reward);
        BINDINGS.put(R.layout.dialog_sign_reward, DialogSignRewardBindingImpl::new);
        LAYOUTS.put("layout/dialog_withdraw_fail_0", R.layout.dialog_withdraw_fail);
        BINDINGS.put(R.layout.dialog_withdraw_fail, DialogWithdrawFailBindingImpl::new);
        LAYOUTS.put("layout/dialog_random_gold_result_0", R.layout.dialog_random_gold_result);
        BINDINGS.put(R.layout.dialog_random_gold_result, DialogRandomGoldResultBindingImpl::new);
        LAYOUTS.put("layout/dialog_newer_sign_in_0", R.layout.dialog_newer_sign_in);
        BINDINGS.put(R.layout.dialog_newer_sign_in, DialogNewerSignInBindingImpl::new);
        LAYOUTS.put("layout/item_newer_sign_in_0", R.layout.item_newer_sign_in);
        BINDINGS.put(R.layout.item_newer_sign_in, ItemNewerSignInBindingImpl::new);
        LAYOUTS.put("layout/dialog_new_two_withdraw_success_0", R.layout.dialog_new_two_withdraw_success);
        BINDINGS.put(R.layout.dialog_new_two_withdraw_success, DialogNewTwoWithdrawSuccessBindingImpl::new);
        LAYOUTS.put("layout/dialog_close_calendar_confirm_0", R.layout.dialog_close_calendar_confirm);
        BINDINGS.put(R.layout.dialog_close_calendar_confirm, DialogCloseCalendarConfirmBindingImpl::new);
        LAYOUTS.put("layout/dialog_step_number_withdraw_0", R.layout.dialog_step_number_withdraw);
        BINDINGS.put(R.layout.dialog_step_number_withdraw, DialogStepNumberWithdrawBindingImpl::new);
        LAYOUTS.put("layout/dialog_withdraw_success_0", R.layout.dialog_withdraw_success);
        BINDINGS.put(R.layout.dialog_withdraw_success, DialogWithdrawSuccessBindingImpl::new);
        LAYOUTS.put("layout/dialog_withdraw_extra_0", R.layout.dialog_withdraw_extra);
        BINDINGS.put(R.layout.dialog_withdraw_extra, DialogWithdrawExtraBindingImpl::new);
        LAYOUTS.put("layout/dialog_target_withdraw_0", R.layout.dialog_target_withdraw);
        BINDINGS.put(R.layout.dialog_target_withdraw, DialogTargetWithdrawBindingImpl::new);
        LAYOUTS.put("layout/dialog_home_rta_withdraw_0", R.layout.dialog_home_rta_withdraw);
        BINDINGS.put(R.layout.dialog_home_rta_withdraw, DialogHomeRtaWithdrawBindingImpl::new);
        LAYOUTS.put("layout/fragment_red_reward_result_0", R.layout.fragment_red_reward_result);
        BINDINGS.put(R.layout.fragment_red_reward_result, FragmentRedRewardResultBindingImpl::new);
        LAYOUTS.put("layout/red_reward_result_item_0", R.layout.red_reward_result_item);
        BINDINGS.put(R.layout.red_reward_result_item, RedRewardResultItemBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // An untagged view or an unknown tag leaves expected null, and no binding is made.
        Integer expected = tag == null ? null : LAYOUTS.get(tag);
        // The null check must come first: expected is unboxed for the comparison, so the ids
        // compare by value.
        if (expected == null || expected != layoutId) {
            return null;
        }
        // The tag matched this id in LAYOUTS, so BINDINGS has a constructor for it as long as the
        // two maps are filled together.
        return BINDINGS.get(layoutId).apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here binds several root views, so this form always gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0.
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Cases follow BR's ids one to one. An id added to BR without a case here gives null.
        switch (localId) {
            case BR._all: return "_all";
            case BR.handler: return "handler";
            case BR.payType: return "payType";
            case BR.state: return "state";
            case BR.clickHandler: return "clickHandler";
            case BR.controller: return "controller";
            case BR.click: return "click";
            case BR.vm: return "vm";
            case BR.item: return "item";
            default: return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No other mappers are chained behind this one.
        return Collections.emptyList();
    }
}
