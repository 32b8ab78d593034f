package com.huawei.browser;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.browser.databinding.SearchCopyBarBinding;
import com.huawei.browser.databinding.SettingHomepageActivityBindingImpl;
import com.huawei.browser.databinding.GameRankingPageBinding;
import com.huawei.browser.databinding.SettingHomepageItemSubheaderBindingImpl;
import com.huawei.browser.databinding.SearchHotListRankingPageBindingImpl;
import com.huawei.browser.databinding.SettingItemLayoutBindingImpl;
import com.huawei.browser.databinding.SearchPageHotwordLayoutBindingImpl;
import com.huawei.browser.databinding.SettingItemNoRightContentBindingImpl;
import com.huawei.browser.databinding.SearchPageLayoutBindingImpl;
import com.huawei.browser.databinding.SettingItemRightArrowBindingImpl;
import com.huawei.browser.databinding.SecurityCertificateDialogBindingImpl;
import com.huawei.browser.databinding.SettingItemTwoLinesRightArrowLayoutBindingImpl;
import com.huawei.browser.databinding.ServiceLocationChooseActivityBindingImpl;
import com.huawei.browser.databinding.SettingItemWarningLayoutBindingImpl;
import com.huawei.browser.databinding.ServiceLocationItemBindingImpl;
import com.huawei.browser.databinding.SettingItemWithRadioLayoutBindingImpl;
import com.huawei.browser.databinding.AboutActivityBindingImpl;
import com.huawei.browser.databinding.SettingItemWithSwitchBindingImpl;
import com.huawei.browser.databinding.SettingAdvancedActivityBindingImpl;
import com.huawei.browser.databinding.SettingLanguageRegionActivityBinding2;
import com.huawei.browser.databinding.SettingAllsiteActivityBindingImpl;
import com.huawei.browser.databinding.SettingLanguageRegionLoadErrorBindingImpl;
import com.huawei.browser.databinding.AutoPlayActivityBindingImpl;
import com.huawei.browser.databinding.LanguageRegionLoadingBindingImpl;
import com.huawei.browser.databinding.AutoPlayItemBindingImpl;
import com.huawei.browser.databinding.LanguageRegionNetworkErrorBindingImpl;
import com.huawei.browser.databinding.BrowserStyleSettingActivityBinding;
import com.huawei.browser.databinding.SettingMainActivityBindingImpl;
import com.huawei.browser.databinding.ClearHistoryBindingImpl;
import com.huawei.browser.databinding.MobileDownloadItemBindingImpl;
import com.huawei.browser.databinding.SettingClearHistoryItemBinding;
import com.huawei.browser.databinding.PermissionBinding;
import com.huawei.browser.databinding.SettingCloseTabsAutoItemLayoutBindingImpl;
import com.huawei.browser.databinding.SettingNotificationPushActivityBindingImpl;
import com.huawei.browser.databinding.SettingCustomHomePageActivityBindingImpl;
import com.huawei.browser.databinding.SavePasswordBindingImpl;
import com.huawei.browser.databinding.CustomHomePageDialogContentBinding;
import com.huawei.browser.databinding.SavePasswordsItemBinding;
import com.huawei.browser.databinding.CustomHomePageItemBindingImpl;
import com.huawei.browser.databinding.SettingPersonalizedAdsActivityBindingImpl;
import com.huawei.browser.databinding.SettingDefaultPageItemBinding;
import com.huawei.browser.databinding.SettingPersonalizedContentActivityBindingImpl;
import com.huawei.browser.databinding.SettingEmptyWebsiteItemLayoutBindingImpl;
import com.huawei.browser.databinding.SettingFontActivityBindingImpl;
import com.huawei.browser.databinding.AppSearchProgressBinding;
import com.huawei.browser.databinding.FontSettingDialogItemBinding;
import com.huawei.browser.databinding.HomeSearchBarItemBinding;
import com.huawei.browser.databinding.SettingFontDialogLayoutBindingImpl;
import com.huawei.browser.databinding.SearchCompositePopupLayoutBindingImpl;
import com.huawei.browser.databinding.FontSettingBinding;

/**
 * Maps layout ids to the generated binding classes of the browser's search and settings screens.
 * Each lookup is guarded by the root view's tag, so a view from another layout is rejected instead
 * of being bound with the wrong fields.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ID_7 = 7;

  // Turns a layout id from 301 to 350 into the matching data binding, checking the view's tag first.
  private final ViewDataBinding createBinding3(DataBindingComponent bindingComponent, View view,
      final int localizedLayoutId, final Object tag) {
    // The ids run in the alphabetical order of the layout names, from 301 for
    // search_app_progress_layout to 350 for setting_personalized_content_activity. Each id appears
    // once and pairs one tag string with one binding class. Adding or moving a layout means
    // keeping that id, its tag and its class together, or a view will be checked against another
    // layout's tag.
    switch (localizedLayoutId) {
      case 301: {
        // The constant is the receiver of equals, so a null tag compares false and reaches the
        // throw below, reporting "Received: null", instead of failing with a NullPointerException.
        // Only this exact string is accepted for id 301. Any other tag throws, including
        // "layout/search_app_progress_layout_1" or one carrying a different folder prefix.
        if ("layout/search_app_progress_layout_0".equals(tag)) {
          // A new binding is built on every matching call. It receives the component and the
          // already inflated view, and nothing is cached here.
          return new AppSearchProgressBinding(bindingComponent, view);
        }
        // The message names the layout without the "layout/" prefix and the "_0" suffix, and
        // appends the tag that was actually found. That can be null, or a tag from a different
        // layout when a view reaches the wrong id.
        throw new IllegalArgumentException("The tag for search_app_progress_layout is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/search_bar_view_flipper_item_0".equals(tag)) {
          return new HomeSearchBarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_bar_view_flipper_item is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/search_composite_popup_layout_0".equals(tag)) {
          return new SearchCompositePopupLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_composite_popup_layout is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/search_copy_bar_layout_0".equals(tag)) {
          return new SearchCopyBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_copy_bar_layout is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/search_game_ranking_page_0".equals(tag)) {
          return new GameRankingPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_game_ranking_page is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/search_hot_list_ranking_page_0".equals(tag)) {
          return new SearchHotListRankingPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_hot_list_ranking_page is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/search_page_hotword_layout_0".equals(tag)) {
          return new SearchPageHotwordLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_page_hotword_layout is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/search_page_layout_0".equals(tag)) {
          return new SearchPageLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_page_layout is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/security_certificate_dialog_0".equals(tag)) {
          return new SecurityCertificateDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for security_certificate_dialog is invalid. Received: " + tag);
      }
      case 310: {
        // The tag keeps the resource name's spelling, "acitivity". It is compared character for
        // character, so correcting it here but not in the layout's name would make every bind of
        // this layout throw.
        if ("layout/service_location_choose_acitivity_0".equals(tag)) {
          return new ServiceLocationChooseActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for service_location_choose_acitivity is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/service_location_item_0".equals(tag)) {
          return new ServiceLocationItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for service_location_item is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/setting_about_activity_0".equals(tag)) {
          return new AboutActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_about_activity is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/setting_advanced_activity_0".equals(tag)) {
          return new SettingAdvancedActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_advanced_activity is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/setting_allsite_activity_0".equals(tag)) {
          return new SettingAllsiteActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_allsite_activity is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/setting_autoplay_activity_0".equals(tag)) {
          return new AutoPlayActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_autoplay_activity is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/setting_autoplay_item_layout_0".equals(tag)) {
          return new AutoPlayItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_autoplay_item_layout is invalid. Received: " + tag);
      }
      case 317: {
        if ("layout/setting_browserstyle_change_activity_0".equals(tag)) {
          // The class is fixed by the case, not derived from the layout name. This binding for
          // setting_browserstyle_change_activity has no Impl suffix and a different word order, so
          // the pairing cannot be inferred from names alone.
          return new BrowserStyleSettingActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_browserstyle_change_activity is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/setting_clearhistory_activity_0".equals(tag)) {
          return new ClearHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_clearhistory_activity is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/setting_clearhistory_item_layout_0".equals(tag)) {
          return new SettingClearHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_clearhistory_item_layout is invalid. Received: " + tag);
      }
      case 320: {
        if ("layout/setting_close_tabs_auto_item_layout_0".equals(tag)) {
          return new SettingCloseTabsAutoItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_close_tabs_auto_item_layout is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/setting_custom_home_page_activity_0".equals(tag)) {
          return new SettingCustomHomePageActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_custom_home_page_activity is invalid. Received: " + tag);
      }
      case 322: {
        if ("layout/setting_custom_home_page_dialog_content_0".equals(tag)) {
          return new CustomHomePageDialogContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_custom_home_page_dialog_content is invalid. Received: " + tag);
      }
      case 323: {
        if ("layout/setting_custom_home_page_item_0".equals(tag)) {
          return new CustomHomePageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_custom_home_page_item is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/setting_default_page_item_layout_0".equals(tag)) {
          return new SettingDefaultPageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_default_page_item_layout is invalid. Received: " + tag);
      }
      case 325: {
        if ("layout/setting_empty_website_item_layout_0".equals(tag)) {
          return new SettingEmptyWebsiteItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_empty_website_item_layout is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/setting_font_activity_0".equals(tag)) {
          return new SettingFontActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_font_activity is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/setting_font_dialog_item_0".equals(tag)) {
          return new FontSettingDialogItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_font_dialog_item is invalid. Received: " + tag);
      }
      case 328: {
        // "laout" matches the layout name as spelled. The comparison is exact, so the string must
        // change only together with that name.
        if ("layout/setting_font_dialog_laout_0".equals(tag)) {
          return new SettingFontDialogLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_font_dialog_laout is invalid. Received: " + tag);
      }
      case 329: {
        if ("layout/setting_font_style_activity_0".equals(tag)) {
          return new FontSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_font_style_activity is invalid. Received: " + tag);
      }
      case 330: {
        if ("layout/setting_homepage_activity_0".equals(tag)) {
          return new SettingHomepageActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_homepage_activity is invalid. Received: " + tag);
      }
      case 331: {
        if ("layout/setting_homepage_item_subheader_0".equals(tag)) {
          return new SettingHomepageItemSubheaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_homepage_item_subheader is invalid. Received: " + tag);
      }
      case 332: {
        if ("layout/setting_item_layout_0".equals(tag)) {
          return new SettingItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_layout is invalid. Received: " + tag);
      }
      case 333: {
        if ("layout/setting_item_layout_no_right_content_0".equals(tag)) {
          return new SettingItemNoRightContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_layout_no_right_content is invalid. Received: " + tag);
      }
      case 334: {
        if ("layout/setting_item_single_line_right_arrow_layout_0".equals(tag)) {
          return new SettingItemRightArrowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_single_line_right_arrow_layout is invalid. Received: " + tag);
      }
      case 335: {
        if ("layout/setting_item_two_lines_right_arrow_layout_0".equals(tag)) {
          return new SettingItemTwoLinesRightArrowLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_two_lines_right_arrow_layout is invalid. Received: " + tag);
      }
      case 336: {
        // "warnning" is part of the layout name this tag is built from. Renaming one without the
        // other would send every bind of this item to the exception.
        if ("layout/setting_item_warnning_layout_0".equals(tag)) {
          return new SettingItemWarningLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_warnning_layout is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/setting_item_with_radio_layout_0".equals(tag)) {
          return new SettingItemWithRadioLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_with_radio_layout is invalid. Received: " + tag);
      }
      case 338: {
        if ("layout/setting_item_with_switch_layout_0".equals(tag)) {
          return new SettingItemWithSwitchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_with_switch_layout is invalid. Received: " + tag);
      }
      case 339: {
        if ("layout/setting_language_region_activity_0".equals(tag)) {
          // The class name carries a trailing 2 while the tag has no matching marker. The case
          // number alone decides that this class is used.
          return new SettingLanguageRegionActivityBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_language_region_activity is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/setting_language_region_load_error_0".equals(tag)) {
          return new SettingLanguageRegionLoadErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_language_region_load_error is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/setting_language_region_loading_0".equals(tag)) {
          return new LanguageRegionLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_language_region_loading is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/setting_language_region_network_error_0".equals(tag)) {
          return new LanguageRegionNetworkErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_language_region_network_error is invalid. Received: " + tag);
      }
      case 343: {
        if ("layout/setting_main_activity_0".equals(tag)) {
          return new SettingMainActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_main_activity is invalid. Received: " + tag);
      }
      case 344: {
        if ("layout/setting_mobile_download_item_layout_0".equals(tag)) {
          return new MobileDownloadItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_mobile_download_item_layout is invalid. Received: " + tag);
      }
      case 345: {
        if ("layout/setting_no_permission_layout_0".equals(tag)) {
          // setting_item_layout is also the start of the tag for 333. The equals check compares
          // whole strings, so "layout/setting_item_layout_no_right_content_0" never matches here
          // even though it shares that start.
          return new PermissionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_no_permission_layout is invalid. Received: " + tag);
      }
      case 346: {
        if ("layout/setting_notification_push_activity_0".equals(tag)) {
          return new SettingNotificationPushActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_notification_push_activity is invalid. Received: " + tag);
      }
      case 347: {
        if ("layout/setting_passwords_activity_0".equals(tag)) {
          return new SavePasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_passwords_activity is invalid. Received: " + tag);
      }
      // 347 and 348 share the setting_passwords prefix. Each case requires its own full tag, so an
      // item view passed with id 347 throws rather than being bound as the activity.
      case 348: {
        if ("layout/setting_passwords_item_layout_0".equals(tag)) {
          return new SavePasswordsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_passwords_item_layout is invalid. Received: " + tag);
      }
      case 349: {
        if ("layout/setting_personalized_ads_activity_0".equals(tag)) {
          return new SettingPersonalizedAdsActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_personalized_ads_activity is invalid. Received: " + tag);
      }
      case 350: {
        if ("layout/setting_personalized_content_activity_0".equals(tag)) {
          return new SettingPersonalizedContentActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_personalized_content_activity is invalid. Received: " + tag);
      }
    }
    // Ids outside 301 to 350 fall through to null rather than throwing. A null from this method
    // therefore means the id is not in this range, while a known id with a wrong tag always ends
    // in an IllegalArgumentException. Callers must tell these two outcomes apart.
    return null;
  }
}
