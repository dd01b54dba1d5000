package com.common.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.common.setting.ui.fragment.ToolSettingFragment;
import com.hjq.shape.layout.ShapeRecyclerView;

/** Binding for tool_fragment_setting: a back row titled "设置" over the list of settings rows. */
public abstract class ToolFragmentSettingBinding extends ViewDataBinding {
    @NonNull
    public final ShapeRecyclerView recyclerView;

    /**
     * Bindable, so notifyPropertyChanged(BrIds.CLICK) reaches anything observing click.
     */
    @Bindable
    protected ToolSettingFragment.BackHandler mClick;

    protected ToolFragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Implemented by ToolFragmentSettingBindingImpl; with null, a tap on the back row does
     * nothing.
     */
    public abstract void setClick(@Nullable ToolSettingFragment.BackHandler click);

    @Nullable
    public ToolSettingFragment.BackHandler getClick() {
        return mClick;
    }
}
