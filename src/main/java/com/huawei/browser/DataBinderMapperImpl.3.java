package com.huawei.browser;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.databinding.ContentRestrictionsSetPinAnswerBinding;
import com.huawei.browser.databinding.ContentRestrictionsDialogContentBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsEntryActivityBindingImpl;
import com.huawei.browser.databinding.SplashBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsInputPinDialogBindingImpl;
import com.huawei.browser.databinding.AdFilterSettingActivityBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsItemBindingImpl;
import com.huawei.browser.databinding.AdaptiveLayoutSettingBinding;
import com.huawei.browser.databinding.ApplicationCenterActivityBindingImpl;
import com.huawei.browser.databinding.CustomTabBindingImpl;
import com.huawei.browser.databinding.CustomTabPagerBindingImpl;
import com.huawei.browser.databinding.HomePageBindingImpl;
import com.huawei.browser.databinding.MainPageBindingImpl;
import com.huawei.browser.databinding.HomePageOverseaBindingImpl;
import com.huawei.browser.databinding.BrowserMainStartBindingImpl;
import com.huawei.browser.databinding.BookmarkAddBindingImpl;
import com.huawei.browser.databinding.MainStartLoadingBindingImpl;
import com.huawei.browser.databinding.BookmarkAddDialogContentBindingImpl;
import com.huawei.browser.databinding.BrowserMainStartNightBindingImpl;
import com.huawei.browser.databinding.BookmarkAddEditFolderBindingImpl;
import com.huawei.browser.databinding.HomepageSearchBarBinding;
import com.huawei.browser.databinding.BookmarkAddSelectItemBindingImpl;
import com.huawei.browser.databinding.BrowserMainStartStripBindingImpl;
import com.huawei.browser.databinding.BookmarkCloudSyncTipBindingImpl;
import com.huawei.browser.databinding.MainStripBindingImpl;
import com.huawei.browser.databinding.BookmarkColumnsItemBinding2;
import com.huawei.browser.databinding.OfflineBindingImpl;
import com.huawei.browser.databinding.BookmarkEditBindingImpl;
import com.huawei.browser.databinding.BrowsingSettingActivityBindingImpl;
import com.huawei.browser.databinding.BookmarkFolderSelectBinding;
import com.huawei.browser.databinding.CookiesSettingItemBinding;
import com.huawei.browser.databinding.BookmarkFolderSelectItemBindingImpl;
import com.huawei.browser.databinding.CookiesSettingItemBinding2;
import com.huawei.browser.databinding.BookmarkHistoryMainActivityBindingImpl;
import com.huawei.browser.databinding.SettingItemSwitchBinding;
import com.huawei.browser.databinding.BookmarkItemBindingImpl2;
import com.huawei.browser.databinding.CloseTabsAutoActivityBindingImpl;
import com.huawei.browser.databinding.BookmarkListBinding;
import com.huawei.browser.databinding.CommonTabLayoutBindingImpl;
import com.huawei.browser.databinding.BookmarkSearchBinding;
import com.huawei.browser.databinding.CommonlyUsedCardsBindingImpl;
import com.huawei.browser.databinding.BookmarkSearchBarBinding;
import com.huawei.browser.databinding.CommonlyUsedFastAppBindingImpl;
import com.huawei.browser.databinding.BookmarkShareMenuBinding;
import com.huawei.browser.databinding.CommonlyUsedFastAppItemBindingImpl;
import com.huawei.browser.databinding.BottomNavigationBigImageLayoutBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionSiteItemBindingImpl;
import com.huawei.browser.databinding.BottomVoiceSearchBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsAnswerSecurityQuestionBindingImpl;
import com.huawei.browser.databinding.ReportUrlActivityBindingImpl;

/**
 * Builds the binding object for a layout from an internal layout id and the tag on the layout's
 * root view. Each id accepts exactly one tag string, so the id numbers and the tag literals below
 * must be kept in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYCUSTOMTABPAGER = 1;

  private static final int LAYOUT_ID_66 = 66;

  private static final int LAYOUT_ID_69 = 69;

  private static final int LAYOUT_ID_76 = 76;


  // Maps layout ids 1..50 to their generated bindings, checking the view's layout tag first.
  private final ViewDataBinding createBindingForLayoutId(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // An id with no case (zero, a negative number, or anything above 50) falls out of the switch
    // and returns null. A known id with the wrong tag throws instead. Bare literals sit beside the
    // named constant for id 1, so changing that constant to a value from 2 to 50 creates a
    // duplicate case label, which does not compile.
    switch (internalId) {
      case  LAYOUT_ACTIVITYCUSTOMTABPAGER: {
        // The match must be exact, including the "layout/" prefix and the "_0" suffix. The literal
        // is on the left, so a null tag gives false instead of a NullPointerException and reaches
        // the throw below, whose message then ends in "Received: null".
        if ("layout/activity_custom_tab_pager_0".equals(tag)) {
          return new CustomTabPagerBindingImpl(component, view);
        }
        // A view whose tag names another layout, or a suffix other than "_0", is rejected here. It
        // is never bound to the wrong class.
        throw new IllegalArgumentException("The tag for activity_custom_tab_pager is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_report_url_0".equals(tag)) {
          return new ReportUrlActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_url is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/ad_filter_setting_activity_0".equals(tag)) {
          return new AdFilterSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_filter_setting_activity is invalid. Received: " + tag);
      }
      case  5: {
        // The spelling "adatpive" is part of the tag string. It has to match the view's tag
        // character for character. Correcting it only here would make this case throw for every
        // view.
        if ("layout/adatpive_layout_setting_activity_0".equals(tag)) {
          return new AdaptiveLayoutSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adatpive_layout_setting_activity is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/application_center_activity_0".equals(tag)) {
          return new ApplicationCenterActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for application_center_activity is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/blank_home_page_layout_0".equals(tag)) {
          return new HomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blank_home_page_layout is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/blank_home_page_oversea_layout_0".equals(tag)) {
          return new HomePageOverseaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blank_home_page_oversea_layout is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/bookmark_add_0".equals(tag)) {
          return new BookmarkAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_add is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/bookmark_add_dialog_content_0".equals(tag)) {
          return new BookmarkAddDialogContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_add_dialog_content is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/bookmark_add_edit_folder_0".equals(tag)) {
          return new BookmarkAddEditFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_add_edit_folder is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/bookmark_add_select_item_0".equals(tag)) {
          return new BookmarkAddSelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_add_select_item is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/bookmark_cloud_sync_tip_0".equals(tag)) {
          return new BookmarkCloudSyncTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_cloud_sync_tip is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/bookmark_columns_item_0".equals(tag)) {
          return new BookmarkColumnsItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_columns_item is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/bookmark_edit_0".equals(tag)) {
          return new BookmarkEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_edit is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/bookmark_folder_select_activity_0".equals(tag)) {
          return new BookmarkFolderSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_folder_select_activity is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/bookmark_folder_select_item_0".equals(tag)) {
          return new BookmarkFolderSelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_folder_select_item is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/bookmark_history_activity_0".equals(tag)) {
          return new BookmarkHistoryMainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_history_activity is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/bookmark_item_0".equals(tag)) {
          return new BookmarkItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_item is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/bookmark_layout_0".equals(tag)) {
          return new BookmarkListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_layout is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/bookmark_search_layout_0".equals(tag)) {
          return new BookmarkSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_search_layout is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/bookmark_searchbar_layout_0".equals(tag)) {
          return new BookmarkSearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_searchbar_layout is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/bookmark_share_0".equals(tag)) {
          return new BookmarkShareMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_share is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/bottom_navigation_big_image_layout_0".equals(tag)) {
          return new BottomNavigationBigImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_navigation_big_image_layout is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/bottom_voice_search_0".equals(tag)) {
          return new BottomVoiceSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_voice_search is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/browser_customtab_0".equals(tag)) {
          return new CustomTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_customtab is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/browser_main_0".equals(tag)) {
          return new MainPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/browser_main_start_0".equals(tag)) {
          return new BrowserMainStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main_start is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/browser_main_start_loading_0".equals(tag)) {
          return new MainStartLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main_start_loading is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/browser_main_start_night_0".equals(tag)) {
          return new BrowserMainStartNightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main_start_night is invalid. Received: " + tag);
      }
      case  31: {
        // Views are paired with classes by tag, not by name. The tag browser_main_start_oversea is
        // bound to HomepageSearchBarBinding, so renaming either side to make the names agree
        // changes which class this view gets.
        if ("layout/browser_main_start_oversea_0".equals(tag)) {
          return new HomepageSearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main_start_oversea is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/browser_main_start_strip_0".equals(tag)) {
          return new BrowserMainStartStripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main_start_strip is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/browser_main_strip_0".equals(tag)) {
          return new MainStripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_main_strip is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/browser_offline_0".equals(tag)) {
          return new OfflineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browser_offline is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/browsing_setting_activity_0".equals(tag)) {
          return new BrowsingSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browsing_setting_activity is invalid. Received: " + tag);
      }
      case  36: {
        // Ids 36 and 37 are two separate layouts: the incognito checkbox item and the plain one.
        // Each has its own binding class, CookiesSettingItemBinding here and
        // CookiesSettingItemBinding2 in the next case, so these two returns must not be swapped.
        if ("layout/card_view_item_with_checkbox_incognito_layout_0".equals(tag)) {
          return new CookiesSettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_item_with_checkbox_incognito_layout is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/card_view_item_with_checkbox_layout_0".equals(tag)) {
          return new CookiesSettingItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_item_with_checkbox_layout is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/card_view_item_with_switch_layout_0".equals(tag)) {
          return new SettingItemSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_item_with_switch_layout is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/close_tabs_auto_activity_0".equals(tag)) {
          return new CloseTabsAutoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for close_tabs_auto_activity is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/common_tab_layout_0".equals(tag)) {
          return new CommonTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_tab_layout is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/commonly_used_cards_layout_0".equals(tag)) {
          return new CommonlyUsedCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commonly_used_cards_layout is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/commonly_used_fastapp_activity_0".equals(tag)) {
          return new CommonlyUsedFastAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commonly_used_fastapp_activity is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/commonly_used_fastapp_item_layout_0".equals(tag)) {
          return new CommonlyUsedFastAppItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commonly_used_fastapp_item_layout is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/content_restriction_site_item_layout_0".equals(tag)) {
          return new ContentRestrictionSiteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restriction_site_item_layout is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/content_restrictions_answer_security_question_0".equals(tag)) {
          return new ContentRestrictionsAnswerSecurityQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restrictions_answer_security_question is invalid. Received: " + tag);
      }
      case  46: {
        // This is another pairing set by tag. The "..._fails" layout is bound to
        // ContentRestrictionsSetPinAnswerBinding, not to a class named after the layout.
        if ("layout/content_restrictions_answer_security_question_fails_0".equals(tag)) {
          return new ContentRestrictionsSetPinAnswerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restrictions_answer_security_question_fails is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/content_restrictions_dialog_content_0".equals(tag)) {
          return new ContentRestrictionsDialogContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restrictions_dialog_content is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/content_restrictions_entry_activity_0".equals(tag)) {
          return new ContentRestrictionsEntryActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restrictions_entry_activity is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/content_restrictions_input_pin_dialog_0".equals(tag)) {
          return new ContentRestrictionsInputPinDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restrictions_input_pin_dialog is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/content_restrictions_item_layout_0".equals(tag)) {
          return new ContentRestrictionsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restrictions_item_layout is invalid. Received: " + tag);
      }
    }
    // This is reached only for an id that has no case above. Callers get null, not an exception,
    // so they must check for it.
    return null;
  }
}
