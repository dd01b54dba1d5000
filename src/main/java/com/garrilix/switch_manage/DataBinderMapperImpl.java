/*
 * Turns layout resource ids and root view tags into binding objects for this module's two layouts.
 * getDataBinder maps the resource id through layoutCodes to a local code, checks the root view's
 * tag and builds the matching binding class. getLayoutId goes the other way, from tag to resource
 * id, and convertBrIdToString gives variable names by local id. collectDependencies lists the
 * mappers of other libraries, which handle layouts this one returns null for.
 */
package com.garrilix.switch_manage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.switch_manage.databinding.SwitchManageDialogBindingImpl;
import com.garrilix.switch_manage.databinding.SwitchManageLayoutEntryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_SWITCHMANAGEDIALOG = 1;

  private static final int LAYOUT_SWITCHMANAGELAYOUTENTRY = 2;

  /**
   * Maps a resource id to local code 1 or 2; SparseIntArray.get returns 0 for an unknown key,
   * which is why callers test for a value above 0.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(2);

  static {
    layoutCodes.put(R.layout.switch_manage_dialog, LAYOUT_SWITCHMANAGEDIALOG);
    layoutCodes.put(R.layout.switch_manage_layout_entry, LAYOUT_SWITCHMANAGELAYOUTENTRY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the switch_manage_dialog id gives 1, while any layout outside this module gives
    // 0 and falls through to return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SWITCHMANAGEDIALOG: {
          // The tag must match exactly; a known layout with a different tag throws instead of
          // returning null.
          if ("layout/switch_manage_dialog_0".equals(tag)) {
            return new SwitchManageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for switch_manage_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SWITCHMANAGELAYOUTENTRY: {
          if ("layout/switch_manage_layout_entry_0".equals(tag)) {
            return new SwitchManageLayoutEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for switch_manage_layout_entry is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // For a known layout this only checks that the first view has a tag and still returns null, so
    // neither layout gets a binding from several root views here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag, like a null one, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three library mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Local variable ids 0 to 3, with 0 as the "_all" entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "controller");
      sKeys.put(2, "ipAddress");
      sKeys.put(3, "port");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/switch_manage_dialog_0", R.layout.switch_manage_dialog);
      sKeys.put("layout/switch_manage_layout_entry_0", R.layout.switch_manage_layout_entry);
    }
  }
}
