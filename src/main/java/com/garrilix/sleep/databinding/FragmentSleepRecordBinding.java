package com.garrilix.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.sleep.R;

/** Binding for fragment_sleep_record: the container the sleep pages are swapped into. */
public abstract class FragmentSleepRecordBinding extends ViewDataBinding {

    /**
     * The subclass passes its count of observed fields. FragmentSleepRecordBindingImpl passes 0.
     */
    protected FragmentSleepRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentSleepRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The layout tag must map to
        // FragmentSleepRecordBindingImpl in the module's mapper.
        return ViewDataBinding.<FragmentSleepRecordBinding>inflateInternal(inflater, R.layout.fragment_sleep_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
