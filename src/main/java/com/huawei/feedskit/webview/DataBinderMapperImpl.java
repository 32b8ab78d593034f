/*
 * Resolves this module's three data-binding layouts to their generated binding classes for the
 * androidx data-binding lookup. A layout resource id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local constant, and a switch then checks the view's root
 * tag before constructing the binding. getLayoutId runs the reverse path, from tag to resource id.
 * collectDependencies lists the mappers of other modules, so lookups this class cannot answer can
 * be served by them.
 */
package com.huawei.feedskit.webview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.webview.databinding.HybridLayoutBindingImpl;
import com.huawei.feedskit.webview.databinding.HybridLayoutErrorPageViewBindingImpl;
import com.huawei.feedskit.webview.databinding.HybridLayoutLoadingViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * leaves 0 to mean "not a layout of this module".
   */
  private static final int LAYOUT_HYBRIDLAYOUT = 1;

  private static final int LAYOUT_HYBRIDLAYOUTERRORPAGEVIEW = 2;

  private static final int LAYOUT_HYBRIDLAYOUTLOADINGVIEW = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hybrid_layout, LAYOUT_HYBRIDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hybrid_layout_error_page_view, LAYOUT_HYBRIDLAYOUTERRORPAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hybrid_layout_loading_view, LAYOUT_HYBRIDLAYOUTLOADINGVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 13 matches the thirteen mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.common.base.DataBinderMapperImpl());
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
    // Only local ids 0 to 3 are present, and SparseArray.get returns null for any other key; for
    // example, convertBrIdToString(4) gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a layout this module does not own, the lookup yields 0, the test below fails and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag on a generated layout root is what selects the binding class, so a view without
        // one fails here instead of returning null.
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HYBRIDLAYOUT: {
          // Only the exact "_0" tag is accepted; a view carrying any other tag for this layout
          // throws rather than being bound with this class.
          if("layout/hybrid_layout_0".equals(tag)) {
            return new HybridLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hybrid_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HYBRIDLAYOUTERRORPAGEVIEW: {
          if("layout/hybrid_layout_error_page_view_0".equals(tag)) {
            return new HybridLayoutErrorPageViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hybrid_layout_error_page_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HYBRIDLAYOUTLOADINGVIEW: {
          if("layout/hybrid_layout_loading_view_0".equals(tag)) {
            return new HybridLayoutLoadingViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hybrid_layout_loading_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap is consulted; an unknown tag also ends in 0, the
    // same "no layout" value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // The switch has no cases, so this overload never builds a binding: it returns null, or
      // throws when the first view has no tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    /**
     * Local BR ids that cover only this module's layout variables; they differ from the values in
     * BR, where viewModel is 325 rather than 3.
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
    /**
     * Maps each root tag back to its layout resource id, the inverse of the tag check in
     * getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/hybrid_layout_0", R.layout.hybrid_layout);
      sKeys.put("layout/hybrid_layout_error_page_view_0", R.layout.hybrid_layout_error_page_view);
      sKeys.put("layout/hybrid_layout_loading_view_0", R.layout.hybrid_layout_loading_view);
    }
  }
}
