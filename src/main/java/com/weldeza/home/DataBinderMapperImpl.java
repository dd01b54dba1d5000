package com.weldeza.home;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.databinding.ActivityToolMainHwBindingImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Binds com.weldeza.home's layouts by their tags. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout tag to its layout id for getLayoutId, with one entry per bound layout.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        LAYOUTS.put("layout/activity_tool_main_hw_0", R.layout.activity_tool_main_hw);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // Root views inflated from a binding layout carry their layout tag. A view without one
        // cannot be bound.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Both the id and the tag must match. Any other layout gets null and no binding.
        if (layoutId == R.layout.activity_tool_main_hw && "layout/activity_tool_main_hw_0".equals(tag)) {
            return new ActivityToolMainHwBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown or null tag answers 0, which is never a resource id.
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
