/*
 * Registers this module with androidx data binding: it lists the mappers of the modules it depends
 * on, turns binding ids into variable names and maps layout tags to layout ids. Its own layout
 * tables are empty, so both getDataBinder overloads return null before reading any view, and
 * getLayoutId returns 0 for every tag.
 */
package com.huawei.feedskit.detailpage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * This table is created with size zero and is never filled, so get returns the SparseIntArray
   * default of 0 for every layoutId.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 14 matches the fourteen mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.common.base.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.webview.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.bindingadapters.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.recyclerview.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.event.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.state.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.core.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.nightmode.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpSDKInt   ;
    // Only ids 0 to 3 resolve to a name. Any other id returns null, because SparseArray.get gives
    // null for an absent key.
    tmpSDKInt   = InnerBrLookup.sKeys.get(localId);
    return tmpSDKInt   ;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Only check for a valid tag if the layout is one we handled via merge includes
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // The layout was handled via merge include, now confirm the tag as well
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch(layoutId) {
    }
    return null;
  }

          @Override
          public int getLayoutId(String tag) {
            // A null tag returns 0 before it reaches HashMap.get.
            if (tag == null) {
            return 0;
            }
            Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            // An absent tag unboxes to 0, and since the map is empty, every tag gives 0.
            return tmpVal == null ? 0 : tmpVal;
          }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Only check for a valid tag if the layout is one we handled via merge includes
    if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // The layout was handled via merge include, now confirm the tag as well
    Object tag = views[0].getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch(layoutId) {
    }
    return null;
  }

  private static class InnerBrLookup {
    /**
     * The table holds its own four entries, numbered 0 to 3, and convertBrIdToString reads only
     * this table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isNightMode");
      sKeys.put(2, "loadingAndErrorPageViewModel");
      sKeys.put(3, "viewModel");
    }
  }

          private static class InnerLayoutIdLookup {
            static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

          }
}
