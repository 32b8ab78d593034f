package com.huawei.browser;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.browser.databinding.ShortcutAddPopupContentBindingImpl;
import com.huawei.browser.databinding.MoreSitesAdReasonsBinding;
import com.huawei.browser.databinding.BookmarkColumnItemBindingImpl;
import com.huawei.browser.databinding.LanguageTipsBinding;
import com.huawei.browser.databinding.BookmarkItemBindingImpl;
import com.huawei.browser.databinding.BookMarkColumnsContainerBindingImpl;
import com.huawei.browser.databinding.MobileNetDownloadSettingActivityBindingImpl;
import com.huawei.browser.databinding.FloatSnackBarContainerNotchBinding;
import com.huawei.browser.databinding.MoreSitesCategoryNavBinding;
import com.huawei.browser.databinding.LocationAuthorizationManagementActivityBindingImpl;
import com.huawei.browser.databinding.MorePageCategoryNavigationLv2ItemBindingImpl;
import com.huawei.browser.databinding.MorePageCustomBookmarkItemBindingImpl;
import com.huawei.browser.databinding.MainMenuBindingImpl;
import com.huawei.browser.databinding.MorePageCustomBookmarkLayoutBindingImpl;
import com.huawei.browser.databinding.MainMenuPcLayoutBindingImpl;
import com.huawei.browser.databinding.MorePopularSitesBinding;
import com.huawei.browser.databinding.MoreSitePageSubheaderLayoutBindingImpl;
import com.huawei.browser.databinding.MainMenuPopupItemBindingImpl;
import com.huawei.browser.databinding.MainMenuPopupLayoutBindingImpl;
import com.huawei.browser.databinding.MainMenuPopupToolboxBindingImpl;
import com.huawei.browser.databinding.MoreSitesAdReasonDetailBindingImpl;
import com.huawei.browser.databinding.AdReasonItemBindingImpl;
import com.huawei.browser.databinding.MainMenuToolsBoxLayoutBindingImpl;
import com.huawei.browser.databinding.MoreSitesAdReasonTitleBindingImpl;
import com.huawei.browser.databinding.MainMenuToolsBoxPcLayoutBindingImpl;
import com.huawei.browser.databinding.TopNavigationItemBinding;
import com.huawei.browser.databinding.MainNavBarLayoutBindingImpl;
import com.huawei.browser.databinding.MoreSitesBookmarkItemBinding2;
import com.huawei.browser.databinding.MainNavBarLayoutBindingImpl2;
import com.huawei.browser.databinding.MoreSitesAllBookmarkBindingImpl;
import com.huawei.browser.databinding.MainNavBarLayoutChromeHwSearchBindingImpl;
import com.huawei.browser.databinding.MoreSitesBookmarkItemBindingImpl;
import com.huawei.browser.databinding.MainNavBarLayoutChromeLeftBindingImpl;
import com.huawei.browser.databinding.MoreSitesBookmarkLayoutBindingImpl;
import com.huawei.browser.databinding.MainNavBarLayoutChromeOverseaBindingImpl;
import com.huawei.browser.databinding.MoreSitesPageBindingImpl;
import com.huawei.browser.databinding.MainNavBarLeftButtonsBinding;
import com.huawei.browser.databinding.MoreSitesPageBindingImpl2;
import com.huawei.browser.databinding.MainNavBarRightBinding;
import com.huawei.browser.databinding.MoreSitesTopNavItemBackgroundBinding;
import com.huawei.browser.databinding.MainNavBarLayoutTabBindingImpl;
import com.huawei.browser.databinding.MoreSitesPageEditTopnavigationItemBindingImpl;
import com.huawei.browser.databinding.NavBarLeftLandscapeBindingImpl;
import com.huawei.browser.databinding.MoreSitesPageEditTopNavigationBindingImpl;
import com.huawei.browser.databinding.MainNavBarPadLayoutRightLandscapeBindingImpl;
import com.huawei.browser.databinding.MoreSitesPageGovSettingBindingImpl;
import com.huawei.browser.databinding.MainNavBarPadLayoutRightLandscapeHwSearchBindingImpl;
import com.huawei.browser.databinding.MoreSitesGovSitesItemBindingImpl;
import com.huawei.browser.databinding.ShortcutAddPopupBindingImpl;
import com.huawei.browser.databinding.MoreSitesPageHeaderLayoutBindingImpl;

/**
 * Maps a layout id and the tag on an inflated root view to the binding class for that layout. This
 * slice covers ids 151 to 200. Each id pairs with exactly one expected tag string and one binding
 * class. Adding, removing or renumbering a layout means changing the id, the tag and the class
 * together, or the wrong binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int FLAG_COUNT = 4;
    private static final int LAYOUT_INDEX_371 = 371;
    private static final int LAYOUT_INDEX_324 = 324;
    private static final int LAYOUT_INDEX_325 = 325;
    private static final int LAYOUT_INDEX_326 = 326;
    private static final int LAYOUT_INDEX_327 = 327;
    private static final int LAYOUT_INDEX_328 = 328;
    private static final int LAYOUT_INDEX_332 = 332;

    // Creates the binding for layout ids 151 to 200 after checking the view's tag.
    private final ViewDataBinding createBinding2(DataBindingComponent dataBindingComponent, View view, int layoutId, Object tag) {
        // Ids outside 151 to 200 reach the default branch and return null without the tag being
        // read. So null means "id not handled here", while an exception means "id handled, tag
        // wrong". Keep those two outcomes distinct when editing.
        switch (layoutId) {
            case 151:
                // The literal's equals is called on the tag, so a null tag does not throw a
                // NullPointerException. It fails the match and lands in the
                // IllegalArgumentException below with "Received: null". The match is exact: a tag
                // with another folder prefix or another numeric suffix, such as "_1" instead of
                // "_0", is rejected.
                if ("layout/language_tips_layout_0".equals(tag)) {
                    return new LanguageTipsBinding(dataBindingComponent, view);
                }
                // The message carries the received tag so a mismatch between the layout resource
                // and this id can be diagnosed from the log alone. The same check-then-throw shape
                // repeats in every case below.
                throw new IllegalArgumentException(
                        "The tag for language_tips_layout is invalid. Received: " + tag);
            case 152:
                if ("layout/layout_book_mark_columns_container_0".equals(tag)) {
                    return new BookMarkColumnsContainerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for layout_book_mark_columns_container is invalid. Received: "
                                + tag);
            case 153:
                // The binding class name does not follow the layout name here. The pairing rests
                // only on this case, so renaming either the layout or the class must keep this
                // case in step.
                if ("layout/layout_float_snack_bar_container_0".equals(tag)) {
                    return new FloatSnackBarContainerNotchBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for layout_float_snack_bar_container is invalid. Received: "
                                + tag);
            case 154:
                if ("layout/location_authorization_management_activity_0".equals(tag)) {
                    return new LocationAuthorizationManagementActivityBindingImpl(
                            dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for location_authorization_management_activity is invalid. "
                                + "Received: " + tag);
            case 155:
                if ("layout/main_menu_layout_0".equals(tag)) {
                    return new MainMenuBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_menu_layout is invalid. Received: " + tag);
            case 156:
                if ("layout/main_menu_pc_layout_0".equals(tag)) {
                    return new MainMenuPcLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_menu_pc_layout is invalid. Received: " + tag);
            case 157:
                if ("layout/main_menu_popup_item_0".equals(tag)) {
                    return new MainMenuPopupItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_menu_popup_item is invalid. Received: " + tag);
            case 158:
                if ("layout/main_menu_popup_layout_0".equals(tag)) {
                    return new MainMenuPopupLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_menu_popup_layout is invalid. Received: " + tag);
            case 159:
                if ("layout/main_menu_popup_toolbox_layout_0".equals(tag)) {
                    return new MainMenuPopupToolboxBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_menu_popup_toolbox_layout is invalid. Received: " + tag);
            case 160:
                if ("layout/main_menu_tools_box_layout_0".equals(tag)) {
                    return new MainMenuToolsBoxLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_menu_tools_box_layout is invalid. Received: " + tag);
            case 161:
                if ("layout/main_menu_tools_box_pc_layout_0".equals(tag)) {
                    return new MainMenuToolsBoxPcLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_menu_tools_box_pc_layout is invalid. Received: " + tag);
            case 162:
                // This case and the next both use main_nav_bar_layout classes, told apart only by
                // the "2" suffix on the second. Swapping them compiles but binds each layout with
                // the other's fields.
                if ("layout/main_nav_bar_layout_0".equals(tag)) {
                    return new MainNavBarLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_nav_bar_layout is invalid. Received: " + tag);
            case 163:
                // The layout is main_nav_bar_layout_chrome, but the class is
                // MainNavBarLayoutBindingImpl2, not a Chrome-named class. Only this id and tag
                // select it.
                if ("layout/main_nav_bar_layout_chrome_0".equals(tag)) {
                    return new MainNavBarLayoutBindingImpl2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_nav_bar_layout_chrome is invalid. Received: " + tag);
            case 164:
                if ("layout/main_nav_bar_layout_chrome_hw_search_0".equals(tag)) {
                    return new MainNavBarLayoutChromeHwSearchBindingImpl(dataBindingComponent,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_nav_bar_layout_chrome_hw_search is invalid. Received: "
                                + tag);
            case 165:
                if ("layout/main_nav_bar_layout_chrome_left_0".equals(tag)) {
                    return new MainNavBarLayoutChromeLeftBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_nav_bar_layout_chrome_left is invalid. Received: " + tag);
            case 166:
                if ("layout/main_nav_bar_layout_chrome_oversea_0".equals(tag)) {
                    return new MainNavBarLayoutChromeOverseaBindingImpl(dataBindingComponent,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_nav_bar_layout_chrome_oversea is invalid. Received: "
                                + tag);
            case 167:
                // The landscape left layout binds to MainNavBarLeftButtonsBinding, whose name does
                // not mention landscape. Check this case before reusing that class for another
                // layout.
                if ("layout/main_nav_bar_layout_left_landscape_0".equals(tag)) {
                    return new MainNavBarLeftButtonsBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_nav_bar_layout_left_landscape is invalid. Received: "
                                + tag);
            case 168:
                // As with the left variant, the class name drops "landscape"; the tag string is
                // what ties it to the landscape layout.
                if ("layout/main_nav_bar_layout_right_landscape_0".equals(tag)) {
                    return new MainNavBarRightBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_nav_bar_layout_right_landscape is invalid. Received: "
                                + tag);
            case 169:
                if ("layout/main_nav_bar_layout_tab_0".equals(tag)) {
                    return new MainNavBarLayoutTabBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_nav_bar_layout_tab is invalid. Received: " + tag);
            case 170:
                // The pad left-landscape layout uses NavBarLeftLandscapeBindingImpl, which is a
                // different class from the phone variant two cases above. The two are not
                // interchangeable.
                if ("layout/main_nav_bar_pad_layout_left_landscape_0".equals(tag)) {
                    return new NavBarLeftLandscapeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_nav_bar_pad_layout_left_landscape is invalid. Received: "
                                + tag);
            case 171:
                if ("layout/main_nav_bar_pad_layout_right_landscape_0".equals(tag)) {
                    return new MainNavBarPadLayoutRightLandscapeBindingImpl(dataBindingComponent,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_nav_bar_pad_layout_right_landscape is invalid. "
                                + "Received: " + tag);
            case 172:
                // The hw_search variant has its own tag and class. It must not be merged with the
                // plain right-landscape case above even though the tags share a prefix, because
                // the match is on the whole string.
                if ("layout/main_nav_bar_pad_layout_right_landscape_hw_search_0".equals(tag)) {
                    return new MainNavBarPadLayoutRightLandscapeHwSearchBindingImpl(
                            dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_nav_bar_pad_layout_right_landscape_hw_search is invalid. "
                                + "Received: " + tag);
            case 173:
                // This case and the next are a container and its content, and each gets its own
                // binding class. The content layout is not bound through the container's binding
                // here.
                if ("layout/main_shortcut_add_popup_0".equals(tag)) {
                    return new ShortcutAddPopupBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_shortcut_add_popup is invalid. Received: " + tag);
            case 174:
                if ("layout/main_shortcut_add_popup_content_0".equals(tag)) {
                    return new ShortcutAddPopupContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_shortcut_add_popup_content is invalid. Received: " + tag);
            case 175:
                if ("layout/mdm_bookmark_column_item_0".equals(tag)) {
                    return new BookmarkColumnItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for mdm_bookmark_column_item is invalid. Received: " + tag);
            case 176:
                if ("layout/mdm_bookmark_item_0".equals(tag)) {
                    return new BookmarkItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for mdm_bookmark_item is invalid. Received: " + tag);
            case 177:
                if ("layout/mobile_net_download_setting_activity_0".equals(tag)) {
                    return new MobileNetDownloadSettingActivityBindingImpl(dataBindingComponent,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for mobile_net_download_setting_activity is invalid. Received: "
                                + tag);
            case 178:
                // The class is named for the More Sites category navigation rather than the
                // layout's "more_page" name; the pairing is fixed only by this case.
                if ("layout/more_page_category_navigation_item_0".equals(tag)) {
                    return new MoreSitesCategoryNavBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_page_category_navigation_item is invalid. Received: "
                                + tag);
            case 179:
                if ("layout/more_page_category_navigation_lv2_item_0".equals(tag)) {
                    return new MorePageCategoryNavigationLv2ItemBindingImpl(dataBindingComponent,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_page_category_navigation_lv2_item is invalid. Received: "
                                + tag);
            case 180:
                if ("layout/more_page_custom_bookmark_item_0".equals(tag)) {
                    return new MorePageCustomBookmarkItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_page_custom_bookmark_item is invalid. Received: " + tag);
            case 181:
                if ("layout/more_page_custom_bookmark_layout_0".equals(tag)) {
                    return new MorePageCustomBookmarkLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_page_custom_bookmark_layout is invalid. Received: "
                                + tag);
            case 182:
                // The popular navigation layout binds to MorePopularSitesBinding. Because the
                // names differ, searching by layout name alone will not find this class.
                if ("layout/more_page_popular_navigation_layout_0".equals(tag)) {
                    return new MorePopularSitesBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_page_popular_navigation_layout is invalid. Received: "
                                + tag);
            case 183:
                if ("layout/more_site_page_subheader_layout_0".equals(tag)) {
                    return new MoreSitePageSubheaderLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_site_page_subheader_layout is invalid. Received: " + tag);
            case 184:
                if ("layout/more_sites_ad_reason_detail_0".equals(tag)) {
                    return new MoreSitesAdReasonDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_ad_reason_detail is invalid. Received: " + tag);
            case 185:
                if ("layout/more_sites_ad_reason_item_0".equals(tag)) {
                    return new AdReasonItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_ad_reason_item is invalid. Received: " + tag);
            case 186:
                if ("layout/more_sites_ad_reason_title_0".equals(tag)) {
                    return new MoreSitesAdReasonTitleBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_ad_reason_title is invalid. Received: " + tag);
            case 187:
                // An animation layout for adding top navigation binds to TopNavigationItemBinding.
                // Other layouts may use similarly named classes, so confirm this id before
                // changing that class.
                if ("layout/more_sites_add_top_navigation_anim_0".equals(tag)) {
                    return new TopNavigationItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_add_top_navigation_anim is invalid. Received: "
                                + tag);
            case 188:
                // The "all bookmark item" layout uses MoreSitesBookmarkItemBinding2, while the
                // plain bookmark item layout two cases below uses
                // MoreSitesBookmarkItemBindingImpl. Mixing them up compiles but binds the wrong
                // fields.
                if ("layout/more_sites_all_bookmark_item_0".equals(tag)) {
                    return new MoreSitesBookmarkItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_all_bookmark_item is invalid. Received: " + tag);
            case 189:
                if ("layout/more_sites_all_bookmark_layout_0".equals(tag)) {
                    return new MoreSitesAllBookmarkBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_all_bookmark_layout is invalid. Received: " + tag);
            case 190:
                if ("layout/more_sites_bookmark_item_0".equals(tag)) {
                    return new MoreSitesBookmarkItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_bookmark_item is invalid. Received: " + tag);
            case 191:
                if ("layout/more_sites_bookmark_layout_0".equals(tag)) {
                    return new MoreSitesBookmarkLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_bookmark_layout is invalid. Received: " + tag);
            case 192:
                // The h5 page and the plain page, in the next case, share a base name and differ
                // only by the "2" suffix on the class. Check the tag, not the class name, to tell
                // them apart.
                if ("layout/more_sites_h5_page_0".equals(tag)) {
                    return new MoreSitesPageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_h5_page is invalid. Received: " + tag);
            case 193:
                if ("layout/more_sites_page_0".equals(tag)) {
                    return new MoreSitesPageBindingImpl2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_page is invalid. Received: " + tag);
            case 194:
                // The background item has its own tag and class, separate from the edit item in
                // the next case. Both belong to the top navigation editing screen but are never
                // substituted for each other.
                if ("layout/more_sites_page_edit_topnavigation_background_item_0".equals(tag)) {
                    return new MoreSitesTopNavItemBackgroundBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_page_edit_topnavigation_background_item is "
                                + "invalid. Received: " + tag);
            case 195:
                if ("layout/more_sites_page_edit_topnavigation_item_0".equals(tag)) {
                    return new MoreSitesPageEditTopnavigationItemBindingImpl(dataBindingComponent,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_page_edit_topnavigation_item is invalid. "
                                + "Received: " + tag);
            case 196:
                if ("layout/more_sites_page_edit_topnavigation_layout_0".equals(tag)) {
                    return new MoreSitesPageEditTopNavigationBindingImpl(dataBindingComponent,
                            view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_page_edit_topnavigation_layout is invalid. "
                                + "Received: " + tag);
            case 197:
                if ("layout/more_sites_page_gov_setting_0".equals(tag)) {
                    return new MoreSitesPageGovSettingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_page_gov_setting is invalid. Received: " + tag);
            case 198:
                if ("layout/more_sites_page_gov_sites_item_0".equals(tag)) {
                    return new MoreSitesGovSitesItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_page_gov_sites_item is invalid. Received: " + tag);
            case 199:
                if ("layout/more_sites_page_header_layout_0".equals(tag)) {
                    return new MoreSitesPageHeaderLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_page_header_layout is invalid. Received: " + tag);
            case 200:
                // The pps guide layout binds to MoreSitesAdReasonsBinding, not a guide-named
                // class, while the ad reason detail, item and title layouts use their own classes
                // above. This is the last id handled here; the next id falls to the default
                // branch.
                if ("layout/more_sites_page_pps_guide_layout_0".equals(tag)) {
                    return new MoreSitesAdReasonsBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_sites_page_pps_guide_layout is invalid. Received: "
                                + tag);
            // Reached for every id this method does not own, including negative ids and ids from
            // other ranges. No tag check happens and no exception is thrown on this path.
            default:
                return null;
        }
    }
}
