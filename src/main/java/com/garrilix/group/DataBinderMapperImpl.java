package com.garrilix.group;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.group.databinding.*;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/** Binds com.garrilix.group's layouts by their tags: each layout's tag and binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();
    private static final Map<Integer, BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new HashMap<>();

    /**
     * Each tag maps to one layout id and each layout id to one factory. A repeated layout replaces
     * the earlier factory.
     */
    private static void put(String tag, int layout, BiFunction<DataBindingComponent, View, ViewDataBinding> binding) {
        LAYOUTS.put(tag, layout);
        BINDINGS.put(layout, binding);
    }

    static {
        // Each tag is "layout/<layout name>_0", the tag set on that layout's root.
        put("layout/fragment_feed_home_0", R.layout.fragment_feed_home, FragmentFeedHomeBindingImpl::new);
        put("layout/fragment_chat_group_0", R.layout.fragment_chat_group, FragmentChatGroupBindingImpl::new);
        put("layout/chat_group_left_text_view_0", R.layout.chat_group_left_text_view, ChatGroupLeftTextViewBindingImpl::new);
        put("layout/dialog_withdraw_red_result_0", R.layout.dialog_withdraw_red_result, DialogWithdrawRedResultBinding::new);
        put("layout/fragment_nine_lottery_0", R.layout.fragment_nine_lottery, FragmentNineLotteryBinding::new);
        put("layout/dialog_nine_lottery_result_0", R.layout.dialog_nine_lottery_result, DialogNineLotteryResultBinding::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A root with no tag, or an unknown one, is not bound.
        Integer expected = tag == null ? null : LAYOUTS.get(tag);
        // The tag must belong to the requested layout, so a view from another layout isn't bound
        // as this one.
        if (expected == null || expected != layoutId) {
            return null;
        }
        // put fills both maps together, so a layout found through LAYOUTS always has a factory
        // here.
        return BINDINGS.get(layoutId).apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has several roots, so an array of views always gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        // An unknown or null tag gives 0.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case BR._all: return "_all";
            case BR.vm: return "vm";
            case BR.click: return "click";
            case BR.res: return "res";
            case BR.resource: return "resource";
            case BR.fragment: return "fragment";
            case BR.controller: return "controller";
            case BR.viewModel: return "viewModel";
            case BR.item: return "item";
            // An id not in BR has no name.
            default: return null;
        }
    }
}
