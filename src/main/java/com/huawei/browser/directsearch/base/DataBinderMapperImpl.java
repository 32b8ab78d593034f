/*
 * Maps data-binding requests for this module, which knows exactly one layout,
 * `direct_search_item_cp_content`. `getDataBinder` converts the layout resource id to a local code
 * through `INTERNAL_LAYOUT_ID_LOOKUP`, checks the root view's tag and builds the binding class for
 * that tag. `getLayoutId` maps a tag string back to its resource id, and `convertBrIdToString`
 * maps binding-variable ids to their names. `collectDependencies` lists the mappers of the
 * libraries this module builds on, so layouts that this mapper does not know can be resolved by
 * one of those mappers.
 */
package com.huawei.browser.directsearch.base;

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
   * Local codes start at 1 because `SparseIntArray.get` returns 0 for an unknown key, so a code
   * greater than 0 means the layout is known.
   */
  private static final int LAYOUT_DIRECTSEARCHITEMCPCONTENT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.direct_search_item_cp_content, LAYOUT_DIRECTSEARCHITEMCPCONTENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 17 matches the 17 dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.common.base.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.detailpage.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.webview.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.cache.DataBinderMapperImpl());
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: `R.layout.direct_search_item_cp_content` maps to 1 and builds a binding; any other
    // id maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout variant the view was inflated from; a view without a tag
      // cannot be matched, so it fails with a `RuntimeException` rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIRECTSEARCHITEMCPCONTENT: {
          // Only the exact tag string `layout/direct_search_item_cp_content_0` is accepted; any
          // other tag throws `IllegalArgumentException` quoting the tag it received.
          if ("layout/direct_search_item_cp_content_0".equals(tag)) {
            return new com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for direct_search_item_cp_content is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps an unknown tag from being unboxed, which would throw; it yields 0
    // instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // `SparseArray.get` returns null for any id outside 0 to 43.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array gives null before the first element is read, so `views[0]` never fails
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For the known layout, only the tag of the first view is checked. No branch here builds a
    // binding, so every call that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The map is held in a nested class, so it is filled the first time `getLayoutId` reads it, by
   * the language's class-initialisation rules.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/direct_search_item_cp_content_0", R.layout.direct_search_item_cp_content);
    }
  }

  private static class InnerBrLookup {
    /**
     * Holds 44 entries, with ids 0 to 43 each mapped to a binding-variable name; the capacity
     * equals that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(44);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actionBarColorResId");
      sKeys.put(2, "applyScenario");
      sKeys.put(3, "backgroundColorResId");
      sKeys.put(4, "bottomBarHeight");
      sKeys.put(5, "commentAdClickCallback");
      sKeys.put(6, "commentInfo");
      sKeys.put(7, "commentType");
      sKeys.put(8, "commentsNotSupportString");
      sKeys.put(9, "cpLogo");
      sKeys.put(10, "cpName");
      sKeys.put(11, "darkMode");
      sKeys.put(12, "errorPageMode");
      sKeys.put(13, "followDarkMode");
      sKeys.put(14, "fontSizeScaleFactor");
      sKeys.put(15, "footGoneUnless");
      sKeys.put(16, "footProgressGoneUnless");
      sKeys.put(17, "gone");
      sKeys.put(18, "goneUnless");
      sKeys.put(19, "hotListRecord");
      sKeys.put(20, "hotListViewModel");
      sKeys.put(21, "infoFlowView");
      sKeys.put(22, "isMessageReply");
      sKeys.put(23, "isNightMode");
      sKeys.put(24, "isShowLeftNavigationView");
      sKeys.put(25, "isStatusBarShow");
      sKeys.put(26, "isSupportExpand");
      sKeys.put(27, "isVisible");
      sKeys.put(28, "isWideScreen");
      sKeys.put(29, "layoutState");
      sKeys.put(30, "loadingAndErrorPageViewModel");
      sKeys.put(31, "messageDetailInfoVo");
      sKeys.put(32, "messageInfo");
      sKeys.put(33, "needMarginBottom");
      sKeys.put(34, "nightMode");
      sKeys.put(35, "novelTabViewModel");
      sKeys.put(36, "pageType");
      sKeys.put(37, "replyAreaViewModel");
      sKeys.put(38, "replyItemInfo");
      sKeys.put(39, "status");
      sKeys.put(40, "statusBarHeight");
      sKeys.put(41, "uiChangeViewModel");
      sKeys.put(42, "videoTabViewModel");
      sKeys.put(43, "viewModel");
    }
  }
}
