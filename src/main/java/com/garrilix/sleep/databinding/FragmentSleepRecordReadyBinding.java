package com.garrilix.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.sleep.R;
import com.garrilix.sleep.ui.fragment.SleepRecordReadyFragment;

/** Binding for fragment_sleep_record_ready: title bar, status-bar spacer and record button. */
public abstract class FragmentSleepRecordReadyBinding extends ViewDataBinding {
    @NonNull
    public final TitleBarWhiteBinding titleBarLayout;

    @NonNull
    public final TextView recordButton;

    @NonNull
    public final View statusBar;

    /**
     * Bindable, so it can also be set through setVariable with BrIds.PROXY.
     */
    @Bindable
    protected SleepRecordReadyFragment.ProxyClick mProxyClick;

    /**
     * The subclass finds the views and hands them in. titleBarLayout is the included
     * title_bar_white's own binding.
     */
    protected FragmentSleepRecordReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TitleBarWhiteBinding titleBarLayout, TextView recordButton, View statusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBarLayout = titleBarLayout;
        this.recordButton = recordButton;
        this.statusBar = statusBar;
    }

    /**
     * Abstract so the subclass implements it and can route BrIds.PROXY to it from setVariable.
     */
    public abstract void setProxyClick(@Nullable SleepRecordReadyFragment.ProxyClick proxyClick);

    @Nullable
    public SleepRecordReadyFragment.ProxyClick getProxyClick() {
        return mProxyClick;
    }

    @NonNull
    public static FragmentSleepRecordReadyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Always uses the default binding component. No custom component can be passed here.
        return ViewDataBinding.<FragmentSleepRecordReadyBinding>inflateInternal(inflater, R.layout.fragment_sleep_record_ready, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
