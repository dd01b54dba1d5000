package com.example.library_mvvm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBindingImpl;

import java.util.Collections;
import java.util.List;

/** Binds com.example.library_mvvm's layouts by their tags. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Both the layout id and the root's tag must match; otherwise null lets another mapper
        // try.
        if (layoutId == R.layout.title_bar_white && "layout/title_bar_white_0".equals(view.getTag())) {
            return new TitleBarWhiteBindingImpl(component, view);
        }
        if (layoutId == R.layout.title_bar && "layout/title_bar_0".equals(view.getTag())) {
            return new com.example.library_mvvm.databinding.TitleBarBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-root layouts, so this is always null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/title_bar_0".equals(tag)) return R.layout.title_bar;
        // 0 for a tag this module doesn't own.
        return "layout/title_bar_white_0".equals(tag) ? R.layout.title_bar_white : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // BR id 0 is _all, the id that signals a change of every property.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // This module's mapper depends on no other mapper.
        return Collections.emptyList();
    }
}
