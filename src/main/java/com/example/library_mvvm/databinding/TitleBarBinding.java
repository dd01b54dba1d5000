package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.hjq.bar.TitleBar;

/** Binding for the title_bar layout: a dark bar holding the TitleBar. */
public abstract class TitleBarBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBar;

    protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    public static TitleBarBinding bind(@NonNull View view) {
        // Uses the app-wide default component, which is null unless one has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Gives null when the view's tag isn't layout/title_bar_0, because the mapper then binds
        // nothing.
        return (TitleBarBinding) bind(component, view, R.layout.title_bar);
    }
}
