package com.huawei.browser;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.browser.databinding.PasswordNeverSavedItemBinding;
import com.huawei.browser.databinding.PersonalizedContentTagItemHoldBindingImpl;
import com.huawei.browser.databinding.PasswordManagerOtherBinding;
import com.huawei.browser.databinding.PersonalizedContentTagSubtitleBinding2;
import com.huawei.browser.databinding.PasswordItemViewBinding;
import com.huawei.browser.databinding.PopupViewLayoutBindingImpl;
import com.huawei.browser.databinding.PasswordManagerSubtitleItemBindingImpl;
import com.huawei.browser.databinding.PresetBookmarkColumnItemBindingImpl;
import com.huawei.browser.databinding.PasswordViewerBinding;
import com.huawei.browser.databinding.PresetBookmarkItemBindingImpl;
import com.huawei.browser.databinding.StripTabLayoutBindingImpl;
import com.huawei.browser.databinding.PrivacyPortectedSiteWebInfoBindingImpl;
import com.huawei.browser.databinding.PrivacyProtectedItemBindingImpl;
import com.huawei.browser.databinding.PrivacyProtectedItemDateLayoutBindingImpl;
import com.huawei.browser.databinding.PersonalCenterBindingImpl;
import com.huawei.browser.databinding.PrivacyProtectedSubItemBinding;
import com.huawei.browser.databinding.CommonToolItemBindingImpl;
import com.huawei.browser.databinding.PrivacyReportDataLandLayoutBindingImpl;
import com.huawei.browser.databinding.PersonalCenterCommonToolItemBinding;
import com.huawei.browser.databinding.PrivacyReportDataBindingImpl;
import com.huawei.browser.databinding.PersonalCenterIncognitoItemBindingImpl;
import com.huawei.browser.databinding.PrivacyReportLayoutBindingImpl;
import com.huawei.browser.databinding.PersonalCenterLabToolItemBindingImpl;
import com.huawei.browser.databinding.PushSwitchGuideSnackBarBindingImpl;
import com.huawei.browser.databinding.CommonToolItemBinding;
import com.huawei.browser.databinding.PwaSmartTipContainerBinding;
import com.huawei.browser.databinding.PersonalCenterNightModeItemBinding;
import com.huawei.browser.databinding.SmartTipItemBindingImpl;
import com.huawei.browser.databinding.PersonalCenterToolItemBinding;
import com.huawei.browser.databinding.QrcodeScanResultBinding;
import com.huawei.browser.databinding.PersonalCenterFastappItemBindingImpl;
import com.huawei.browser.databinding.QrcodeWifiResultActivityBindingImpl;
import com.huawei.browser.databinding.PersonalCenterDiscoverItemBindingImpl;
import com.huawei.browser.databinding.RadioListSettingActivityBindingImpl;
import com.huawei.browser.databinding.PersonalCenterDiscoverItemDataBinding;
import com.huawei.browser.databinding.SearchRankingPageBinding;
import com.huawei.browser.databinding.PersonalCenterSubtitleBindingImpl;
import com.huawei.browser.databinding.ReportUrlTypeItemBinding;
import com.huawei.browser.databinding.PersonalCenterToolAreaItemBindingImpl;
import com.huawei.browser.databinding.SafeBrowseActivityBindingImpl;
import com.huawei.browser.databinding.SettingItemViewBinding;
import com.huawei.browser.databinding.SafeBrowseAgreeActivityBindingImpl;
import com.huawei.browser.databinding.UserDigitalEntryBinding;
import com.huawei.browser.databinding.SafeBrowseAgreeActivityItemBindingImpl;
import com.huawei.browser.databinding.PersonalizedContentRecTagItemBindingImpl;
import com.huawei.browser.databinding.PersonalizedContentSubHeaderBindingImpl;
import com.huawei.browser.databinding.PasswordManagerEmptyLayoutBindingImpl;
import com.huawei.browser.databinding.PersonalizedContentTagItemBindingImpl;

/**
 * Maps data binding layout ids to binding classes. Binding class names often differ from layout
 * names (personal_center_top_area_item gets SettingItemViewBinding), so each case has to be read
 * on its own. Renaming a binding class means editing its case by hand.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int BINDING_VERSION = 6;

  // Handles the internal layout ids 251 to 300: checks the view's tag and creates its binding.
  private final ViewDataBinding createBindingForLayout2(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Every case ends in either a return or a throw, so no case falls through into the next one.
    // Only ids without a case reach the final return.
    switch(layoutId) {
          // 251 is the lowest id handled here. A smaller id matches no case and gets null rather
          // than an exception.
          case  251:
            // The tag has to equal this literal exactly, including the "layout/" prefix and the
            // "_0" suffix. Calling equals on the literal means a null tag compares false and lands
            // in the throw below instead of raising NullPointerException.
            if ("layout/password_manager_empty_layout_0".equals(tag)) {
              return new PasswordManagerEmptyLayoutBindingImpl(bindingComponent, view);
            }
            // A wrong tag under a valid id is an error, unlike an unknown id, which returns null.
            // String concatenation prints a null tag as "null", so the message is still built.
            throw new IllegalArgumentException("The tag for password_manager_empty_layout is invalid. Received: " + tag);
          case  252:
            if ("layout/password_manager_never_saved_item_0".equals(tag)) {
              return new PasswordNeverSavedItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for password_manager_never_saved_item is invalid. Received: " + tag);
          case  253:
            if ("layout/password_manager_other_layout_0".equals(tag)) {
              return new PasswordManagerOtherBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for password_manager_other_layout is invalid. Received: " + tag);
          case  254:
            if ("layout/password_manager_password_item_0".equals(tag)) {
              return new PasswordItemViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for password_manager_password_item is invalid. Received: " + tag);
          case  255:
            if ("layout/password_manager_subtitle_item_0".equals(tag)) {
              return new PasswordManagerSubtitleItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for password_manager_subtitle_item is invalid. Received: " + tag);
          case  256:
            if ("layout/password_viewer_activity_0".equals(tag)) {
              return new PasswordViewerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for password_viewer_activity is invalid. Received: " + tag);
          case  257:
            if ("layout/pc_strip_layout_0".equals(tag)) {
              return new StripTabLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pc_strip_layout is invalid. Received: " + tag);
          case  258:
            if ("layout/pc_strip_tab_item_0".equals(tag)) {
              // This binding is referred to by its full name because it is not among the imports.
              // Both forms resolve to the same class.
              return new com.huawei.browser.databinding.PcStripTabItemDataBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pc_strip_tab_item is invalid. Received: " + tag);
          case  259:
            if ("layout/person_toolbar_layout_0".equals(tag)) {
              return new com.huawei.browser.databinding.PersonToolbarLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for person_toolbar_layout is invalid. Received: " + tag);
          case  260:
            if ("layout/personal_center_0".equals(tag)) {
              return new PersonalCenterBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center is invalid. Received: " + tag);
          case  261:
            if ("layout/personal_center_common_tool_item_dynamic_0".equals(tag)) {
              // The dynamic tool item gets CommonToolItemBindingImpl, while the local one (265)
              // gets CommonToolItemBinding. The names are close but the classes differ, so the two
              // cases must not be swapped.
              return new CommonToolItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_dynamic is invalid. Received: " + tag);
          case  262:
            if ("layout/personal_center_common_tool_item_exit_0".equals(tag)) {
              return new PersonalCenterCommonToolItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_exit is invalid. Received: " + tag);
          case  263:
            if ("layout/personal_center_common_tool_item_incognito_0".equals(tag)) {
              return new PersonalCenterIncognitoItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_incognito is invalid. Received: " + tag);
          case  264:
            if ("layout/personal_center_common_tool_item_lab_0".equals(tag)) {
              return new PersonalCenterLabToolItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_lab is invalid. Received: " + tag);
          case  265:
            if ("layout/personal_center_common_tool_item_local_0".equals(tag)) {
              // This is the class without the Impl suffix, which is distinct from the one created
              // for id 261.
              return new CommonToolItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_local is invalid. Received: " + tag);
          case  266:
            if ("layout/personal_center_common_tool_item_nightmode_0".equals(tag)) {
              return new PersonalCenterNightModeItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_nightmode is invalid. Received: " + tag);
          case  267:
            if ("layout/personal_center_common_tool_item_toolkit_0".equals(tag)) {
              return new PersonalCenterToolItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_common_tool_item_toolkit is invalid. Received: " + tag);
          case  268:
            if ("layout/personal_center_discover_fastapp_item_0".equals(tag)) {
              return new PersonalCenterFastappItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_discover_fastapp_item is invalid. Received: " + tag);
          case  269:
            if ("layout/personal_center_discover_item_0".equals(tag)) {
              return new PersonalCenterDiscoverItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_discover_item is invalid. Received: " + tag);
          case  270:
            if ("layout/personal_center_discover_item_super_font_0".equals(tag)) {
              return new PersonalCenterDiscoverItemDataBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_discover_item_super_font is invalid. Received: " + tag);
          case  271:
            if ("layout/personal_center_subtitle_0".equals(tag)) {
              return new PersonalCenterSubtitleBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_subtitle is invalid. Received: " + tag);
          case  272:
            if ("layout/personal_center_tool_area_item_0".equals(tag)) {
              return new PersonalCenterToolAreaItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_tool_area_item is invalid. Received: " + tag);
          case  273:
            if ("layout/personal_center_top_area_item_0".equals(tag)) {
              // The tag selects the class, not the name. This top-area layout builds a
              // SettingItemViewBinding, and the "_new" variant at 274 builds a
              // UserDigitalEntryBinding.
              return new SettingItemViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_top_area_item is invalid. Received: " + tag);
          case  274:
            if ("layout/personal_center_top_area_item_new_0".equals(tag)) {
              return new UserDigitalEntryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_center_top_area_item_new is invalid. Received: " + tag);
          case  275:
            if ("layout/personalized_content_rec_tag_item_0".equals(tag)) {
              return new PersonalizedContentRecTagItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personalized_content_rec_tag_item is invalid. Received: " + tag);
          case  276:
            if ("layout/personalized_content_sub_header_0".equals(tag)) {
              return new PersonalizedContentSubHeaderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personalized_content_sub_header is invalid. Received: " + tag);
          case  277:
            if ("layout/personalized_content_tag_item_0".equals(tag)) {
              return new PersonalizedContentTagItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personalized_content_tag_item is invalid. Received: " + tag);
          case  278:
            if ("layout/personalized_content_tag_item_hold_0".equals(tag)) {
              return new PersonalizedContentTagItemHoldBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personalized_content_tag_item_hold is invalid. Received: " + tag);
          case  279:
            if ("layout/personalized_content_tag_subtitle_0".equals(tag)) {
              return new PersonalizedContentTagSubtitleBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personalized_content_tag_subtitle is invalid. Received: " + tag);
          case  280:
            if ("layout/popup_view_layout_0".equals(tag)) {
              return new PopupViewLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for popup_view_layout is invalid. Received: " + tag);
          case  281:
            if ("layout/preset_bookmark_column_item_0".equals(tag)) {
              return new PresetBookmarkColumnItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for preset_bookmark_column_item is invalid. Received: " + tag);
          case  282:
            if ("layout/preset_bookmark_item_0".equals(tag)) {
              return new PresetBookmarkItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for preset_bookmark_item is invalid. Received: " + tag);
          case  283:
            // The literal uses the layout name privacy_portected exactly as it is spelled there.
            // The check is an exact match, so renaming the layout means changing this tag and the
            // message together.
            if ("layout/privacy_portected_site_web_info_0".equals(tag)) {
              return new PrivacyPortectedSiteWebInfoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_portected_site_web_info is invalid. Received: " + tag);
          case  284:
            if ("layout/privacy_protected_item_0".equals(tag)) {
              return new PrivacyProtectedItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_protected_item is invalid. Received: " + tag);
          case  285:
            if ("layout/privacy_protected_item_date_layout_0".equals(tag)) {
              return new PrivacyProtectedItemDateLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_protected_item_date_layout is invalid. Received: " + tag);
          case  286:
            if ("layout/privacy_protected_sub_item_layout_0".equals(tag)) {
              return new PrivacyProtectedSubItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_protected_sub_item_layout is invalid. Received: " + tag);
          case  287:
            if ("layout/privacy_report_data_land_layout_0".equals(tag)) {
              // The land and regular report data layouts have separate ids and separate bindings.
              // A view tagged for one layout but passed with the other's id fails the check and
              // throws.
              return new PrivacyReportDataLandLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_report_data_land_layout is invalid. Received: " + tag);
          case  288:
            if ("layout/privacy_report_data_layout_0".equals(tag)) {
              return new PrivacyReportDataBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_report_data_layout is invalid. Received: " + tag);
          case  289:
            if ("layout/privacy_report_layout_0".equals(tag)) {
              return new PrivacyReportLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_report_layout is invalid. Received: " + tag);
          case  290:
            if ("layout/push_switch_guide_snack_bar_0".equals(tag)) {
              return new PushSwitchGuideSnackBarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for push_switch_guide_snack_bar is invalid. Received: " + tag);
          case  291:
            if ("layout/pwa_smart_tip_container_layout_0".equals(tag)) {
              return new PwaSmartTipContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pwa_smart_tip_container_layout is invalid. Received: " + tag);
          case  292:
            if ("layout/pwa_smart_tip_item_0".equals(tag)) {
              return new SmartTipItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pwa_smart_tip_item is invalid. Received: " + tag);
          case  293:
            if ("layout/qrcode_scan_result_activity_0".equals(tag)) {
              return new QrcodeScanResultBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for qrcode_scan_result_activity is invalid. Received: " + tag);
          case  294:
            if ("layout/qrcode_wifi_result_activity_0".equals(tag)) {
              return new QrcodeWifiResultActivityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for qrcode_wifi_result_activity is invalid. Received: " + tag);
          case  295:
            if ("layout/radio_list_setting_activity_0".equals(tag)) {
              return new RadioListSettingActivityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for radio_list_setting_activity is invalid. Received: " + tag);
          case  296:
            if ("layout/ranking_page_layout_0".equals(tag)) {
              return new SearchRankingPageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for ranking_page_layout is invalid. Received: " + tag);
          case  297:
            if ("layout/report_url_type_item_layout_0".equals(tag)) {
              return new ReportUrlTypeItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for report_url_type_item_layout is invalid. Received: " + tag);
          case  298:
            if ("layout/safe_browse_activity_0".equals(tag)) {
              return new SafeBrowseActivityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for safe_browse_activity is invalid. Received: " + tag);
          case  299:
            if ("layout/safe_browse_agree_activity_0".equals(tag)) {
              return new SafeBrowseAgreeActivityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for safe_browse_agree_activity is invalid. Received: " + tag);
          // 300 is the highest id handled here. Ids above it fall through to the null return.
          case  300:
            if ("layout/safe_browse_agree_activity_item_0".equals(tag)) {
              return new SafeBrowseAgreeActivityItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for safe_browse_agree_activity_item is invalid. Received: " + tag);
    }
    // Only ids without a case in this switch reach here. Null means "not handled in this range",
    // while a known id with a bad tag always throws before this point.
    return null;
  }

}
