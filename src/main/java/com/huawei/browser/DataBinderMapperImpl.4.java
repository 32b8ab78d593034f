package com.huawei.browser;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.browser.databinding.ActionBarBinding;
import com.huawei.browser.databinding.ColumnTextItemBinding;
import com.huawei.browser.databinding.ContentRestrictionsSetPinActivityBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsSetPinBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsSetSecurityQuestionBindingImpl;
import com.huawei.browser.databinding.ContentRestrictionsWebsitesManageActivityBindingImpl;
import com.huawei.browser.databinding.CookiesSettingBindingImpl;
import com.huawei.browser.databinding.CookiesSettingContentBinding;
import com.huawei.browser.databinding.CookiesSettingEmptyBindingImpl;
import com.huawei.browser.databinding.CookiesSettingSubtitleBindingImpl;
import com.huawei.browser.databinding.CookiesSiteItemBindingImpl;
import com.huawei.browser.databinding.CustomSearchEngineListBinding;
import com.huawei.browser.databinding.CustomSearchEnginePickerItemBindingImpl;
import com.huawei.browser.databinding.CustomTabActionBarLayoutBinding;
import com.huawei.browser.databinding.CustomTabAddToHorizontalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabAddToVerticalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabBackHorizontalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabBindingImpl2;
import com.huawei.browser.databinding.CustomTabFindInHorizontalPageMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabForwardMenuItemBinding;
import com.huawei.browser.databinding.CustomTabForwardVerticalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabMenuItemBindingImpl2;
import com.huawei.browser.databinding.CustomTabMenuItemBinding2;
import com.huawei.browser.databinding.CustomTabMenuLayoutBindingImpl;
import com.huawei.browser.databinding.CustomTabRefreshMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabRefreshVerticalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabSavePageHorizontalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabSavePageVerticalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabTranslateHorizontalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabTranslateVerticalMenuItemBindingImpl;
import com.huawei.browser.databinding.CustomTabToolBarLayoutBindingImpl;
import com.huawei.browser.databinding.CustomTabVerticalMenuItemBinding;
import com.huawei.browser.databinding.CustomTabWebPageLayoutBindingImpl;
import com.huawei.browser.databinding.CustomTabWebsiteSettingHorizontalMenuItemBindingImpl;
import com.huawei.browser.databinding.DefaultPageContentBinding;
import com.huawei.browser.databinding.DefaultPageImageItemBindingImpl;
import com.huawei.browser.databinding.DefaultPageRadioItemBinding;
import com.huawei.browser.databinding.DownloadActivityBindingImpl;
import com.huawei.browser.databinding.DownloadBackTracePopupAppGeneralInfoBindingImpl;
import com.huawei.browser.databinding.DownloadBackTracePopupFactorInfoViewBindingImpl;
import com.huawei.browser.databinding.DownloadBackTracePopupMainTitleBindingImpl;
import com.huawei.browser.databinding.DownloadBackTracePopupTitleBindingImpl;
import com.huawei.browser.databinding.DownloadBacktraceChooseContentBindingImpl;
import com.huawei.browser.databinding.DownloadDetailActivityBindingImpl;
import com.huawei.browser.databinding.DownloadDetailSubheaderWithButtonBindingImpl;
import com.huawei.browser.databinding.DownloadDetailSubtitleBinding;
import com.huawei.browser.databinding.DownloadEmptyViewBinding;
import com.huawei.browser.databinding.DownloadGroupHeaderItemBindingImpl;
import com.huawei.browser.databinding.SearchEngineBindingImpl;

/**
 * Builds a binding object for a layout from an internal layout id and the view's root tag. Ids 51
 * to 100 are handled here; any other id gives null rather than an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ID_2 = 2;
    private static final int LAYOUT_ID_118 = 118;
    private static final int LAYOUT_ID_120 = 120;
    private static final int LAYOUT_ID_128 = 128;
    private static final int LAYOUT_ID_161 = 161;
    private static final int LAYOUT_ID_162 = 162;
    private static final int LAYOUT_ID_170 = 170;
    private static final int LAYOUT_ID_178 = 178;
    private static final int LAYOUT_ID_180 = 180;
    private static final int LAYOUT_ID_209 = 209;

    /**
     * Creates the binding for one inflated view. There are two failure modes. An id outside the
     * switch returns null. A known id whose tag does not match throws IllegalArgumentException.
     * The view is passed straight to the binding constructor, so it must be the root that carries
     * the tag.
     */
    private final ViewDataBinding createBinding(
            DataBindingComponent component,
            View view,
            int internalId,
            Object tag) {
        // Each case pairs one id with exactly one tag string and one binding class. Adding or
        // renumbering a layout means keeping all three in step, or the view is bound with the
        // wrong class or rejected.
        switch (internalId) {
            case 51:
                // The literal sits on the left so a null tag compares false and falls through to
                // the exception instead of throwing NullPointerException.
                if ("layout/content_restrictions_set_pin_0".equals(tag)) {
                    return new ContentRestrictionsSetPinBindingImpl(component, view);
                }
                // String concatenation prints a null tag as "null". For example, a view with no
                // tag gives "The tag for content_restrictions_set_pin is invalid. Received: null".
                throw new IllegalArgumentException(
                        "The tag for content_restrictions_set_pin is invalid. Received: "
                                + tag);
            case 52:
                if ("layout/content_restrictions_set_pin_activity_0".equals(tag)) {
                    return new ContentRestrictionsSetPinActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for "
                                + "content_restrictions_set_pin_activity is invalid. "
                                + "Received: "
                                + tag);
            case 53:
                if ("layout/content_restrictions_set_security_question_0".equals(tag)) {
                    return new ContentRestrictionsSetSecurityQuestionBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for "
                                + "content_restrictions_set_security_question is "
                                + "invalid. Received: "
                                + tag);
            case 54:
                if ("layout/content_restrictions_websites_manage_activity_0".equals(tag)) {
                    return new ContentRestrictionsWebsitesManageActivityBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for "
                                + "content_restrictions_websites_manage_activity "
                                + "is invalid."
                                + " Received: "
                                + tag);
            case 55:
                if ("layout/cookies_setting_activity_0".equals(tag)) {
                    // The layout name cookies_setting_activity maps to CookiesSettingBindingImpl.
                    // The class name drops "activity", so search by tag, not by class name, when
                    // renaming.
                    return new CookiesSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cookies_setting_activity is invalid. "
                                + "Received: "
                                + tag);
            case 56:
                if ("layout/cookies_setting_empty_0".equals(tag)) {
                    return new CookiesSettingEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cookies_setting_empty is invalid. Received: "
                                + tag);
            case 57:
                if ("layout/cookies_setting_other_0".equals(tag)) {
                    // The layout cookies_setting_other is bound with CookiesSettingContentBinding,
                    // not a class named after the layout.
                    return new CookiesSettingContentBinding(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cookies_setting_other is invalid. Received: "
                                + tag);
            case 58:
                if ("layout/cookies_setting_subtitle_0".equals(tag)) {
                    return new CookiesSettingSubtitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cookies_setting_subtitle is invalid. "
                                + "Received: "
                                + tag);
            case 59:
                if ("layout/cookies_site_item_0".equals(tag)) {
                    return new CookiesSiteItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cookies_site_item is invalid. Received: " + tag);
            case 60:
                if ("layout/custom_actionbar_layout_0".equals(tag)) {
                    // The layout custom_actionbar_layout uses ActionBarBinding. The class and the
                    // layout name share no common stem.
                    return new ActionBarBinding(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_actionbar_layout is invalid. Received: "
                                + tag);
            case 61:
                if ("layout/custom_search_engine_picker_item_0".equals(tag)) {
                    return new CustomSearchEnginePickerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_search_engine_picker_item is "
                                + "invalid. Received: "
                                + tag);
            case 62:
                if ("layout/custom_search_engine_picker_layout_0".equals(tag)) {
                    // The layout custom_search_engine_picker_layout is bound with
                    // CustomSearchEngineListBinding.
                    return new CustomSearchEngineListBinding(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_search_engine_picker_layout is "
                                + "invalid. Received: "
                                + tag);
            case 63:
                if ("layout/custom_searchengine_activity_0".equals(tag)) {
                    // The layout custom_searchengine_activity is bound with
                    // SearchEngineBindingImpl.
                    return new SearchEngineBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_searchengine_activity is invalid."
                                + " Received: "
                                + tag);
            case 64:
                if ("layout/custom_tab_0".equals(tag)) {
                    // The layout custom_tab uses CustomTabBindingImpl2. The suffix 2 is part of
                    // the class name as it stands.
                    return new CustomTabBindingImpl2(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab is invalid. Received: " + tag);
            case 65:
                if ("layout/custom_tab_action_bar_0".equals(tag)) {
                    return new CustomTabActionBarLayoutBinding(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_action_bar is invalid. Received: " + tag);
            case 66:
                if ("layout/custom_tab_add_to_horizontal_menu_item_0".equals(tag)) {
                    return new CustomTabAddToHorizontalMenuItemBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_add_to_horizontal_menu_item "
                                + "is invalid. Received: "
                                + tag);
            case 67:
                if ("layout/custom_tab_add_to_vertical_menu_item_0".equals(tag)) {
                    return new CustomTabAddToVerticalMenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_add_to_vertical_menu_item is "
                                + "invalid. Received: "
                                + tag);
            case 68:
                if ("layout/custom_tab_back_horizontal_menu_item_0".equals(tag)) {
                    return new CustomTabBackHorizontalMenuItemBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_back_horizontal_menu_item is"
                                + " invalid. Received: "
                                + tag);
            case 69:
                if ("layout/custom_tab_back_vertical_menu_item_0".equals(tag)) {
                    // The layout custom_tab_back_vertical_menu_item uses
                    // CustomTabMenuItemBindingImpl2. This is a different class from
                    // CustomTabMenuItemBindingImpl, which case 74 uses.
                    return new CustomTabMenuItemBindingImpl2(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_back_vertical_menu_item is "
                                + "invalid. Received: "
                                + tag);
            case 70:
                if (
                        "layout/custom_tab_find_in_horizontal_page_menu_item_0".equals(tag)) {
                    return new CustomTabFindInHorizontalPageMenuItemBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for "
                                + "custom_tab_find_in_horizontal_page_menu_item "
                                + "is "
                                + "invalid. Received: "
                                + tag);
            case 71:
                if ("layout/custom_tab_find_in_vertical_menu_item_0".equals(tag)) {
                    // The layout custom_tab_find_in_vertical_menu_item uses
                    // CustomTabMenuItemBinding2. That is a separate class from
                    // CustomTabMenuItemBindingImpl2 in case 69, so the two must not be swapped.
                    return new CustomTabMenuItemBinding2(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_find_in_vertical_menu_item is "
                                + "invalid. Received: "
                                + tag);
            case 72:
                if ("layout/custom_tab_forward_horizontal_menu_item_0".equals(tag)) {
                    // The layout custom_tab_forward_horizontal_menu_item uses
                    // CustomTabForwardMenuItemBinding. Its vertical counterpart in case 73 uses a
                    // class with "Vertical" in its name.
                    return new CustomTabForwardMenuItemBinding(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_forward_horizontal_menu_item "
                                + "is "
                                + "invalid. Received: "
                                + tag);
            case 73:
                if ("layout/custom_tab_forward_vertical_menu_item_0".equals(tag)) {
                    return new CustomTabForwardVerticalMenuItemBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_forward_vertical_menu_item is "
                                + "invalid. Received: "
                                + tag);
            case 74:
                if ("layout/custom_tab_menu_item_0".equals(tag)) {
                    return new CustomTabMenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_menu_item is invalid. Received: "
                                + tag);
            case 75:
                if ("layout/custom_tab_menu_layout_0".equals(tag)) {
                    return new CustomTabMenuLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_menu_layout is invalid."
                                + " Received: "
                                + tag);
            case 76:
                if ("layout/custom_tab_refresh_horizontal_menu_item_0".equals(tag)) {
                    // The layout custom_tab_refresh_horizontal_menu_item uses
                    // CustomTabRefreshMenuItemBindingImpl, without "Horizontal" in the class name.
                    return new CustomTabRefreshMenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_refresh_horizontal_menu_item"
                                + " is "
                                + "invalid. Received: "
                                + tag);
            case 77:
                if ("layout/custom_tab_refresh_vertical_menu_item_0".equals(tag)) {
                    return new CustomTabRefreshVerticalMenuItemBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_refresh_vertical_menu_item is "
                                + "invalid. Received: "
                                + tag);
            case 78:
                if ("layout/custom_tab_save_page_horizontal_menu_item_0".equals(tag)) {
                    return new CustomTabSavePageHorizontalMenuItemBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for "
                                + "custom_tab_save_page_horizontal_menu_item is "
                                + "invalid. Received: "
                                + tag);
            case 79:
                if ("layout/custom_tab_save_page_vertical_menu_item_0".equals(tag)) {
                    return new CustomTabSavePageVerticalMenuItemBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_save_page_vertical_menu_item"
                                + " is "
                                + "invalid. Received: "
                                + tag);
            case 80:
                if ("layout/custom_tab_translate_horizontal_menu_item_0".equals(tag)) {
                    return new CustomTabTranslateHorizontalMenuItemBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_translate_horizontal_menu_item"
                                + " is invalid. Received: "
                                + tag);
            case 81:
                if ("layout/custom_tab_translate_vertical_menu_item_0".equals(tag)) {
                    return new CustomTabTranslateVerticalMenuItemBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_translate_vertical_menu_item is "
                                + "invalid. Received: "
                                + tag);
            case 82:
                if ("layout/custom_tab_website_setting_horizontal_menu_item_0".equals(tag)) {
                    return new CustomTabWebsiteSettingHorizontalMenuItemBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_website_setting_horizontal_menu_item "
                                + "is"
                                + " invalid. Received: "
                                + tag);
            case 83:
                if ("layout/custom_tab_website_setting_vertical_menu_item_0".equals(tag)) {
                    // The layout custom_tab_website_setting_vertical_menu_item uses
                    // CustomTabVerticalMenuItemBinding. The class name carries no "WebsiteSetting"
                    // part.
                    return new CustomTabVerticalMenuItemBinding(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tab_website_setting_vertical_menu_item "
                                + "is"
                                + " invalid. Received: "
                                + tag);
            case 84:
                if ("layout/customtab_tool_bar_layout_0".equals(tag)) {
                    return new CustomTabToolBarLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for customtab_tool_bar_layout"
                        + " is"
                        + " invalid. Received: "
                        + tag);
            case 85:
                if ("layout/customtab_web_page_layout_0".equals(tag)) {
                    return new CustomTabWebPageLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for customtab_web_page_layout is invalid."
                                + " Received: "
                                + tag);
            case 86:
                if ("layout/default_page_activity_0".equals(tag)) {
                    // The layout default_page_activity is bound with DefaultPageContentBinding.
                    return new DefaultPageContentBinding(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for default_page_activity is invalid."
                                + " Received: "
                                + tag);
            case 87:
                if ("layout/default_page_image_item_0".equals(tag)) {
                    return new DefaultPageImageItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for default_page_image_item is invalid."
                                + " Received: "
                                + tag);
            case 88:
                if ("layout/default_page_item_0".equals(tag)) {
                    // The layout default_page_item is bound with DefaultPageRadioItemBinding.
                    return new DefaultPageRadioItemBinding(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for default_page_item is invalid. Received: "
                                + tag);
            case 89:
                if ("layout/download_activity_0".equals(tag)) {
                    return new DownloadActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for download_activity is invalid. Received: "
                                + tag);
            case 90:
                if ("layout/download_back_trace_popup_app_general_info_0".equals(tag)) {
                    return new DownloadBackTracePopupAppGeneralInfoBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for "
                                + "download_back_trace_popup_app_general_info is "
                                + "invalid."
                                + " Received: "
                                + tag);
            case 91:
                if ("layout/download_back_trace_popup_factor_info_view_0".equals(tag)) {
                    return new DownloadBackTracePopupFactorInfoViewBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for download_back_trace_popup_factor_info_view"
                                + " is "
                                + "invalid. Received: "
                                + tag);
            case 92:
                if ("layout/download_back_trace_popup_main_title_0".equals(tag)) {
                    return new DownloadBackTracePopupMainTitleBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for download_back_trace_popup_main_title is"
                                + " invalid. Received: "
                                + tag);
            case 93:
                if ("layout/download_back_trace_popup_sub_title_0".equals(tag)) {
                    // The layout download_back_trace_popup_sub_title uses
                    // DownloadBackTracePopupTitleBindingImpl. The main title in case 92 has its
                    // own class, so "sub" is dropped only here.
                    return new DownloadBackTracePopupTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for download_back_trace_popup_sub_title is"
                                + " invalid. Received: "
                                + tag);
            case 94:
                if ("layout/download_backtrace_choose_content_0".equals(tag)) {
                    return new DownloadBacktraceChooseContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for download_backtrace_choose_content is"
                                + " invalid. Received: "
                                + tag);
            case 95:
                if ("layout/download_detail_activity_0".equals(tag)) {
                    return new DownloadDetailActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for download_detail_activity is invalid."
                                + " Received: "
                                + tag);
            case 96:
                if ("layout/download_detail_item_0".equals(tag)) {
                    // The layout download_detail_item is bound with ColumnTextItemBinding. Its
                    // name does not start with "Download" like its neighbours.
                    return new ColumnTextItemBinding(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for download_detail_item is invalid. Received: "
                                + tag);
            case 97:
                if ("layout/download_detail_subheader_0".equals(tag)) {
                    // The layout download_detail_subheader uses DownloadDetailSubtitleBinding. The
                    // "with_button" variant in case 98 has a separately named class.
                    return new DownloadDetailSubtitleBinding(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for download_detail_subheader is invalid."
                                + " Received: "
                                + tag);
            case 98:
                if ("layout/download_detail_subheader_with_button_0".equals(tag)) {
                    return new DownloadDetailSubheaderWithButtonBindingImpl(
                            component,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for download_detail_subheader_with_button is "
                                + "invalid. Received: "
                                + tag);
            case 99:
                if ("layout/download_empty_view_item_0".equals(tag)) {
                    // The layout download_empty_view_item is bound with DownloadEmptyViewBinding,
                    // without "Item".
                    return new DownloadEmptyViewBinding(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for download_empty_view_item is invalid."
                                + " Received: "
                                + tag);
            case 100:
                if ("layout/download_group_header_item_0".equals(tag)) {
                    return new DownloadGroupHeaderItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(
                        "The tag for download_group_header_item is invalid."
                                + " Received: "
                                + tag);
        }
        // This is reached only for ids outside 51 to 100, because every matching case either
        // returns or throws. Callers must handle null here.
        return null;
    }

}
