package com.huawei.browser;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.browser.databinding.HistorySearchLayoutBindingImpl;
import com.huawei.browser.databinding.LaboratoryActivityBindingImpl;
import com.huawei.browser.databinding.HomePageContainerBindingImpl;
import com.huawei.browser.databinding.LanguageRegionItemBindingImpl;
import com.huawei.browser.databinding.HomePageGovSitesBinding;
import com.huawei.browser.databinding.HomePageLayoutBindingImpl;
import com.huawei.browser.databinding.DownloadItemBindingImpl;
import com.huawei.browser.databinding.HomePageContentBinding;
import com.huawei.browser.databinding.DownloadMgrRecommendItemBindingImpl;
import com.huawei.browser.databinding.HomePageLayoutOverseaBindingImpl;
import com.huawei.browser.databinding.DownloadPopupContentSecureBindingImpl;
import com.huawei.browser.databinding.HomePageLayoutRevisionBindingImpl;
import com.huawei.browser.databinding.DownloadPopupContentWebBindingImpl;
import com.huawei.browser.databinding.HomePageLocationBarLayoutBinding2;
import com.huawei.browser.databinding.DownloadRelatedAppProgressLayoutBindingImpl;
import com.huawei.browser.databinding.HomePageLocationBarLayoutOverseaBindingImpl;
import com.huawei.browser.databinding.RelatedAppRecommendItemBindingImpl;
import com.huawei.browser.databinding.HomePageMoreSitesItemBindingImpl;
import com.huawei.browser.databinding.DownloadRelatedAppRecommendBinding;
import com.huawei.browser.databinding.RecommendedSitesItemBinding;
import com.huawei.browser.databinding.DownloadRecommendAppBindingImpl;
import com.huawei.browser.databinding.HomePageRecommendedSitesLayoutBindingImpl;
import com.huawei.browser.databinding.DownloadSearchBarBindingImpl;
import com.huawei.browser.databinding.HomePageRecommendedSitesViewContainerBindingImpl;
import com.huawei.browser.databinding.DownloadSettingsActivityBindingImpl;
import com.huawei.browser.databinding.HomepageShortcutBookmarkItemBindingImpl;
import com.huawei.browser.databinding.DownloadSettingsItemBindingImpl;
import com.huawei.browser.databinding.HotListOldHeaderBindingImpl;
import com.huawei.browser.databinding.DownloadSnackbarBindingImpl;
import com.huawei.browser.databinding.HwSearchContainerLayoutBindingImpl;
import com.huawei.browser.databinding.EcommerceCardItemBindingImpl;
import com.huawei.browser.databinding.LoadingAndErrorPageBindingImpl;
import com.huawei.browser.databinding.EcommerceCardListLayoutBindingImpl;
import com.huawei.browser.databinding.IncognitoCenterHintLayoutBindingImpl;
import com.huawei.browser.databinding.ExitDialogContentBindingImpl;
import com.huawei.browser.databinding.IncognitoTipContainerBindingImpl;
import com.huawei.browser.databinding.FakeDialogLayoutBindingImpl;
import com.huawei.browser.databinding.CloseHotZoneBinding;
import com.huawei.browser.databinding.FindInPageBindingImpl;
import com.huawei.browser.databinding.TalraViaSnackbarBindingImpl;
import com.huawei.browser.databinding.FindInPageLayoutPadBindingImpl;
import com.huawei.browser.databinding.TalraViaSnackbarNovelBindingImpl;
import com.huawei.browser.databinding.GameListItemBindingImpl;
import com.huawei.browser.databinding.JavaScriptEmptyLayoutBindingImpl;
import com.huawei.browser.databinding.HistoryItemBindingImpl;
import com.huawei.browser.databinding.JavaScriptOtherLayoutBindingImpl;
import com.huawei.browser.databinding.HistoryItemDateLayoutBindingImpl;
import com.huawei.browser.databinding.JavaScriptSettingActivityBindingImpl;
import com.huawei.browser.databinding.HistoryListBinding;
import com.huawei.browser.databinding.JavaScriptSiteItemBindingImpl;

// Maps layout ids and their tags to the matching data binding classes and creates those bindings for views.
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Each constant's name repeats its value, for example LAYOUT_ID_261 holds 261. Changing a
     * value without renaming the constant would leave a name that no longer matches it.
     */
    private static final int LAYOUT_ID_261 = 261;
    private static final int LAYOUT_ID_262 = 262;
    private static final int LAYOUT_ID_3 = 3;
    private static final int LAYOUT_ID_263 = 263;
    private static final int LAYOUT_ID_264 = 264;
    private static final int LAYOUT_ID_265 = 265;
    private static final int LAYOUT_ID_266 = 266;
    private static final int LAYOUT_ID_215 = 215;
    private static final int LAYOUT_ID_267 = 267;
    private static final int LAYOUT_ID_268 = 268;
    private static final int LAYOUT_ID_217 = 217;
    private static final int LAYOUT_ID_269 = 269;
    private static final int LAYOUT_ID_218 = 218;
    private static final int LAYOUT_ID_270 = 270;
    private static final int LAYOUT_ID_219 = 219;
    private static final int LAYOUT_ID_271 = 271;
    private static final int LAYOUT_ID_220 = 220;
    private static final int LAYOUT_ID_221 = 221;
    private static final int LAYOUT_ID_222 = 222;
    private static final int LAYOUT_ID_223 = 223;
    private static final int LAYOUT_ID_275 = 275;
    private static final int LAYOUT_ID_224 = 224;
    private static final int LAYOUT_ID_276 = 276;
    private static final int LAYOUT_ID_225 = 225;
    private static final int LAYOUT_ID_277 = 277;
    private static final int LAYOUT_ID_226 = 226;
    private static final int LAYOUT_ID_278 = 278;
    private static final int LAYOUT_ID_227 = 227;
    private static final int LAYOUT_ID_279 = 279;
    private static final int LAYOUT_ID_228 = 228;
    private static final int LAYOUT_ID_280 = 280;
    private static final int LAYOUT_ID_229 = 229;
    private static final int LAYOUT_ID_281 = 281;
    private static final int LAYOUT_ID_230 = 230;
    private static final int LAYOUT_ID_231 = 231;
    private static final int LAYOUT_ID_232 = 232;
    private static final int LAYOUT_ID_284 = 284;
    private static final int LAYOUT_ID_233 = 233;
    private static final int LAYOUT_ID_285 = 285;
    private static final int LAYOUT_ID_234 = 234;
    private static final int LAYOUT_ID_286 = 286;

    /**
     * Creates the binding for one inflated root view. The layoutId picks the case, and the tag
     * must equal the one string expected for that id. On a match, a new binding instance is built
     * from the given component and view on every call; nothing is cached or reused here. It
     * returns null only for an id it does not recognise and throws IllegalArgumentException for a
     * recognised id whose tag differs.
     */
    private final ViewDataBinding bindLayout(DataBindingComponent component, View view,
                                             int layoutId, Object tag) {
        // Each id maps to exactly one expected tag and one binding class. When adding or
        // renumbering a layout, the case label, the tag string and the layout name in the error
        // message must change together. Only the tag string is checked, and the message is what
        // shows up when the check fails.
        switch (layoutId) {
            // Every case has the same shape: compare the tag, build the binding, or else throw.
            // Each path inside the block returns or throws, so no break is needed and no case can
            // fall through into the next one.
            case 115: {
                // The literal is the receiver of equals, so a null tag never raises a
                // NullPointerException; it just fails the comparison and reaches the throw below.
                // The match is exact and case-sensitive, so "layout/exit_dialog_content_1" or a
                // tag with a trailing space is rejected the same way as a wrong layout name.
                if ("layout/exit_dialog_content_0".equals(tag)) {
                    return new ExitDialogContentBindingImpl(component, view);
                }
                // The received tag is appended so that a mismatch between the requested layout and
                // the view's root tag shows in the log. With a null tag the message ends in
                // "Received: null", because string concatenation renders null that way.
                throw new IllegalArgumentException("The tag for exit_dialog_content is invalid. Received: " + tag);
            }
            case 116: {
                if ("layout/fake_dialog_layout_0".equals(tag)) {
                    return new FakeDialogLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fake_dialog_layout is invalid. Received: " + tag);
            }
            case  117: {
                if ("layout/find_in_page_layout_0".equals(tag)) {
                    return new FindInPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for find_in_page_layout is invalid. Received: " + tag);
            }
            case  118: {
                if ("layout/find_in_page_layout_pad_0".equals(tag)) {
                    return new FindInPageLayoutPadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for find_in_page_layout_pad is invalid. Received: " + tag);
            }
            case  119: {
                if ("layout/game_list_item_0".equals(tag)) {
                    return new GameListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_list_item is invalid. Received: " + tag);
            }
            case 120: {
                if ("layout/history_item_0".equals(tag)) {
                    return new HistoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for history_item is invalid. Received: " + tag);
            }
            case 121: {
                if ("layout/history_item_date_layout_0".equals(tag)) {
                    return new HistoryItemDateLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for history_item_date_layout is invalid. Received: " + tag);
            }
            case 122: {
                if ("layout/history_layout_0".equals(tag)) {
                    return new HistoryListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for history_layout is invalid. Received: " + tag);
            }
            case 123: {
                if ("layout/history_search_layout_0".equals(tag)) {
                    return new HistorySearchLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for history_search_layout is invalid. Received: " + tag);
            }
            case 124: {
                if ("layout/home_page_container_0".equals(tag)) {
                    return new HomePageContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page_container is invalid. Received: " + tag);
            }
            case 125: {
                if ("layout/home_page_gov_sites_item_0".equals(tag)) {
                    return new HomePageGovSitesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page_gov_sites_item is invalid. Received: " + tag);
            }
            case 126: {
                if ("layout/home_page_layout_0".equals(tag)) {
                    return new HomePageLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page_layout is invalid. Received: " + tag);
            }
            case 127: {
                if ("layout/home_page_layout_child_0".equals(tag)) {
                    return new HomePageContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page_layout_child is invalid. Received: " + tag);
            }
            case 128: {
                if ("layout/home_page_layout_oversea_0".equals(tag)) {
                    return new HomePageLayoutOverseaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page_layout_oversea is invalid. Received: " + tag);
            }
            case 129: {
                if ("layout/home_page_layout_revision_0".equals(tag)) {
                    return new HomePageLayoutRevisionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page_layout_revision is invalid. Received: " + tag);
            }
            case 130: {
                if ("layout/home_page_location_bar_layout_0".equals(tag)) {
                    return new HomePageLocationBarLayoutBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page_location_bar_layout is invalid. Received: " + tag);
            }
            case 131: {
                if ("layout/home_page_location_bar_layout_oversea_0".equals(tag)) {
                    return new HomePageLocationBarLayoutOverseaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page_location_bar_layout_oversea is invalid. Received: " + tag);
            }
            case 132: {
                if ("layout/home_page_more_sites_item_0".equals(tag)) {
                    return new HomePageMoreSitesItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page_more_sites_item is invalid. Received: " + tag);
            }
            case 133: {
                if ("layout/home_page_recommended_sites_item_0".equals(tag)) {
                    return new RecommendedSitesItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page_recommended_sites_item is invalid. Received: " + tag);
            }
            case 134: {
                if ("layout/home_page_recommended_sites_layout_0".equals(tag)) {
                    return new HomePageRecommendedSitesLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page_recommended_sites_layout is invalid. Received: " + tag);
            }
            case 135: {
                if ("layout/home_page_recommended_sites_view_container_0".equals(tag)) {
                    return new HomePageRecommendedSitesViewContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page_recommended_sites_view_container is invalid. Received: " + tag);
            }
            case 136: {
                if ("layout/homepage_shortcut_bookmark_item_0".equals(tag)) {
                    return new HomepageShortcutBookmarkItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for homepage_shortcut_bookmark_item is invalid. Received: " + tag);
            }
            case 137: {
                if ("layout/hot_list_old_header_0".equals(tag)) {
                    return new HotListOldHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for hot_list_old_header is invalid. Received: " + tag);
            }
            case 138: {
                if ("layout/hw_search_container_layout_0".equals(tag)) {
                    return new HwSearchContainerLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for hw_search_container_layout is invalid. Received: " + tag);
            }
            case 139: {
                if ("layout/hw_search_layout_below_0".equals(tag)) {
                    return new LoadingAndErrorPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for hw_search_layout_below is invalid. Received: " + tag);
            }
            case 140: {
                if ("layout/incognito_center_hint_layout_0".equals(tag)) {
                    return new IncognitoCenterHintLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for incognito_center_hint_layout is invalid. Received: " + tag);
            }
            case 141: {
                if ("layout/incognito_tip_container_layout_0".equals(tag)) {
                    return new IncognitoTipContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for incognito_tip_container_layout is invalid. Received: " + tag);
            }
            case 142: {
                if ("layout/internal_push_close_layout_0".equals(tag)) {
                    return new CloseHotZoneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for internal_push_close_layout is invalid. Received: " + tag);
            }
            case 143: {
                if ("layout/internal_push_snackbar_0".equals(tag)) {
                    return new TalraViaSnackbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for internal_push_snackbar is invalid. Received: " + tag);
            }
            case 144: {
                if ("layout/internal_push_snackbar_novel_0".equals(tag)) {
                    return new TalraViaSnackbarNovelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for internal_push_snackbar_novel is invalid. Received: " + tag);
            }
            case 145: {
                if ("layout/java_script_empty_layout_0".equals(tag)) {
                    return new JavaScriptEmptyLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for java_script_empty_layout is invalid. Received: " + tag);
            }
            case 146: {
                if ("layout/java_script_other_layout_0".equals(tag)) {
                    return new JavaScriptOtherLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for java_script_other_layout is invalid. Received: " + tag);
            }
            case 147: {
                if ("layout/java_script_setting_activity_0".equals(tag)) {
                    return new JavaScriptSettingActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for java_script_setting_activity is invalid. Received: " + tag);
            }
            case 148: {
                if ("layout/java_script_site_item_0".equals(tag)) {
                    return new JavaScriptSiteItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for java_script_site_item is invalid. Received: " + tag);
            }
            case 149: {
                if ("layout/laboratory_activity_0".equals(tag)) {
                    return new LaboratoryActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for laboratory_activity is invalid. Received: " + tag);
            }
            case 150: {
                if ("layout/language_region_item_0".equals(tag)) {
                    return new LanguageRegionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for language_region_item is invalid. Received: " + tag);
            }
            // Cases 101 to 114 sit after 150, but a switch matches by value, not by position, so
            // this order has no effect on the result. Each id may still appear only once, since a
            // duplicate case label does not compile.
            case 101: {
                if ("layout/download_item_0".equals(tag)) {
                    return new DownloadItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_item is invalid. Received: " + tag);
            }
            case 102: {
                if ("layout/download_mgr_recommend_item_0".equals(tag)) {
                    return new DownloadMgrRecommendItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_mgr_recommend_item is invalid. Received: " + tag);
            }
            case 103: {
                if ("layout/download_popup_content_secure_0".equals(tag)) {
                    return new DownloadPopupContentSecureBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_popup_content_secure is invalid. Received: " + tag);
            }
            case 104: {
                if ("layout/download_popup_content_web_0".equals(tag)) {
                    return new DownloadPopupContentWebBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_popup_content_web is invalid. Received: " + tag);
            }
            case 105: {
                if ("layout/download_related_app_progress_layout_0".equals(tag)) {
                    return new DownloadRelatedAppProgressLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_related_app_progress_layout is invalid. Received: " + tag);
            }
            case 106: {
                if ("layout/download_related_app_recommend_item_0".equals(tag)) {
                    return new RelatedAppRecommendItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_related_app_recommend_item is invalid. Received: " + tag);
            }
            case 107: {
                if ("layout/download_related_app_recommend_layout_0".equals(tag)) {
                    return new DownloadRelatedAppRecommendBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for download_related_app_recommend_layout is invalid. Received: " + tag);
            }
            case 108: {
                if ("layout/download_related_secure_progress_layout_0".equals(tag)) {
                    return new DownloadRecommendAppBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_related_secure_progress_layout is invalid. Received: " + tag);
            }
            case 109: {
                if ("layout/download_search_bar_0".equals(tag)) {
                    return new DownloadSearchBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_search_bar is invalid. Received: " + tag);
            }
            case 110: {
                if ("layout/download_settings_activity_0".equals(tag)) {
                    return new DownloadSettingsActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_settings_activity is invalid. Received: " + tag);
            }
            case 111: {
                if ("layout/download_settings_item_0".equals(tag)) {
                    return new DownloadSettingsItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_settings_item is invalid. Received: " + tag);
            }
            case 112: {
                if ("layout/download_snackbar_0".equals(tag)) {
                    return new DownloadSnackbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_snackbar is invalid. Received: " + tag);
            }
            case 113: {
                if ("layout/ecommerce_card_item_0".equals(tag)) {
                    return new EcommerceCardItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ecommerce_card_item is invalid. Received: " + tag);
            }
            case 114: {
                if ("layout/ecommerce_card_list_layout_0".equals(tag)) {
                    return new EcommerceCardListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ecommerce_card_list_layout is invalid. Received: " + tag);
            }
        }
        // Any layout id outside 101 to 150 drops out of the switch and yields null instead of an
        // exception. Callers must read null as "no binding known for this id", which is different
        // from a failed tag check. Only a known id with the wrong tag throws.
        return null;
    }
}
