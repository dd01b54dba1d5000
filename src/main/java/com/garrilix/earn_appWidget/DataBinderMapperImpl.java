package com.garrilix.earn_appWidget;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.earn_appWidget.databinding.DialogConfirmAddEarnWidgetBindingImpl;

import java.util.Collections;
import java.util.List;

/** Binds com.garrilix.earn_appWidget's layout by its tag. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG = "layout/dialog_confirm_add_earn_widget_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // It binds only when both the layout id and the root's tag match; any other pair gives
        // null.
        if (layoutId == R.layout.dialog_confirm_add_earn_widget && TAG.equals(view.getTag())) {
            return new DialogConfirmAddEarnWidgetBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has several roots, so an array of views always gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown or null tag gives 0.
        return TAG.equals(tag) ? R.layout.dialog_confirm_add_earn_widget : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == BrIds.HANDLER ? "handler" : localId == BrIds.ALL ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // This module's bindings need no other module's mapper.
        return Collections.emptyList();
    }
}
