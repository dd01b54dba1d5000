package com.common.setting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.setting.databinding.CommonUserInfoBindingImpl;
import com.common.setting.databinding.CommonUserInfoSecondBindingImpl;
import com.common.setting.databinding.DialogRecallAuthBindingImpl;
import com.common.setting.databinding.FragmentLogOutBindingImpl;
import com.common.setting.databinding.FragmentToolMineBindingImpl;
import com.common.setting.databinding.FragmentZxBindingImpl;
import com.common.setting.databinding.ToolFragmentAboutUsBindingImpl;
import com.common.setting.databinding.ToolFragmentLogOutBindingImpl;
import com.common.setting.databinding.ToolFragmentSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to binding classes. It checks each view tag against the
 * layout name plus a "_0" suffix.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_COMMONUSERINFO = 1;
    private static final int LAYOUT_COMMONUSERINFOSECOND = 2;
    private static final int LAYOUT_DIALOGRECALLAUTH = 3;
    private static final int LAYOUT_FRAGMENTLOGOUT = 4;
    private static final int LAYOUT_FRAGMENTTOOLMINE = 5;
    private static final int LAYOUT_FRAGMENTZX = 6;
    private static final int LAYOUT_TOOLFRAGMENTABOUTUS = 7;
    private static final int LAYOUT_TOOLFRAGMENTLOGOUT = 8;
    private static final int LAYOUT_TOOLFRAGMENTSETTING = 9;
    /**
     * Keys are R.layout ids and values are the local indices 1 to 9 used by the switch below. A
     * missing key reads as 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(9);

    static {
        layoutIds.put(R.layout.common_user_info, LAYOUT_COMMONUSERINFO);
        layoutIds.put(R.layout.common_user_info_second, LAYOUT_COMMONUSERINFOSECOND);
        layoutIds.put(R.layout.dialog_recall_auth, LAYOUT_DIALOGRECALLAUTH);
        layoutIds.put(R.layout.fragment_log_out, LAYOUT_FRAGMENTLOGOUT);
        layoutIds.put(R.layout.fragment_tool_mine, LAYOUT_FRAGMENTTOOLMINE);
        layoutIds.put(R.layout.fragment_zx, LAYOUT_FRAGMENTZX);
        layoutIds.put(R.layout.tool_fragment_about_us, LAYOUT_TOOLFRAGMENTABOUTUS);
        layoutIds.put(R.layout.tool_fragment_log_out, LAYOUT_TOOLFRAGMENTLOGOUT);
        layoutIds.put(R.layout.tool_fragment_setting, LAYOUT_TOOLFRAGMENTSETTING);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A result of 0 or less means the layout belongs to another module, so null lets the
        // dependency mappers try it.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout with no tag cannot be matched to a binding, so this throws instead of
        // returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only its own tag string. A known layout with a different tag throws
        // IllegalArgumentException naming that layout.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/common_user_info_0".equals(tag)) {
                    return new CommonUserInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for common_user_info is invalid. Received: " + tag);
            case 2:
                if ("layout/common_user_info_second_0".equals(tag)) {
                    return new CommonUserInfoSecondBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for common_user_info_second is invalid. Received: " + tag);
            case 3:
                if ("layout/dialog_recall_auth_0".equals(tag)) {
                    return new DialogRecallAuthBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_recall_auth is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_log_out_0".equals(tag)) {
                    return new FragmentLogOutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_tool_mine_0".equals(tag)) {
                    return new FragmentToolMineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tool_mine is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_zx_0".equals(tag)) {
                    return new FragmentZxBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_zx is invalid. Received: " + tag);
            case 7:
                if ("layout/tool_fragment_about_us_0".equals(tag)) {
                    return new ToolFragmentAboutUsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for tool_fragment_about_us is invalid. Received: " + tag);
            case 8:
                if ("layout/tool_fragment_log_out_0".equals(tag)) {
                    return new ToolFragmentLogOutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for tool_fragment_log_out is invalid. Received: " + tag);
            case 9:
                if ("layout/tool_fragment_setting_0".equals(tag)) {
                    return new ToolFragmentSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for tool_fragment_setting is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null is returned for empty input, unknown layouts, or a tagged first view. Only an
        // untagged first view of a known layout throws.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null or unknown tag gives 0, which callers treat as not found.
        if (tag == null || (tmpVal = LayoutIdMap.layoutIdMap.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localizedId) {
        // Indices follow BrNameMap, where 0 is "_all". An id with no entry yields null.
        return BrNameMap.brNames.get(localizedId);
    }

    private static class BrNameMap {
        /**
         * Capacity 9 matches the nine names below. Adding a binding variable needs an entry here.
         */
        static final SparseArray<String> brNames = new SparseArray<>(9);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "callback");
            brNames.put(2, "click");
            brNames.put(3, "controller");
            brNames.put(4, "errorDescription");
            brNames.put(5, "ipAddress");
            brNames.put(6, "port");
            brNames.put(7, "resource");
            brNames.put(8, "vm");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // These mappers are consulted for layouts this module does not own. The capacity matches
        // the six entries added.
        ArrayList<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.example.library_mvvm.DataBinderMapperImpl());
        result.add(new com.garrilix.switch_manage.DataBinderMapperImpl());
        result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIdMap {
        /**
         * Keys must match the tags checked in getDataBinder. A tag listed here but missing from
         * the switch would resolve to an id that maps to no binding.
         */
        static final HashMap<String, Integer> layoutIdMap = new HashMap<>(9);

        static {
            layoutIdMap.put("layout/common_user_info_0", R.layout.common_user_info);
            layoutIdMap.put("layout/common_user_info_second_0", R.layout.common_user_info_second);
            layoutIdMap.put("layout/dialog_recall_auth_0", R.layout.dialog_recall_auth);
            layoutIdMap.put("layout/fragment_log_out_0", R.layout.fragment_log_out);
            layoutIdMap.put("layout/fragment_tool_mine_0", R.layout.fragment_tool_mine);
            layoutIdMap.put("layout/fragment_zx_0", R.layout.fragment_zx);
            layoutIdMap.put("layout/tool_fragment_about_us_0", R.layout.tool_fragment_about_us);
            layoutIdMap.put("layout/tool_fragment_log_out_0", R.layout.tool_fragment_log_out);
            layoutIdMap.put("layout/tool_fragment_setting_0", R.layout.tool_fragment_setting);
        }
    }
}
