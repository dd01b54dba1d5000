package com.garrilix.tool_common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool_common.databinding.ActivityToolWebBindingImpl;

import java.util.Collections;
import java.util.List;

/** Binds com.garrilix.tool_common's layouts by their tags. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Root tag that pairs with R.layout.activity_tool_web; the two must change together.
     */
    private static final String TAG_TOOL_WEB = "layout/activity_tool_web_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A view without a tag throws here, while a tag or layout mismatch only returns null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Both the requested layout id and the root's tag must match before a binding is built.
        if (layoutId == R.layout.activity_tool_web && TAG_TOOL_WEB.equals(tag)) {
            return new ActivityToolWebBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here binds several root views, so this form always gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0.
        return TAG_TOOL_WEB.equals(tag) ? R.layout.activity_tool_web : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 ("_all") has a name here; every other id gives null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No other mappers are chained behind this one.
        return Collections.emptyList();
    }
}
