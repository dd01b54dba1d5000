package com.garrilix.sleep;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.sleep.databinding.FragmentSleepRecordBindingImpl;
import com.garrilix.sleep.databinding.FragmentSleepRecordReadyBindingImpl;
import com.garrilix.sleep.databinding.FragmentSleepRecordResultBindingImpl;
import com.garrilix.sleep.databinding.FragmentSleepRecordingBindingImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Binds com.garrilix.sleep's layouts by their tags. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a root view tag to its layout id.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        LAYOUTS.put("layout/fragment_sleep_record_0", R.layout.fragment_sleep_record);
        LAYOUTS.put("layout/fragment_sleep_record_ready_0", R.layout.fragment_sleep_record_ready);
        LAYOUTS.put("layout/fragment_sleep_recording_0", R.layout.fragment_sleep_recording);
        LAYOUTS.put("layout/fragment_sleep_record_result_0", R.layout.fragment_sleep_record_result);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A view whose tag is missing or belongs to another layout gets no binding.
        Integer expected = tag == null ? null : LAYOUTS.get(tag);
        if (expected == null || expected != layoutId) {
            return null;
        }
        if (layoutId == R.layout.fragment_sleep_record) {
            return new FragmentSleepRecordBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_sleep_record_ready) {
            return new FragmentSleepRecordReadyBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_sleep_recording) {
            return new FragmentSleepRecordingBindingImpl(component, view);
        }
        // Only fragment_sleep_record_result is left once the tag check has passed.
        return new FragmentSleepRecordResultBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root layouts are not handled here. This always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        // 0 means the tag is unknown.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case BrIds.ALL: return "_all";
            case BrIds.PROXY: return "proxy";
            case BrIds.VIEW_MODEL: return "viewModel";
            // Ids other than these three have no name.
            default: return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No other module's mapper is chained from here.
        return Collections.emptyList();
    }
}
