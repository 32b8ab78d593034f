package com.huawei.browser;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.browser.databinding.SearchHistoryItemBinding;
import com.huawei.browser.databinding.MyFastAppEditbarLayoutBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsSuggestionLayoutBinding;
import com.huawei.browser.databinding.NewsFeedAgdOpenSnackBarBindingImpl;
import com.huawei.browser.databinding.LocalAppListBinding;
import com.huawei.browser.databinding.NewsFeedTabLayoutBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsSuggestionSearchEngineItemBindingImpl;
import com.huawei.browser.databinding.NewsfeedFavoriteColumnItemBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsToggleExpandItemBindingImpl;
import com.huawei.browser.databinding.NewsfeedFavoriteItemBindingImpl;
import com.huawei.browser.databinding.OpenAdStartContentBindingImpl;
import com.huawei.browser.databinding.OfflineFindInPageLayoutBindingImpl;
import com.huawei.browser.databinding.OpenAndDownloadViewBinding;
import com.huawei.browser.databinding.OfflineMenuLayoutBindingImpl;
import com.huawei.browser.databinding.OpenBaiduBoxSnackBarBindingImpl;
import com.huawei.browser.databinding.OfflineToolBarLayoutBindingImpl;
import com.huawei.browser.databinding.OpenMessagerNotificationSnackBarBindingImpl;
import com.huawei.browser.databinding.OfflineWebPageLayoutBindingImpl;
import com.huawei.browser.databinding.PadCenterHomePageRecommendedSitesItemBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchAppItemBindingImpl;
import com.huawei.browser.databinding.PadHomePageNoNewsfeedLayoutBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchBigPicItemBindingImpl;
import com.huawei.browser.databinding.PadSearchPageLayoutBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchFastappServiceItemBindingImpl;
import com.huawei.browser.databinding.PageBottomHotlistItemBindingImpl;
import com.huawei.browser.databinding.LocalAppItemBinding;
import com.huawei.browser.databinding.PageBottomHotlistLayoutBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchNavigationItemBindingImpl;
import com.huawei.browser.databinding.ParentControlHistoryActivityBinding;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchNovelItemBinding;
import com.huawei.browser.databinding.ParentControlHistoryClickItemBinding;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchPpsAppItemBindingImpl;
import com.huawei.browser.databinding.ParentControlHistoryItemBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchProductCreativeNovelItemBinding;
import com.huawei.browser.databinding.ParentControlListDetailsPageActivityBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchQuestionAnswerItemBindingImpl;
import com.huawei.browser.databinding.ParentControlSettingActivityBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchTopsitesItemBindingImpl;
import com.huawei.browser.databinding.ParentControlSplashActivityBinding;
import com.huawei.browser.databinding.OmniboxResultsDirectSearchVideoCardItemBindingImpl;
import com.huawei.browser.databinding.ParentControlSplashActivityLandBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsFlowHistoryItemBindingImpl;
import com.huawei.browser.databinding.ParentControlSplashButtonActivityBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsHistoryItemBindingImpl;
import com.huawei.browser.databinding.ParentControlUrlItemBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsHistoryLayoutBinding;
import com.huawei.browser.databinding.PasswordActionBarBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsHotwordItemBindingImpl;
import com.huawei.browser.databinding.PasswordManagerActivityBindingImpl;
import com.huawei.browser.databinding.OmniboxResultsHotwordsTextBindingImpl;

/**
 * Binder mapper that turns a layout id and its tag into the matching data binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ID_5 = 5;

  // Creates the binding for layout ids 201 to 250; a tag that does not match the layout is rejected.
  private final ViewDataBinding getDataBinderForLayouts201To250(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Each case accepts exactly one layout id paired with exactly one tag. A successful call
    // always builds a new binding object; nothing is cached or reused between calls. Case labels
    // must stay unique and inside 201 to 250. An id outside that span matches no case and falls
    // through to the null return at the end.
    switch (layoutId) {
      // For example, id 201 with tag "layout/my_fast_app_editbar_layout_0" returns a new
      // MyFastAppEditbarLayoutBindingImpl. The same id with any other tag, including null, throws
      // instead.
      case 201: {
        // The string literal is the receiver of equals, so a null tag fails the match and ends in
        // the IllegalArgumentException below rather than a NullPointerException. Every accepted
        // tag has the form "layout/<layout name>_0". It must match the tag on the inflated root
        // view character for character, so editing a literal here makes that layout unbindable.
        if ("layout/my_fast_app_editbar_layout_0".equals(tag)) {
          return new MyFastAppEditbarLayoutBindingImpl(component, view);
        }
        // A tag belonging to another layout is rejected here rather than binding the view with the
        // wrong class. String concatenation turns a null tag into "null", so the message still
        // shows what was received.
        throw new IllegalArgumentException("The tag for my_fast_app_editbar_layout is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/news_feed_agd_open_snack_bar_0".equals(tag)) {
          return new NewsFeedAgdOpenSnackBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_feed_agd_open_snack_bar is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/news_feed_tab_layout_0".equals(tag)) {
          return new NewsFeedTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_feed_tab_layout is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/newsfeed_favorite_column_item_0".equals(tag)) {
          return new NewsfeedFavoriteColumnItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for newsfeed_favorite_column_item is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/newsfeed_favorite_item_0".equals(tag)) {
          return new NewsfeedFavoriteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for newsfeed_favorite_item is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/offline_find_in_page_layout_0".equals(tag)) {
          return new OfflineFindInPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_find_in_page_layout is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/offline_menu_layout_0".equals(tag)) {
          return new OfflineMenuLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_menu_layout is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/offline_tool_bar_layout_0".equals(tag)) {
          return new OfflineToolBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_tool_bar_layout is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/offline_web_page_layout_0".equals(tag)) {
          return new OfflineWebPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_web_page_layout is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/omnibox_results_direct_search_app_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchAppItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_app_item is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/omnibox_results_direct_search_big_pic_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchBigPicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_big_pic_item is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/omnibox_results_direct_search_fastapp_service_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchFastappServiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_fastapp_service_item is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/omnibox_results_direct_search_local_app_item_0".equals(tag)) {
          // This layout maps to LocalAppItemBinding, a class whose name is not derived from the
          // layout name. Several other cases in this switch also break the naming pattern. The
          // class to construct cannot be inferred from the layout name; each case has to be read
          // as it stands.
          return new LocalAppItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_local_app_item is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/omnibox_results_direct_search_navigation_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchNavigationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_navigation_item is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/omnibox_results_direct_search_novel_item_0".equals(tag)) {
          // This class has no Impl suffix, unlike most of its neighbours. The same holds for other
          // cases in this switch, so the suffix cannot be assumed when adding or editing a case.
          return new OmniboxResultsDirectSearchNovelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_novel_item is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/omnibox_results_direct_search_pps_app_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchPpsAppItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_pps_app_item is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/omnibox_results_direct_search_product_creative_novel_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchProductCreativeNovelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_product_creative_novel_item is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/omnibox_results_direct_search_question_answer_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchQuestionAnswerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_question_answer_item is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/omnibox_results_direct_search_topsites_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchTopsitesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_topsites_item is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/omnibox_results_direct_search_video_card_item_0".equals(tag)) {
          return new OmniboxResultsDirectSearchVideoCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_direct_search_video_card_item is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/omnibox_results_flow_history_item_0".equals(tag)) {
          return new OmniboxResultsFlowHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_flow_history_item is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/omnibox_results_history_item_0".equals(tag)) {
          return new OmniboxResultsHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_history_item is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/omnibox_results_history_layout_0".equals(tag)) {
          // This class also has no Impl suffix. The layout-to-class pairing here must be kept as
          // written.
          return new OmniboxResultsHistoryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_history_layout is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/omnibox_results_hotword_item_0".equals(tag)) {
          return new OmniboxResultsHotwordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_hotword_item is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/omnibox_results_hotwords_text_0".equals(tag)) {
          return new OmniboxResultsHotwordsTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_hotwords_text is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/omnibox_results_new_history_item_0".equals(tag)) {
          // The layout omnibox_results_new_history_item is bound by SearchHistoryItemBinding. The
          // class name shares nothing with the layout name apart from "history".
          return new SearchHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_new_history_item is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/omnibox_results_suggestion_layout_0".equals(tag)) {
          // The suggestion layout binds to a class without the Impl suffix. It is a different
          // layout from omnibox_results_suggestion_local_app_layout in the next case, so the two
          // tags must not be swapped.
          return new OmniboxResultsSuggestionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_suggestion_layout is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/omnibox_results_suggestion_local_app_layout_0".equals(tag)) {
          // The layout omnibox_results_suggestion_local_app_layout is bound by
          // LocalAppListBinding. This is separate from LocalAppItemBinding, which id 213 uses for
          // the per-item layout.
          return new LocalAppListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_suggestion_local_app_layout is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/omnibox_results_suggestion_search_engine_item_0".equals(tag)) {
          return new OmniboxResultsSuggestionSearchEngineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_suggestion_search_engine_item is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/omnibox_results_toggle_expand_item_0".equals(tag)) {
          return new OmniboxResultsToggleExpandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for omnibox_results_toggle_expand_item is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/open_ad_start_content_0".equals(tag)) {
          return new OpenAdStartContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for open_ad_start_content is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/open_and_download_view_0".equals(tag)) {
          // This class has no Impl suffix. Its name does follow the layout name.
          return new OpenAndDownloadViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for open_and_download_view is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/open_baidu_box_snack_bar_0".equals(tag)) {
          return new OpenBaiduBoxSnackBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for open_baidu_box_snack_bar is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/open_messager_notification_snack_bar_0".equals(tag)) {
          return new OpenMessagerNotificationSnackBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for open_messager_notification_snack_bar is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/pad_center_home_page_recommended_sites_item_0".equals(tag)) {
          return new PadCenterHomePageRecommendedSitesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pad_center_home_page_recommended_sites_item is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/pad_home_page_no_newsfeed_layout_0".equals(tag)) {
          return new PadHomePageNoNewsfeedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pad_home_page_no_newsfeed_layout is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/pad_search_page_layout_0".equals(tag)) {
          return new PadSearchPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pad_search_page_layout is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/page_bottom_hostlist_item_0".equals(tag)) {
          return new PageBottomHotlistItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_bottom_hostlist_item is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/page_bottom_hotlist_layout_0".equals(tag)) {
          return new PageBottomHotlistLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_bottom_hotlist_layout is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/parent_control_history_activity_0".equals(tag)) {
          // The parent control history, click item and splash layouts each use a binding class
          // without the Impl suffix. The other parent control layouts in this range use classes
          // that carry it.
          return new ParentControlHistoryActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_history_activity is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/parent_control_history_click_item_0".equals(tag)) {
          return new ParentControlHistoryClickItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_history_click_item is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/parent_control_history_item_0".equals(tag)) {
          return new ParentControlHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_history_item is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/parent_control_list_details_page_activity_0".equals(tag)) {
          return new ParentControlListDetailsPageActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_list_details_page_activity is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/parent_control_setting_activity_0".equals(tag)) {
          return new ParentControlSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_setting_activity is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/parent_control_splash_activity_0".equals(tag)) {
          return new ParentControlSplashActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_splash_activity is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/parent_control_splash_activity_land_0".equals(tag)) {
          return new ParentControlSplashActivityLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_splash_activity_land is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/parent_control_splash_button_activity_0".equals(tag)) {
          return new ParentControlSplashButtonActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_splash_button_activity is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/parent_control_url_item_0".equals(tag)) {
          return new ParentControlUrlItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parent_control_url_item is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/password_action_bar_0".equals(tag)) {
          return new PasswordActionBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for password_action_bar is invalid. Received: " + tag);
      }
      case 250: {
        if ("layout/password_manager_activity_0".equals(tag)) {
          return new PasswordManagerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for password_manager_activity is invalid. Received: " + tag);
      }
    }
    // This is reached only when layoutId is not one of 201 to 250. An unknown id yields null,
    // while a known id with a wrong tag throws. Callers therefore have to check for null rather
    // than rely on an exception.
    return null;
  }
}
