/*
 * Maps layout resource ids and layout tag strings to binding classes for this module's layouts,
 * and lists further mappers to delegate to. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local code. That code selects a switch branch in
 * getDataBinder, which checks the root view's tag against the expected "layout/<name>_0" string
 * before constructing the binding. getLayoutId goes the other way, from a tag string to a resource
 * id, through InnerLayoutIdLookup. convertBrIdToString turns a numeric binding-variable id into
 * its name through BrIdNames. All three tables are static and filled once in static initializers.
 */
package com.huawei.litefeedskit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.databinding.FeedskitLoadingBindingImpl;
import com.huawei.litefeedskit.databinding.LoadingProgressbarBinding;
import com.huawei.litefeedskit.databinding.NovelLoadingLayoutBinding;
import com.huawei.litefeedskit.databinding.PagerActionBarLayoutBinding;
import com.huawei.litefeedskit.databinding.PagerMenuItemBindingImpl;
import com.huawei.litefeedskit.databinding.PagerMenuPopupBindingImpl;
import com.huawei.litefeedskit.databinding.QuestionAnswerListItemBindingImpl;
import com.huawei.litefeedskit.databinding.QuestionAnswerListItemNightBindingImpl;
import com.huawei.litefeedskit.databinding.QuestionAnswerLoadingLayoutBinding;
import com.huawei.litefeedskit.databinding.LoadingAndErrorPageLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
   * one of these layouts". Each code must stay unique and have exactly one case in getDataBinder.
   */
  private static final int LAYOUT_COLLECTION_LOADING = 1;

  private static final int LAYOUT_CUSTOMTABPAGERITEM = 2;

  private static final int LAYOUT_CUSTOMTABPAGERCONTAINER = 3;

  private static final int LAYOUT_EBOOKLOADING = 4;

  private static final int LAYOUT_ERRORPAGE = 5;

  private static final int LAYOUT_LOADINGPROGRESSBAR = 6;

  private static final int LAYOUT_NOVELLOADING = 7;

  private static final int LAYOUT_PAGERACTIONBARLAYOUT = 8;

  private static final int LAYOUT_PAGERMENUPOPUPITEM = 9;

  private static final int LAYOUT_PAGERMENUPOPUP = 10;

  private static final int LAYOUT_QUESTIONANSWERLISTITEM = 11;

  private static final int LAYOUT_QUESTIONANSWERLISTITEMNIGHT = 12;

  private static final int LAYOUT_QUESTIONANSWERLOADINGLAYOUT = 13;

  private static final int LAYOUT_LOADINGANDERRORPAGELAYOUT = 14;

  /**
   * Maps a resource id to a local code, with 14 entries, one per LAYOUT_ constant; the initial
   * capacity equals that count. Adding a layout needs an entry here, a constant, a switch case and
   * a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_collection_loading_layout, LAYOUT_COLLECTION_LOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_cusom_tab_pager_item, LAYOUT_CUSTOMTABPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_custom_tab_pager_container, LAYOUT_CUSTOMTABPAGERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_ebook_loading_layout, LAYOUT_EBOOKLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_error_page_layout, LAYOUT_ERRORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_loading_progressbar, LAYOUT_LOADINGPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_novel_loading_layout, LAYOUT_NOVELLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_pager_action_bar_layout, LAYOUT_PAGERACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_pager_menu_popup_item, LAYOUT_PAGERMENUPOPUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_pager_menu_popup_layout, LAYOUT_PAGERMENUPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_question_answer_list_item, LAYOUT_QUESTIONANSWERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_question_answer_list_item_night, LAYOUT_QUESTIONANSWERLISTITEMNIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lite_ui_sdk_question_answer_loading_layout, LAYOUT_QUESTIONANSWERLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_and_error_page_layout, LAYOUT_LOADINGANDERRORPAGELAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.common.base.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.detailpage.DataBinderMapperImpl());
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
    result.add(new com.huawei.hicloud.widget.databinding.accessibility.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.core.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.nightmode.DataBinderMapperImpl());
    result.add(new com.huawei.litefeedskit.hybrid.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.BR_ID_NAME_ARRAY.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.lite_ui_sdk_error_page_layout gives 5, which selects the
    // LAYOUT_ERRORPAGE case; an id not in the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals called on the string literal, so a non-String tag never
      // matches and falls through to that case's exception.
      switch(localizedLayoutId) {
        case  LAYOUT_COLLECTION_LOADING: {
          if("layout/lite_ui_sdk_collection_loading_layout_0".equals(tag)) {
            return new com.huawei.litefeedskit.databinding.CollectionLoadingLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_collection_loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTABPAGERITEM: {
          if("layout/lite_ui_sdk_cusom_tab_pager_item_0".equals(tag)) {
            return new com.huawei.litefeedskit.databinding.CustomTabPagerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_cusom_tab_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTABPAGERCONTAINER: {
          if("layout/lite_ui_sdk_custom_tab_pager_container_0".equals(tag)) {
            return new com.huawei.litefeedskit.databinding.CustomTabPagerContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_custom_tab_pager_container is invalid. Received: " + tag);
        }
        case  LAYOUT_EBOOKLOADING: {
          if("layout/lite_ui_sdk_ebook_loading_layout_0".equals(tag)) {
            return new FeedskitLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_ebook_loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORPAGE: {
          if("layout/lite_ui_sdk_error_page_layout_0".equals(tag)) {
            return new com.huawei.litefeedskit.databinding.ErrorPageLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_error_page_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGPROGRESSBAR: {
          if("layout/lite_ui_sdk_loading_progressbar_0".equals(tag)) {
            return new LoadingProgressbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_loading_progressbar is invalid. Received: " + tag);
        }
        case  LAYOUT_NOVELLOADING: {
          if("layout/lite_ui_sdk_novel_loading_layout_0".equals(tag)) {
            return new NovelLoadingLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_novel_loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERACTIONBARLAYOUT: {
          if("layout/lite_ui_sdk_pager_action_bar_layout_0".equals(tag)) {
            return new PagerActionBarLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_pager_action_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERMENUPOPUPITEM: {
          if("layout/lite_ui_sdk_pager_menu_popup_item_0".equals(tag)) {
            return new PagerMenuItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_pager_menu_popup_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERMENUPOPUP: {
          if("layout/lite_ui_sdk_pager_menu_popup_layout_0".equals(tag)) {
            return new PagerMenuPopupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_pager_menu_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONANSWERLISTITEM: {
          if("layout/lite_ui_sdk_question_answer_list_item_0".equals(tag)) {
            return new QuestionAnswerListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_question_answer_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONANSWERLISTITEMNIGHT: {
          if("layout/lite_ui_sdk_question_answer_list_item_night_0".equals(tag)) {
            return new QuestionAnswerListItemNightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_question_answer_list_item_night is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONANSWERLOADINGLAYOUT: {
          if("layout/lite_ui_sdk_question_answer_loading_layout_0".equals(tag)) {
            return new QuestionAnswerLoadingLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lite_ui_sdk_question_answer_loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGANDERRORPAGELAYOUT: {
          if("layout/loading_and_error_page_layout_0".equals(tag)) {
            return new LoadingAndErrorPageLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for loading_and_error_page_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because each of the 14
    // cases either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields a null Integer, which would throw NullPointerException if unboxed
    // directly into the int return value.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This guard must come first, because views[0] is read below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds binding-variable names indexed by numeric id, with 23 entries for ids 0 to 22. As a
   * nested class it is only initialized when convertBrIdToString first reads the table.
   */
  private static class BrIdNames {
    static final SparseArray<String> BR_ID_NAME_ARRAY = new SparseArray<String>(23);

    static {
      BR_ID_NAME_ARRAY.put(0, "_all");
      BR_ID_NAME_ARRAY.put(1, "actionBarColorResId");
      BR_ID_NAME_ARRAY.put(2, "actionBarParams");
      BR_ID_NAME_ARRAY.put(3, "backgroundColorResId");
      BR_ID_NAME_ARRAY.put(4, "clickListener");
      BR_ID_NAME_ARRAY.put(5, "contentWidth");
      BR_ID_NAME_ARRAY.put(6, "darkMode");
      BR_ID_NAME_ARRAY.put(7, "errorPageMode");
      BR_ID_NAME_ARRAY.put(8, "errorPageViewModel");
      BR_ID_NAME_ARRAY.put(9, "iconResId");
      BR_ID_NAME_ARRAY.put(10, "inNightMode");
      BR_ID_NAME_ARRAY.put(11, "isGone");
      BR_ID_NAME_ARRAY.put(12, "isNightMode");
      BR_ID_NAME_ARRAY.put(13, "isShow");
      BR_ID_NAME_ARRAY.put(14, "isWideScreen");
      BR_ID_NAME_ARRAY.put(15, "loadingAndErrorPageViewModel");
      BR_ID_NAME_ARRAY.put(16, "menuClickListener");
      BR_ID_NAME_ARRAY.put(17, "menuItems");
      BR_ID_NAME_ARRAY.put(18, "nightMode");
      BR_ID_NAME_ARRAY.put(19, "statusBarHeight");
      BR_ID_NAME_ARRAY.put(20, "title");
      BR_ID_NAME_ARRAY.put(21, "viewModel");
      BR_ID_NAME_ARRAY.put(22, "wideScreen");
    }
  }

  /**
   * Maps a tag string to a layout resource id, with 14 entries. Each key is the same literal that
   * getDataBinder compares the view tag against, so renaming a tag in one place without the other
   * breaks one of the two lookups. Like BrIdNames, it is initialized on first use, here by
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/lite_ui_sdk_collection_loading_layout_0", R.layout.lite_ui_sdk_collection_loading_layout);
      sKeys.put("layout/lite_ui_sdk_cusom_tab_pager_item_0", R.layout.lite_ui_sdk_cusom_tab_pager_item);
      sKeys.put("layout/lite_ui_sdk_custom_tab_pager_container_0", R.layout.lite_ui_sdk_custom_tab_pager_container);
      sKeys.put("layout/lite_ui_sdk_ebook_loading_layout_0", R.layout.lite_ui_sdk_ebook_loading_layout);
      sKeys.put("layout/lite_ui_sdk_error_page_layout_0", R.layout.lite_ui_sdk_error_page_layout);
      sKeys.put("layout/lite_ui_sdk_loading_progressbar_0", R.layout.lite_ui_sdk_loading_progressbar);
      sKeys.put("layout/lite_ui_sdk_novel_loading_layout_0", R.layout.lite_ui_sdk_novel_loading_layout);
      sKeys.put("layout/lite_ui_sdk_pager_action_bar_layout_0", R.layout.lite_ui_sdk_pager_action_bar_layout);
      sKeys.put("layout/lite_ui_sdk_pager_menu_popup_item_0", R.layout.lite_ui_sdk_pager_menu_popup_item);
      sKeys.put("layout/lite_ui_sdk_pager_menu_popup_layout_0", R.layout.lite_ui_sdk_pager_menu_popup_layout);
      sKeys.put("layout/lite_ui_sdk_question_answer_list_item_0", R.layout.lite_ui_sdk_question_answer_list_item);
      sKeys.put("layout/lite_ui_sdk_question_answer_list_item_night_0", R.layout.lite_ui_sdk_question_answer_list_item_night);
      sKeys.put("layout/lite_ui_sdk_question_answer_loading_layout_0", R.layout.lite_ui_sdk_question_answer_loading_layout);
      sKeys.put("layout/loading_and_error_page_layout_0", R.layout.loading_and_error_page_layout);
    }
  }
}
