package com.huawei.browser;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.browser.databinding.PrivacyReportDetailActivityBindingImpl;
import com.huawei.browser.databinding.SearchEngineItemBinding;
import com.huawei.browser.databinding.ServiceListBindingImpl;
import com.huawei.browser.databinding.SearchHistoryItemBindingImpl;
import com.huawei.browser.databinding.SettingServiceStatusItemLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutPageContainerBindingImpl;
import com.huawei.browser.databinding.SettingShortcutBindingImpl;
import com.huawei.browser.databinding.ShortcutSearchFastappItemBindingImpl;
import com.huawei.browser.databinding.SettingSingleItemBindingImpl;
import com.huawei.browser.databinding.ShortcutSearchPageLayoutBindingImpl;
import com.huawei.browser.databinding.SettingSinglePermissionActivityBindingImpl;
import com.huawei.browser.databinding.ShortcutSearchResultLayoutBindingImpl;
import com.huawei.browser.databinding.SettingSinglePermissionItemLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutSearchHistoryBindingImpl;
import com.huawei.browser.databinding.SinglePermissionSubtitleBinding;
import com.huawei.browser.databinding.ShortcutSearchSuggestionBinding;
import com.huawei.browser.databinding.SinglePermissionSettingBindingImpl;
import com.huawei.browser.databinding.ShortcutSmallCardItemBindingImpl;
import com.huawei.browser.databinding.SettingSingleSiteActivityBinding2;
import com.huawei.browser.databinding.ShortcutSmallCardLayoutBindingImpl;
import com.huawei.browser.databinding.SiteSettingActivityBindingImpl;
import com.huawei.browser.databinding.ShortcutSubheaderTitleActionBindingImpl;
import com.huawei.browser.databinding.SiteSettingItemLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutTabLayoutBindingImpl;
import com.huawei.browser.databinding.SubtitleLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutTabLoadingViewBindingImpl;
import com.huawei.browser.databinding.UaSettingActivityBinding;
import com.huawei.browser.databinding.ShortcutTopPickItemBindingImpl;
import com.huawei.browser.databinding.UaItemBindingImpl;
import com.huawei.browser.databinding.ShortcutBookmarkPageBindingImpl;
import com.huawei.browser.databinding.ShareMenuBinding;
import com.huawei.browser.databinding.ShortcutUserAddBinding;
import com.huawei.browser.databinding.ShortcutOperationCardBinding;
import com.huawei.browser.databinding.ShortcutOperationCardBinding2;
import com.huawei.browser.databinding.ShortcutAddHybridBinding;
import com.huawei.browser.databinding.FastAppItemBindingImpl;
import com.huawei.browser.databinding.NewsGuideLayoutBindingImpl;
import com.huawei.browser.databinding.DownloadCardItemBinding;
import com.huawei.browser.databinding.SmartNoImageDialogBindingImpl;
import com.huawei.browser.databinding.RecentDownloadCardBinding;
import com.huawei.browser.databinding.ShortcutGridCardLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutGridItemBindingImpl;
import com.huawei.browser.databinding.SettingRadioListItemLayoutBindingImpl;
import com.huawei.browser.databinding.ShortcutHeadlineBinding;
import com.huawei.browser.databinding.RotationSettingBinding;
import com.huawei.browser.databinding.ShortcutLauncherBinding;
import com.huawei.browser.databinding.SettingRotationItemBindingImpl;
import com.huawei.browser.databinding.ShortcutLoadingLayoutBindingImpl;
import com.huawei.browser.databinding.SearchEngineSettingBinding;
import com.huawei.browser.databinding.ShortcutMainBindingImpl;

/**
 * Maps a layout id and the tag on that layout's root view to the binding class for that layout.
 * Each id from 351 through 400 pairs with exactly one tag string and one binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int BINDING_VERSION2 = 8;

  /**
   * Returns a new binding for the view when layoutId is one of the ids handled below and tag
   * equals the string paired with that id. A listed id with any other tag, including null, throws
   * IllegalArgumentException. An id that is not listed returns null. The component and view go to
   * the binding constructor unchanged and are not checked here.
   */
  private final ViewDataBinding getBindingForLayoutId(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Every case ends in a return or a throw, so control never falls through into the next case. A
    // new case must keep that shape. Otherwise a mismatched tag would be checked against the
    // following layout's string instead of failing at its own layout. Case labels must stay
    // unique, which the compiler enforces. Their order has no effect on the result.
    switch(layoutId) {
      case 351:
        // The literal sits on the left of equals, so a null tag compares as false and reaches the
        // throw below instead of raising NullPointerException. Every case follows this pattern.
        if ("layout/setting_privacy_report__detail_activity_0".equals(tag)) {
          return new PrivacyReportDetailActivityBindingImpl(component, view);
        }
        // The message names the layout and echoes the received tag. That makes a view inflated
        // from a different layout, or one whose tag was altered, easy to spot. Example: id 351
        // with tag "layout/setting_radio_list_item_layout_0" ends here, because that tag belongs
        // to id 352.
        throw new IllegalArgumentException("The tag for setting_privacy_report__detail_activity is invalid. Received: " + tag);
      case 352:
        if ("layout/setting_radio_list_item_layout_0".equals(tag)) {
          return new SettingRadioListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_radio_list_item_layout is invalid. Received: " + tag);
      case 353:
        if ("layout/setting_rotation_activity_0".equals(tag)) {
          // Binding class names do not always follow the layout name, and this layout maps to
          // RotationSettingBinding. To find the binding for a layout, go by this table rather than
          // by name.
          return new RotationSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_rotation_activity is invalid. Received: " + tag);
      case 354:
        if ("layout/setting_rotation_item_layout_0".equals(tag)) {
          return new SettingRotationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_rotation_item_layout is invalid. Received: " + tag);
      case 355:
        if ("layout/setting_searchengine_activity_0".equals(tag)) {
          return new SearchEngineSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_searchengine_activity is invalid. Received: " + tag);
      case 356:
        if ("layout/setting_searchengine_item_layout_0".equals(tag)) {
          return new SearchEngineItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_searchengine_item_layout is invalid. Received: " + tag);
      case 357:
        if ("layout/setting_service_activity_0".equals(tag)) {
          return new ServiceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_service_activity is invalid. Received: " + tag);
      case 358:
        if ("layout/setting_service_status_item_layout_0".equals(tag)) {
          return new SettingServiceStatusItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_service_status_item_layout is invalid. Received: " + tag);
      case 359:
        if ("layout/setting_shortcut_activity_0".equals(tag)) {
          return new SettingShortcutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_shortcut_activity is invalid. Received: " + tag);
      case 360:
        if ("layout/setting_single_item_layout_0".equals(tag)) {
          return new SettingSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_single_item_layout is invalid. Received: " + tag);
      case 361:
        if ("layout/setting_single_permission_activity_0".equals(tag)) {
          return new SettingSinglePermissionActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_single_permission_activity is invalid. Received: " + tag);
      case 362:
        // The tag is compared character for character. The string here, and the ones for ids 363
        // and 364, must match the tag the view carries exactly. Changing only one side makes every
        // view of these layouts throw.
        if ("layout/setting_single_permisson_item_layout_0".equals(tag)) {
          return new SettingSinglePermissionItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_single_permisson_item_layout is invalid. Received: " + tag);
      case 363:
        if ("layout/setting_single_permisson_subtitle_layout_0".equals(tag)) {
          return new SinglePermissionSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_single_permisson_subtitle_layout is invalid. Received: " + tag);
      case 364:
        if ("layout/setting_single_permisson_switch_layout_0".equals(tag)) {
          return new SinglePermissionSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_single_permisson_switch_layout is invalid. Received: " + tag);
      case 365:
        if ("layout/setting_single_site_activity_0".equals(tag)) {
          return new SettingSingleSiteActivityBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_single_site_activity is invalid. Received: " + tag);
      case 366:
        if ("layout/setting_site_setting_activity_0".equals(tag)) {
          return new SiteSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_site_setting_activity is invalid. Received: " + tag);
      case 367:
        if ("layout/setting_site_setting_item_layout_0".equals(tag)) {
          return new SiteSettingItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_site_setting_item_layout is invalid. Received: " + tag);
      case 368:
        if ("layout/setting_subtitle_layout_0".equals(tag)) {
          return new SubtitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_subtitle_layout is invalid. Received: " + tag);
      case 369:
        if ("layout/setting_ua_activity_0".equals(tag)) {
          return new UaSettingActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_ua_activity is invalid. Received: " + tag);
      case 370:
        if ("layout/setting_ua_item_layout_0".equals(tag)) {
          return new UaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_ua_item_layout is invalid. Received: " + tag);
      case 371:
        if ("layout/share_browser_0".equals(tag)) {
          return new ShareMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for share_browser is invalid. Received: " + tag);
      case 372:
        if ("layout/shortcut_base_card_layout_0".equals(tag)) {
          // Ids 372 and 382 build two similarly named classes: ShortcutOperationCardBinding2 here
          // and ShortcutOperationCardBinding for 382. Both take the same constructor arguments, so
          // swapping them would still compile. Pair each id with its class by the tag, not by the
          // class name.
          return new ShortcutOperationCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_base_card_layout is invalid. Received: " + tag);
      case 373:
        if ("layout/shortcut_commonly_used_item_0".equals(tag)) {
          return new FastAppItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_commonly_used_item is invalid. Received: " + tag);
      case 374:
        if ("layout/shortcut_download_item_0".equals(tag)) {
          return new DownloadCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_download_item is invalid. Received: " + tag);
      case 375:
        if ("layout/shortcut_download_layout_0".equals(tag)) {
          return new RecentDownloadCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_download_layout is invalid. Received: " + tag);
      case 376:
        if ("layout/shortcut_grid_card_layout_0".equals(tag)) {
          return new ShortcutGridCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_grid_card_layout is invalid. Received: " + tag);
      case 377:
        if ("layout/shortcut_grid_item_layout_0".equals(tag)) {
          return new ShortcutGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_grid_item_layout is invalid. Received: " + tag);
      case 378:
        if ("layout/shortcut_headline_layout_0".equals(tag)) {
          return new ShortcutHeadlineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_headline_layout is invalid. Received: " + tag);
      case 379:
        if ("layout/shortcut_launcher_page_0".equals(tag)) {
          return new ShortcutLauncherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_launcher_page is invalid. Received: " + tag);
      case 380:
        if ("layout/shortcut_loading_layout_0".equals(tag)) {
          return new ShortcutLoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_loading_layout is invalid. Received: " + tag);
      case 381:
        if ("layout/shortcut_main_layout_0".equals(tag)) {
          return new ShortcutMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_main_layout is invalid. Received: " + tag);
      case 382:
        if ("layout/shortcut_marketing_card_layout_0".equals(tag)) {
          // This is the counterpart of id 372. The two layouts share a class name stem but are
          // separate bindings.
          return new ShortcutOperationCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_marketing_card_layout is invalid. Received: " + tag);
      case 383:
        if ("layout/shortcut_omnibox_results_history_item_0".equals(tag)) {
          return new SearchHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_omnibox_results_history_item is invalid. Received: " + tag);
      case 384:
        if ("layout/shortcut_page_container_0".equals(tag)) {
          return new ShortcutPageContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_page_container is invalid. Received: " + tag);
      case 385:
        if ("layout/shortcut_search_fastapp_item_0".equals(tag)) {
          return new ShortcutSearchFastappItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_search_fastapp_item is invalid. Received: " + tag);
      case 386:
        if ("layout/shortcut_search_page_layout_0".equals(tag)) {
          return new ShortcutSearchPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_search_page_layout is invalid. Received: " + tag);
      case 387:
        if ("layout/shortcut_search_result_layout_0".equals(tag)) {
          return new ShortcutSearchResultLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_search_result_layout is invalid. Received: " + tag);
      case 388:
        if ("layout/shortcut_search_results_history_layout_0".equals(tag)) {
          return new ShortcutSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_search_results_history_layout is invalid. Received: " + tag);
      case 389:
        if ("layout/shortcut_search_suggestion_layout_0".equals(tag)) {
          return new ShortcutSearchSuggestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_search_suggestion_layout is invalid. Received: " + tag);
      case 390:
        if ("layout/shortcut_small_card_item_0".equals(tag)) {
          return new ShortcutSmallCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_small_card_item is invalid. Received: " + tag);
      case 391:
        if ("layout/shortcut_small_card_layout_0".equals(tag)) {
          return new ShortcutSmallCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_small_card_layout is invalid. Received: " + tag);
      case 392:
        if ("layout/shortcut_subheader_title_action_0".equals(tag)) {
          return new ShortcutSubheaderTitleActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_subheader_title_action is invalid. Received: " + tag);
      case 393:
        if ("layout/shortcut_tab_layout_0".equals(tag)) {
          return new ShortcutTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_tab_layout is invalid. Received: " + tag);
      case 394:
        if ("layout/shortcut_tab_layout_loading_view_0".equals(tag)) {
          return new ShortcutTabLoadingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_tab_layout_loading_view is invalid. Received: " + tag);
      case 395:
        if ("layout/shortcut_top_pick_item_0".equals(tag)) {
          return new ShortcutTopPickItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_top_pick_item is invalid. Received: " + tag);
      case 396:
        if ("layout/shortcut_user_add_bookmark_page_0".equals(tag)) {
          return new ShortcutBookmarkPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_user_add_bookmark_page is invalid. Received: " + tag);
      case 397:
        if ("layout/shortcut_user_add_empty_page_0".equals(tag)) {
          // The three shortcut_user_add pages (ids 396, 397 and 398) each map to a different
          // binding class, so they are not interchangeable.
          return new ShortcutUserAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_user_add_empty_page is invalid. Received: " + tag);
      case 398:
        if ("layout/shortcut_user_add_h5_page_0".equals(tag)) {
          return new ShortcutAddHybridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortcut_user_add_h5_page is invalid. Received: " + tag);
      case 399:
        if ("layout/show_newsfeed_guide_layout_0".equals(tag)) {
          return new NewsGuideLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for show_newsfeed_guide_layout is invalid. Received: " + tag);
      case 400:
        if ("layout/smart_no_image_dialog_content_0".equals(tag)) {
          return new SmartNoImageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for smart_no_image_dialog_content is invalid. Received: " + tag);
      // Ids outside 351 through 400 land here and come back as null, not as an error. Only a
      // listed id with a wrong tag throws.
      default:
        return null;
    }
  }
}
