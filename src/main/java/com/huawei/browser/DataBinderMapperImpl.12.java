package com.huawei.browser;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Data binding mapper for the browser's layouts. The tag-to-layout table sits in a nested holder
 * class, so it is built on first use of the holder rather than when this mapper loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYCUSTOMTABPAGER = 1;

    // Maps data binding layout tags to their layout resource ids.
    private static class LayoutIdHolder {
        /**
         * The initial capacity of 454 equals the number of put calls in the static block. HashMap
         * rounds it up to 512 buckets. With the default load factor of 0.75 the table grows to
         * 1024 once the 385th entry goes in. The capacity only sizes the table and never changes
         * which keys are found, so adding or removing entries stays correct even if the number is
         * not updated.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(454);

        static {
            // Each key is "layout/" followed by the layout file name and the suffix "_0". Lookups
            // compare the whole string exactly, so a tag built any other way, with another prefix,
            // another suffix or different case, finds nothing. HashMap.get returns null for an
            // absent tag. Unboxing that result straight into an int throws NullPointerException,
            // so a caller must check for null first.
            layoutIds.put("layout/activity_custom_tab_pager_0", R.layout.activity_custom_tab_pager);
            // Entries are kept sorted by layout name to make the list easy to scan. HashMap
            // ignores insertion order, so a new entry can go anywhere without changing any lookup.
            layoutIds.put("layout/activity_report_url_0", R.layout.activity_report_url);
            // The values are the resource ids that the resource build assigns to R.layout. Reading
            // them from R.layout, instead of writing numbers here, keeps the map matched to the
            // ids of the current build.
            layoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
            layoutIds.put("layout/ad_filter_setting_activity_0", R.layout.ad_filter_setting_activity);
            // The key text and the R.layout field both follow the layout file name exactly as it
            // is spelled. A renamed layout file needs both halves of its entry changed together.
            // Otherwise the R.layout reference no longer compiles, or the key stops matching the
            // tag.
            layoutIds.put("layout/adatpive_layout_setting_activity_0", R.layout.adatpive_layout_setting_activity);
            layoutIds.put("layout/application_center_activity_0", R.layout.application_center_activity);
            layoutIds.put("layout/blank_home_page_layout_0", R.layout.blank_home_page_layout);
            layoutIds.put("layout/blank_home_page_oversea_layout_0", R.layout.blank_home_page_oversea_layout);
            // Keys must be unique. If the same key were put a second time, HashMap would silently
            // replace the earlier id with the later one, and one of the two layouts could never be
            // found by its tag.
            layoutIds.put("layout/bookmark_add_0", R.layout.bookmark_add);
            layoutIds.put("layout/bookmark_add_dialog_content_0", R.layout.bookmark_add_dialog_content);
            layoutIds.put("layout/bookmark_add_edit_folder_0", R.layout.bookmark_add_edit_folder);
            layoutIds.put("layout/bookmark_add_select_item_0", R.layout.bookmark_add_select_item);
            layoutIds.put("layout/bookmark_cloud_sync_tip_0", R.layout.bookmark_cloud_sync_tip);
            layoutIds.put("layout/bookmark_columns_item_0", R.layout.bookmark_columns_item);
            layoutIds.put("layout/bookmark_edit_0", R.layout.bookmark_edit);
            layoutIds.put("layout/bookmark_folder_select_activity_0", R.layout.bookmark_folder_select_activity);
            layoutIds.put("layout/bookmark_folder_select_item_0", R.layout.bookmark_folder_select_item);
            layoutIds.put("layout/bookmark_history_activity_0", R.layout.bookmark_history_activity);
            layoutIds.put("layout/bookmark_item_0", R.layout.bookmark_item);
            layoutIds.put("layout/bookmark_layout_0", R.layout.bookmark_layout);
            layoutIds.put("layout/bookmark_search_layout_0", R.layout.bookmark_search_layout);
            layoutIds.put("layout/bookmark_searchbar_layout_0", R.layout.bookmark_searchbar_layout);
            layoutIds.put("layout/bookmark_share_0", R.layout.bookmark_share);
            layoutIds.put("layout/bottom_navigation_big_image_layout_0", R.layout.bottom_navigation_big_image_layout);
            layoutIds.put("layout/bottom_voice_search_0", R.layout.bottom_voice_search);
            layoutIds.put("layout/browser_customtab_0", R.layout.browser_customtab);
            layoutIds.put("layout/browser_main_0", R.layout.browser_main);
            layoutIds.put("layout/browser_main_start_0", R.layout.browser_main_start);
            layoutIds.put("layout/browser_main_start_loading_0", R.layout.browser_main_start_loading);
            // Variants such as _night, _oversea, _pad, _land and _strip are separate layout files
            // with their own R.layout fields. Each one therefore needs its own entry. Resolving
            // one name to a variant through resource qualifiers would not produce these extra
            // keys.
            layoutIds.put("layout/browser_main_start_night_0", R.layout.browser_main_start_night);
            layoutIds.put("layout/browser_main_start_oversea_0", R.layout.browser_main_start_oversea);
            layoutIds.put("layout/browser_main_start_strip_0", R.layout.browser_main_start_strip);
            layoutIds.put("layout/browser_main_strip_0", R.layout.browser_main_strip);
            layoutIds.put("layout/browser_offline_0", R.layout.browser_offline);
            layoutIds.put("layout/browsing_setting_activity_0", R.layout.browsing_setting_activity);
            layoutIds.put("layout/card_view_item_with_checkbox_incognito_layout_0", R.layout.card_view_item_with_checkbox_incognito_layout);
            layoutIds.put("layout/card_view_item_with_checkbox_layout_0", R.layout.card_view_item_with_checkbox_layout);
            layoutIds.put("layout/card_view_item_with_switch_layout_0", R.layout.card_view_item_with_switch_layout);
            layoutIds.put("layout/close_tabs_auto_activity_0", R.layout.close_tabs_auto_activity);
            layoutIds.put("layout/common_tab_layout_0", R.layout.common_tab_layout);
            layoutIds.put("layout/commonly_used_cards_layout_0", R.layout.commonly_used_cards_layout);
            layoutIds.put("layout/commonly_used_fastapp_activity_0", R.layout.commonly_used_fastapp_activity);
            layoutIds.put("layout/commonly_used_fastapp_item_layout_0", R.layout.commonly_used_fastapp_item_layout);
            layoutIds.put("layout/content_restriction_site_item_layout_0", R.layout.content_restriction_site_item_layout);
            layoutIds.put("layout/content_restrictions_answer_security_question_0", R.layout.content_restrictions_answer_security_question);
            layoutIds.put("layout/content_restrictions_answer_security_question_fails_0", R.layout.content_restrictions_answer_security_question_fails);
            layoutIds.put("layout/content_restrictions_dialog_content_0", R.layout.content_restrictions_dialog_content);
            layoutIds.put("layout/content_restrictions_entry_activity_0", R.layout.content_restrictions_entry_activity);
            layoutIds.put("layout/content_restrictions_input_pin_dialog_0", R.layout.content_restrictions_input_pin_dialog);
            layoutIds.put("layout/content_restrictions_item_layout_0", R.layout.content_restrictions_item_layout);
            layoutIds.put("layout/content_restrictions_set_pin_0", R.layout.content_restrictions_set_pin);
            layoutIds.put("layout/content_restrictions_set_pin_activity_0", R.layout.content_restrictions_set_pin_activity);
            layoutIds.put("layout/content_restrictions_set_security_question_0", R.layout.content_restrictions_set_security_question);
            layoutIds.put("layout/content_restrictions_websites_manage_activity_0", R.layout.content_restrictions_websites_manage_activity);
            layoutIds.put("layout/cookies_setting_activity_0", R.layout.cookies_setting_activity);
            layoutIds.put("layout/cookies_setting_empty_0", R.layout.cookies_setting_empty);
            layoutIds.put("layout/cookies_setting_other_0", R.layout.cookies_setting_other);
            layoutIds.put("layout/cookies_setting_subtitle_0", R.layout.cookies_setting_subtitle);
            layoutIds.put("layout/cookies_site_item_0", R.layout.cookies_site_item);
            layoutIds.put("layout/custom_actionbar_layout_0", R.layout.custom_actionbar_layout);
            layoutIds.put("layout/custom_search_engine_picker_item_0", R.layout.custom_search_engine_picker_item);
            layoutIds.put("layout/custom_search_engine_picker_layout_0", R.layout.custom_search_engine_picker_layout);
            layoutIds.put("layout/custom_searchengine_activity_0", R.layout.custom_searchengine_activity);
            layoutIds.put("layout/custom_tab_0", R.layout.custom_tab);
            layoutIds.put("layout/custom_tab_action_bar_0", R.layout.custom_tab_action_bar);
            layoutIds.put("layout/custom_tab_add_to_horizontal_menu_item_0", R.layout.custom_tab_add_to_horizontal_menu_item);
            layoutIds.put("layout/custom_tab_add_to_vertical_menu_item_0", R.layout.custom_tab_add_to_vertical_menu_item);
            layoutIds.put("layout/custom_tab_back_horizontal_menu_item_0", R.layout.custom_tab_back_horizontal_menu_item);
            layoutIds.put("layout/custom_tab_back_vertical_menu_item_0", R.layout.custom_tab_back_vertical_menu_item);
            layoutIds.put("layout/custom_tab_find_in_horizontal_page_menu_item_0", R.layout.custom_tab_find_in_horizontal_page_menu_item);
            layoutIds.put("layout/custom_tab_find_in_vertical_menu_item_0", R.layout.custom_tab_find_in_vertical_menu_item);
            layoutIds.put("layout/custom_tab_forward_horizontal_menu_item_0", R.layout.custom_tab_forward_horizontal_menu_item);
            layoutIds.put("layout/custom_tab_forward_vertical_menu_item_0", R.layout.custom_tab_forward_vertical_menu_item);
            layoutIds.put("layout/custom_tab_menu_item_0", R.layout.custom_tab_menu_item);
            layoutIds.put("layout/custom_tab_menu_layout_0", R.layout.custom_tab_menu_layout);
            layoutIds.put("layout/custom_tab_refresh_horizontal_menu_item_0", R.layout.custom_tab_refresh_horizontal_menu_item);
            layoutIds.put("layout/custom_tab_refresh_vertical_menu_item_0", R.layout.custom_tab_refresh_vertical_menu_item);
            layoutIds.put("layout/custom_tab_save_page_horizontal_menu_item_0", R.layout.custom_tab_save_page_horizontal_menu_item);
            layoutIds.put("layout/custom_tab_save_page_vertical_menu_item_0", R.layout.custom_tab_save_page_vertical_menu_item);
            layoutIds.put("layout/custom_tab_translate_horizontal_menu_item_0", R.layout.custom_tab_translate_horizontal_menu_item);
            layoutIds.put("layout/custom_tab_translate_vertical_menu_item_0", R.layout.custom_tab_translate_vertical_menu_item);
            layoutIds.put("layout/custom_tab_website_setting_horizontal_menu_item_0", R.layout.custom_tab_website_setting_horizontal_menu_item);
            layoutIds.put("layout/custom_tab_website_setting_vertical_menu_item_0", R.layout.custom_tab_website_setting_vertical_menu_item);
            layoutIds.put("layout/customtab_tool_bar_layout_0", R.layout.customtab_tool_bar_layout);
            layoutIds.put("layout/customtab_web_page_layout_0", R.layout.customtab_web_page_layout);
            layoutIds.put("layout/default_page_activity_0", R.layout.default_page_activity);
            layoutIds.put("layout/default_page_image_item_0", R.layout.default_page_image_item);
            layoutIds.put("layout/default_page_item_0", R.layout.default_page_item);
            layoutIds.put("layout/download_activity_0", R.layout.download_activity);
            layoutIds.put("layout/download_back_trace_popup_app_general_info_0", R.layout.download_back_trace_popup_app_general_info);
            layoutIds.put("layout/download_back_trace_popup_factor_info_view_0", R.layout.download_back_trace_popup_factor_info_view);
            layoutIds.put("layout/download_back_trace_popup_main_title_0", R.layout.download_back_trace_popup_main_title);
            layoutIds.put("layout/download_back_trace_popup_sub_title_0", R.layout.download_back_trace_popup_sub_title);
            layoutIds.put("layout/download_backtrace_choose_content_0", R.layout.download_backtrace_choose_content);
            layoutIds.put("layout/download_detail_activity_0", R.layout.download_detail_activity);
            layoutIds.put("layout/download_detail_item_0", R.layout.download_detail_item);
            layoutIds.put("layout/download_detail_subheader_0", R.layout.download_detail_subheader);
            layoutIds.put("layout/download_detail_subheader_with_button_0", R.layout.download_detail_subheader_with_button);
            layoutIds.put("layout/download_empty_view_item_0", R.layout.download_empty_view_item);
            layoutIds.put("layout/download_group_header_item_0", R.layout.download_group_header_item);
            layoutIds.put("layout/download_item_0", R.layout.download_item);
            layoutIds.put("layout/download_mgr_recommend_item_0", R.layout.download_mgr_recommend_item);
            layoutIds.put("layout/download_popup_content_secure_0", R.layout.download_popup_content_secure);
            layoutIds.put("layout/download_popup_content_web_0", R.layout.download_popup_content_web);
            layoutIds.put("layout/download_related_app_progress_layout_0", R.layout.download_related_app_progress_layout);
            layoutIds.put("layout/download_related_app_recommend_item_0", R.layout.download_related_app_recommend_item);
            layoutIds.put("layout/download_related_app_recommend_layout_0", R.layout.download_related_app_recommend_layout);
            layoutIds.put("layout/download_related_secure_progress_layout_0", R.layout.download_related_secure_progress_layout);
            layoutIds.put("layout/download_search_bar_0", R.layout.download_search_bar);
            layoutIds.put("layout/download_settings_activity_0", R.layout.download_settings_activity);
            layoutIds.put("layout/download_settings_item_0", R.layout.download_settings_item);
            layoutIds.put("layout/download_snackbar_0", R.layout.download_snackbar);
            layoutIds.put("layout/ecommerce_card_item_0", R.layout.ecommerce_card_item);
            layoutIds.put("layout/ecommerce_card_list_layout_0", R.layout.ecommerce_card_list_layout);
            layoutIds.put("layout/exit_dialog_content_0", R.layout.exit_dialog_content);
            layoutIds.put("layout/fake_dialog_layout_0", R.layout.fake_dialog_layout);
            layoutIds.put("layout/find_in_page_layout_0", R.layout.find_in_page_layout);
            // find_in_page_layout_pad is a different key from find_in_page_layout. A lookup with
            // the phone tag never returns the pad layout, and the reverse holds too.
            layoutIds.put("layout/find_in_page_layout_pad_0", R.layout.find_in_page_layout_pad);
            layoutIds.put("layout/game_list_item_0", R.layout.game_list_item);
            layoutIds.put("layout/history_item_0", R.layout.history_item);
            layoutIds.put("layout/history_item_date_layout_0", R.layout.history_item_date_layout);
            layoutIds.put("layout/history_layout_0", R.layout.history_layout);
            layoutIds.put("layout/history_search_layout_0", R.layout.history_search_layout);
            layoutIds.put("layout/home_page_container_0", R.layout.home_page_container);
            layoutIds.put("layout/home_page_gov_sites_item_0", R.layout.home_page_gov_sites_item);
            layoutIds.put("layout/home_page_layout_0", R.layout.home_page_layout);
            layoutIds.put("layout/home_page_layout_child_0", R.layout.home_page_layout_child);
            layoutIds.put("layout/home_page_layout_oversea_0", R.layout.home_page_layout_oversea);
            layoutIds.put("layout/home_page_layout_revision_0", R.layout.home_page_layout_revision);
            layoutIds.put("layout/home_page_location_bar_layout_0", R.layout.home_page_location_bar_layout);
            layoutIds.put("layout/home_page_location_bar_layout_oversea_0", R.layout.home_page_location_bar_layout_oversea);
            layoutIds.put("layout/home_page_more_sites_item_0", R.layout.home_page_more_sites_item);
            layoutIds.put("layout/home_page_recommended_sites_item_0", R.layout.home_page_recommended_sites_item);
            layoutIds.put("layout/home_page_recommended_sites_layout_0", R.layout.home_page_recommended_sites_layout);
            layoutIds.put("layout/home_page_recommended_sites_view_container_0", R.layout.home_page_recommended_sites_view_container);
            layoutIds.put("layout/homepage_shortcut_bookmark_item_0", R.layout.homepage_shortcut_bookmark_item);
            layoutIds.put("layout/hot_list_old_header_0", R.layout.hot_list_old_header);
            layoutIds.put("layout/hw_search_container_layout_0", R.layout.hw_search_container_layout);
            layoutIds.put("layout/hw_search_layout_below_0", R.layout.hw_search_layout_below);
            layoutIds.put("layout/incognito_center_hint_layout_0", R.layout.incognito_center_hint_layout);
            layoutIds.put("layout/incognito_tip_container_layout_0", R.layout.incognito_tip_container_layout);
            layoutIds.put("layout/internal_push_close_layout_0", R.layout.internal_push_close_layout);
            layoutIds.put("layout/internal_push_snackbar_0", R.layout.internal_push_snackbar);
            layoutIds.put("layout/internal_push_snackbar_novel_0", R.layout.internal_push_snackbar_novel);
            layoutIds.put("layout/java_script_empty_layout_0", R.layout.java_script_empty_layout);
            layoutIds.put("layout/java_script_other_layout_0", R.layout.java_script_other_layout);
            layoutIds.put("layout/java_script_setting_activity_0", R.layout.java_script_setting_activity);
            layoutIds.put("layout/java_script_site_item_0", R.layout.java_script_site_item);
            layoutIds.put("layout/laboratory_activity_0", R.layout.laboratory_activity);
            layoutIds.put("layout/language_region_item_0", R.layout.language_region_item);
            layoutIds.put("layout/language_tips_layout_0", R.layout.language_tips_layout);
            layoutIds.put("layout/layout_book_mark_columns_container_0", R.layout.layout_book_mark_columns_container);
            layoutIds.put("layout/layout_float_snack_bar_container_0", R.layout.layout_float_snack_bar_container);
            layoutIds.put("layout/location_authorization_management_activity_0", R.layout.location_authorization_management_activity);
            layoutIds.put("layout/main_menu_layout_0", R.layout.main_menu_layout);
            layoutIds.put("layout/main_menu_pc_layout_0", R.layout.main_menu_pc_layout);
            layoutIds.put("layout/main_menu_popup_item_0", R.layout.main_menu_popup_item);
            layoutIds.put("layout/main_menu_popup_layout_0", R.layout.main_menu_popup_layout);
            layoutIds.put("layout/main_menu_popup_toolbox_layout_0", R.layout.main_menu_popup_toolbox_layout);
            layoutIds.put("layout/main_menu_tools_box_layout_0", R.layout.main_menu_tools_box_layout);
            layoutIds.put("layout/main_menu_tools_box_pc_layout_0", R.layout.main_menu_tools_box_pc_layout);
            layoutIds.put("layout/main_nav_bar_layout_0", R.layout.main_nav_bar_layout);
            layoutIds.put("layout/main_nav_bar_layout_chrome_0", R.layout.main_nav_bar_layout_chrome);
            layoutIds.put("layout/main_nav_bar_layout_chrome_hw_search_0", R.layout.main_nav_bar_layout_chrome_hw_search);
            layoutIds.put("layout/main_nav_bar_layout_chrome_left_0", R.layout.main_nav_bar_layout_chrome_left);
            layoutIds.put("layout/main_nav_bar_layout_chrome_oversea_0", R.layout.main_nav_bar_layout_chrome_oversea);
            layoutIds.put("layout/main_nav_bar_layout_left_landscape_0", R.layout.main_nav_bar_layout_left_landscape);
            layoutIds.put("layout/main_nav_bar_layout_right_landscape_0", R.layout.main_nav_bar_layout_right_landscape);
            layoutIds.put("layout/main_nav_bar_layout_tab_0", R.layout.main_nav_bar_layout_tab);
            layoutIds.put("layout/main_nav_bar_pad_layout_left_landscape_0", R.layout.main_nav_bar_pad_layout_left_landscape);
            layoutIds.put("layout/main_nav_bar_pad_layout_right_landscape_0", R.layout.main_nav_bar_pad_layout_right_landscape);
            layoutIds.put("layout/main_nav_bar_pad_layout_right_landscape_hw_search_0", R.layout.main_nav_bar_pad_layout_right_landscape_hw_search);
            layoutIds.put("layout/main_shortcut_add_popup_0", R.layout.main_shortcut_add_popup);
            layoutIds.put("layout/main_shortcut_add_popup_content_0", R.layout.main_shortcut_add_popup_content);
            layoutIds.put("layout/mdm_bookmark_column_item_0", R.layout.mdm_bookmark_column_item);
            layoutIds.put("layout/mdm_bookmark_item_0", R.layout.mdm_bookmark_item);
            layoutIds.put("layout/mobile_net_download_setting_activity_0", R.layout.mobile_net_download_setting_activity);
            layoutIds.put("layout/more_page_category_navigation_item_0", R.layout.more_page_category_navigation_item);
            layoutIds.put("layout/more_page_category_navigation_lv2_item_0", R.layout.more_page_category_navigation_lv2_item);
            layoutIds.put("layout/more_page_custom_bookmark_item_0", R.layout.more_page_custom_bookmark_item);
            layoutIds.put("layout/more_page_custom_bookmark_layout_0", R.layout.more_page_custom_bookmark_layout);
            layoutIds.put("layout/more_page_popular_navigation_layout_0", R.layout.more_page_popular_navigation_layout);
            layoutIds.put("layout/more_site_page_subheader_layout_0", R.layout.more_site_page_subheader_layout);
            layoutIds.put("layout/more_sites_ad_reason_detail_0", R.layout.more_sites_ad_reason_detail);
            layoutIds.put("layout/more_sites_ad_reason_item_0", R.layout.more_sites_ad_reason_item);
            layoutIds.put("layout/more_sites_ad_reason_title_0", R.layout.more_sites_ad_reason_title);
            layoutIds.put("layout/more_sites_add_top_navigation_anim_0", R.layout.more_sites_add_top_navigation_anim);
            layoutIds.put("layout/more_sites_all_bookmark_item_0", R.layout.more_sites_all_bookmark_item);
            layoutIds.put("layout/more_sites_all_bookmark_layout_0", R.layout.more_sites_all_bookmark_layout);
            layoutIds.put("layout/more_sites_bookmark_item_0", R.layout.more_sites_bookmark_item);
            layoutIds.put("layout/more_sites_bookmark_layout_0", R.layout.more_sites_bookmark_layout);
            layoutIds.put("layout/more_sites_h5_page_0", R.layout.more_sites_h5_page);
            layoutIds.put("layout/more_sites_page_0", R.layout.more_sites_page);
            layoutIds.put("layout/more_sites_page_edit_topnavigation_background_item_0", R.layout.more_sites_page_edit_topnavigation_background_item);
            layoutIds.put("layout/more_sites_page_edit_topnavigation_item_0", R.layout.more_sites_page_edit_topnavigation_item);
            layoutIds.put("layout/more_sites_page_edit_topnavigation_layout_0", R.layout.more_sites_page_edit_topnavigation_layout);
            layoutIds.put("layout/more_sites_page_gov_setting_0", R.layout.more_sites_page_gov_setting);
            layoutIds.put("layout/more_sites_page_gov_sites_item_0", R.layout.more_sites_page_gov_sites_item);
            layoutIds.put("layout/more_sites_page_header_layout_0", R.layout.more_sites_page_header_layout);
            layoutIds.put("layout/more_sites_page_pps_guide_layout_0", R.layout.more_sites_page_pps_guide_layout);
            layoutIds.put("layout/my_fast_app_editbar_layout_0", R.layout.my_fast_app_editbar_layout);
            layoutIds.put("layout/news_feed_agd_open_snack_bar_0", R.layout.news_feed_agd_open_snack_bar);
            layoutIds.put("layout/news_feed_tab_layout_0", R.layout.news_feed_tab_layout);
            layoutIds.put("layout/newsfeed_favorite_column_item_0", R.layout.newsfeed_favorite_column_item);
            layoutIds.put("layout/newsfeed_favorite_item_0", R.layout.newsfeed_favorite_item);
            layoutIds.put("layout/offline_find_in_page_layout_0", R.layout.offline_find_in_page_layout);
            layoutIds.put("layout/offline_menu_layout_0", R.layout.offline_menu_layout);
            layoutIds.put("layout/offline_tool_bar_layout_0", R.layout.offline_tool_bar_layout);
            layoutIds.put("layout/offline_web_page_layout_0", R.layout.offline_web_page_layout);
            layoutIds.put("layout/omnibox_results_direct_search_app_item_0", R.layout.omnibox_results_direct_search_app_item);
            layoutIds.put("layout/omnibox_results_direct_search_big_pic_item_0", R.layout.omnibox_results_direct_search_big_pic_item);
            layoutIds.put("layout/omnibox_results_direct_search_fastapp_service_item_0", R.layout.omnibox_results_direct_search_fastapp_service_item);
            layoutIds.put("layout/omnibox_results_direct_search_local_app_item_0", R.layout.omnibox_results_direct_search_local_app_item);
            layoutIds.put("layout/omnibox_results_direct_search_navigation_item_0", R.layout.omnibox_results_direct_search_navigation_item);
            layoutIds.put("layout/omnibox_results_direct_search_novel_item_0", R.layout.omnibox_results_direct_search_novel_item);
            layoutIds.put("layout/omnibox_results_direct_search_pps_app_item_0", R.layout.omnibox_results_direct_search_pps_app_item);
            layoutIds.put("layout/omnibox_results_direct_search_product_creative_novel_item_0", R.layout.omnibox_results_direct_search_product_creative_novel_item);
            layoutIds.put("layout/omnibox_results_direct_search_question_answer_item_0", R.layout.omnibox_results_direct_search_question_answer_item);
            layoutIds.put("layout/omnibox_results_direct_search_topsites_item_0", R.layout.omnibox_results_direct_search_topsites_item);
            layoutIds.put("layout/omnibox_results_direct_search_video_card_item_0", R.layout.omnibox_results_direct_search_video_card_item);
            layoutIds.put("layout/omnibox_results_flow_history_item_0", R.layout.omnibox_results_flow_history_item);
            layoutIds.put("layout/omnibox_results_history_item_0", R.layout.omnibox_results_history_item);
            layoutIds.put("layout/omnibox_results_history_layout_0", R.layout.omnibox_results_history_layout);
            layoutIds.put("layout/omnibox_results_hotword_item_0", R.layout.omnibox_results_hotword_item);
            layoutIds.put("layout/omnibox_results_hotwords_text_0", R.layout.omnibox_results_hotwords_text);
            layoutIds.put("layout/omnibox_results_new_history_item_0", R.layout.omnibox_results_new_history_item);
            layoutIds.put("layout/omnibox_results_suggestion_layout_0", R.layout.omnibox_results_suggestion_layout);
            layoutIds.put("layout/omnibox_results_suggestion_local_app_layout_0", R.layout.omnibox_results_suggestion_local_app_layout);
            layoutIds.put("layout/omnibox_results_suggestion_search_engine_item_0", R.layout.omnibox_results_suggestion_search_engine_item);
            layoutIds.put("layout/omnibox_results_toggle_expand_item_0", R.layout.omnibox_results_toggle_expand_item);
            layoutIds.put("layout/open_ad_start_content_0", R.layout.open_ad_start_content);
            layoutIds.put("layout/open_and_download_view_0", R.layout.open_and_download_view);
            layoutIds.put("layout/open_baidu_box_snack_bar_0", R.layout.open_baidu_box_snack_bar);
            layoutIds.put("layout/open_messager_notification_snack_bar_0", R.layout.open_messager_notification_snack_bar);
            layoutIds.put("layout/pad_center_home_page_recommended_sites_item_0", R.layout.pad_center_home_page_recommended_sites_item);
            layoutIds.put("layout/pad_home_page_no_newsfeed_layout_0", R.layout.pad_home_page_no_newsfeed_layout);
            layoutIds.put("layout/pad_search_page_layout_0", R.layout.pad_search_page_layout);
            layoutIds.put("layout/page_bottom_hostlist_item_0", R.layout.page_bottom_hostlist_item);
            layoutIds.put("layout/page_bottom_hotlist_layout_0", R.layout.page_bottom_hotlist_layout);
            layoutIds.put("layout/parent_control_history_activity_0", R.layout.parent_control_history_activity);
            layoutIds.put("layout/parent_control_history_click_item_0", R.layout.parent_control_history_click_item);
            layoutIds.put("layout/parent_control_history_item_0", R.layout.parent_control_history_item);
            layoutIds.put("layout/parent_control_list_details_page_activity_0", R.layout.parent_control_list_details_page_activity);
            layoutIds.put("layout/parent_control_setting_activity_0", R.layout.parent_control_setting_activity);
            layoutIds.put("layout/parent_control_splash_activity_0", R.layout.parent_control_splash_activity);
            // The _land layout is found only under its own full key. A lookup with the tag of
            // parent_control_splash_activity returns the non-land id.
            layoutIds.put("layout/parent_control_splash_activity_land_0", R.layout.parent_control_splash_activity_land);
            layoutIds.put("layout/parent_control_splash_button_activity_0", R.layout.parent_control_splash_button_activity);
            layoutIds.put("layout/parent_control_url_item_0", R.layout.parent_control_url_item);
            layoutIds.put("layout/password_action_bar_0", R.layout.password_action_bar);
            layoutIds.put("layout/password_manager_activity_0", R.layout.password_manager_activity);
            layoutIds.put("layout/password_manager_empty_layout_0", R.layout.password_manager_empty_layout);
            layoutIds.put("layout/password_manager_never_saved_item_0", R.layout.password_manager_never_saved_item);
            layoutIds.put("layout/password_manager_other_layout_0", R.layout.password_manager_other_layout);
            layoutIds.put("layout/password_manager_password_item_0", R.layout.password_manager_password_item);
            layoutIds.put("layout/password_manager_subtitle_item_0", R.layout.password_manager_subtitle_item);
            layoutIds.put("layout/password_viewer_activity_0", R.layout.password_viewer_activity);
            layoutIds.put("layout/pc_strip_layout_0", R.layout.pc_strip_layout);
            layoutIds.put("layout/pc_strip_tab_item_0", R.layout.pc_strip_tab_item);
            layoutIds.put("layout/person_toolbar_layout_0", R.layout.person_toolbar_layout);
            layoutIds.put("layout/personal_center_0", R.layout.personal_center);
            layoutIds.put("layout/personal_center_common_tool_item_dynamic_0", R.layout.personal_center_common_tool_item_dynamic);
            layoutIds.put("layout/personal_center_common_tool_item_exit_0", R.layout.personal_center_common_tool_item_exit);
            layoutIds.put("layout/personal_center_common_tool_item_incognito_0", R.layout.personal_center_common_tool_item_incognito);
            layoutIds.put("layout/personal_center_common_tool_item_lab_0", R.layout.personal_center_common_tool_item_lab);
            layoutIds.put("layout/personal_center_common_tool_item_local_0", R.layout.personal_center_common_tool_item_local);
            layoutIds.put("layout/personal_center_common_tool_item_nightmode_0", R.layout.personal_center_common_tool_item_nightmode);
            layoutIds.put("layout/personal_center_common_tool_item_toolkit_0", R.layout.personal_center_common_tool_item_toolkit);
            layoutIds.put("layout/personal_center_discover_fastapp_item_0", R.layout.personal_center_discover_fastapp_item);
            layoutIds.put("layout/personal_center_discover_item_0", R.layout.personal_center_discover_item);
            layoutIds.put("layout/personal_center_discover_item_super_font_0", R.layout.personal_center_discover_item_super_font);
            layoutIds.put("layout/personal_center_subtitle_0", R.layout.personal_center_subtitle);
            layoutIds.put("layout/personal_center_tool_area_item_0", R.layout.personal_center_tool_area_item);
            layoutIds.put("layout/personal_center_top_area_item_0", R.layout.personal_center_top_area_item);
            layoutIds.put("layout/personal_center_top_area_item_new_0", R.layout.personal_center_top_area_item_new);
            layoutIds.put("layout/personalized_content_rec_tag_item_0", R.layout.personalized_content_rec_tag_item);
            layoutIds.put("layout/personalized_content_sub_header_0", R.layout.personalized_content_sub_header);
            layoutIds.put("layout/personalized_content_tag_item_0", R.layout.personalized_content_tag_item);
            layoutIds.put("layout/personalized_content_tag_item_hold_0", R.layout.personalized_content_tag_item_hold);
            layoutIds.put("layout/personalized_content_tag_subtitle_0", R.layout.personalized_content_tag_subtitle);
            layoutIds.put("layout/popup_view_layout_0", R.layout.popup_view_layout);
            layoutIds.put("layout/preset_bookmark_column_item_0", R.layout.preset_bookmark_column_item);
            layoutIds.put("layout/preset_bookmark_item_0", R.layout.preset_bookmark_item);
            layoutIds.put("layout/privacy_portected_site_web_info_0", R.layout.privacy_portected_site_web_info);
            layoutIds.put("layout/privacy_protected_item_0", R.layout.privacy_protected_item);
            layoutIds.put("layout/privacy_protected_item_date_layout_0", R.layout.privacy_protected_item_date_layout);
            layoutIds.put("layout/privacy_protected_sub_item_layout_0", R.layout.privacy_protected_sub_item_layout);
            layoutIds.put("layout/privacy_report_data_land_layout_0", R.layout.privacy_report_data_land_layout);
            layoutIds.put("layout/privacy_report_data_layout_0", R.layout.privacy_report_data_layout);
            layoutIds.put("layout/privacy_report_layout_0", R.layout.privacy_report_layout);
            layoutIds.put("layout/push_switch_guide_snack_bar_0", R.layout.push_switch_guide_snack_bar);
            layoutIds.put("layout/pwa_smart_tip_container_layout_0", R.layout.pwa_smart_tip_container_layout);
            layoutIds.put("layout/pwa_smart_tip_item_0", R.layout.pwa_smart_tip_item);
            layoutIds.put("layout/qrcode_scan_result_activity_0", R.layout.qrcode_scan_result_activity);
            layoutIds.put("layout/qrcode_wifi_result_activity_0", R.layout.qrcode_wifi_result_activity);
            layoutIds.put("layout/radio_list_setting_activity_0", R.layout.radio_list_setting_activity);
            layoutIds.put("layout/ranking_page_layout_0", R.layout.ranking_page_layout);
            layoutIds.put("layout/report_url_type_item_layout_0", R.layout.report_url_type_item_layout);
            layoutIds.put("layout/safe_browse_activity_0", R.layout.safe_browse_activity);
            layoutIds.put("layout/safe_browse_agree_activity_0", R.layout.safe_browse_agree_activity);
            layoutIds.put("layout/safe_browse_agree_activity_item_0", R.layout.safe_browse_agree_activity_item);
            layoutIds.put("layout/search_app_progress_layout_0", R.layout.search_app_progress_layout);
            layoutIds.put("layout/search_bar_view_flipper_item_0", R.layout.search_bar_view_flipper_item);
            layoutIds.put("layout/search_composite_popup_layout_0", R.layout.search_composite_popup_layout);
            layoutIds.put("layout/search_copy_bar_layout_0", R.layout.search_copy_bar_layout);
            layoutIds.put("layout/search_game_ranking_page_0", R.layout.search_game_ranking_page);
            layoutIds.put("layout/search_hot_list_ranking_page_0", R.layout.search_hot_list_ranking_page);
            layoutIds.put("layout/search_page_hotword_layout_0", R.layout.search_page_hotword_layout);
            layoutIds.put("layout/search_page_layout_0", R.layout.search_page_layout);
            layoutIds.put("layout/security_certificate_dialog_0", R.layout.security_certificate_dialog);
            layoutIds.put("layout/service_location_choose_acitivity_0", R.layout.service_location_choose_acitivity);
            layoutIds.put("layout/service_location_item_0", R.layout.service_location_item);
            layoutIds.put("layout/setting_about_activity_0", R.layout.setting_about_activity);
            layoutIds.put("layout/setting_advanced_activity_0", R.layout.setting_advanced_activity);
            layoutIds.put("layout/setting_allsite_activity_0", R.layout.setting_allsite_activity);
            layoutIds.put("layout/setting_autoplay_activity_0", R.layout.setting_autoplay_activity);
            layoutIds.put("layout/setting_autoplay_item_layout_0", R.layout.setting_autoplay_item_layout);
            layoutIds.put("layout/setting_browserstyle_change_activity_0", R.layout.setting_browserstyle_change_activity);
            layoutIds.put("layout/setting_clearhistory_activity_0", R.layout.setting_clearhistory_activity);
            layoutIds.put("layout/setting_clearhistory_item_layout_0", R.layout.setting_clearhistory_item_layout);
            layoutIds.put("layout/setting_close_tabs_auto_item_layout_0", R.layout.setting_close_tabs_auto_item_layout);
            layoutIds.put("layout/setting_custom_home_page_activity_0", R.layout.setting_custom_home_page_activity);
            layoutIds.put("layout/setting_custom_home_page_dialog_content_0", R.layout.setting_custom_home_page_dialog_content);
            layoutIds.put("layout/setting_custom_home_page_item_0", R.layout.setting_custom_home_page_item);
            layoutIds.put("layout/setting_default_page_item_layout_0", R.layout.setting_default_page_item_layout);
            layoutIds.put("layout/setting_empty_website_item_layout_0", R.layout.setting_empty_website_item_layout);
            layoutIds.put("layout/setting_font_activity_0", R.layout.setting_font_activity);
            layoutIds.put("layout/setting_font_dialog_item_0", R.layout.setting_font_dialog_item);
            // This key keeps the file name's spelling letter for letter. Changing the spelling in
            // only one of the key and the R.layout field breaks the match.
            layoutIds.put("layout/setting_font_dialog_laout_0", R.layout.setting_font_dialog_laout);
            layoutIds.put("layout/setting_font_style_activity_0", R.layout.setting_font_style_activity);
            layoutIds.put("layout/setting_homepage_activity_0", R.layout.setting_homepage_activity);
            layoutIds.put("layout/setting_homepage_item_subheader_0", R.layout.setting_homepage_item_subheader);
            layoutIds.put("layout/setting_item_layout_0", R.layout.setting_item_layout);
            layoutIds.put("layout/setting_item_layout_no_right_content_0", R.layout.setting_item_layout_no_right_content);
            layoutIds.put("layout/setting_item_single_line_right_arrow_layout_0", R.layout.setting_item_single_line_right_arrow_layout);
            layoutIds.put("layout/setting_item_two_lines_right_arrow_layout_0", R.layout.setting_item_two_lines_right_arrow_layout);
            layoutIds.put("layout/setting_item_warnning_layout_0", R.layout.setting_item_warnning_layout);
            layoutIds.put("layout/setting_item_with_radio_layout_0", R.layout.setting_item_with_radio_layout);
            layoutIds.put("layout/setting_item_with_switch_layout_0", R.layout.setting_item_with_switch_layout);
            layoutIds.put("layout/setting_language_region_activity_0", R.layout.setting_language_region_activity);
            layoutIds.put("layout/setting_language_region_load_error_0", R.layout.setting_language_region_load_error);
            layoutIds.put("layout/setting_language_region_loading_0", R.layout.setting_language_region_loading);
            layoutIds.put("layout/setting_language_region_network_error_0", R.layout.setting_language_region_network_error);
            layoutIds.put("layout/setting_main_activity_0", R.layout.setting_main_activity);
            layoutIds.put("layout/setting_mobile_download_item_layout_0", R.layout.setting_mobile_download_item_layout);
            layoutIds.put("layout/setting_no_permission_layout_0", R.layout.setting_no_permission_layout);
            layoutIds.put("layout/setting_notification_push_activity_0", R.layout.setting_notification_push_activity);
            layoutIds.put("layout/setting_passwords_activity_0", R.layout.setting_passwords_activity);
            layoutIds.put("layout/setting_passwords_item_layout_0", R.layout.setting_passwords_item_layout);
            layoutIds.put("layout/setting_personalized_ads_activity_0", R.layout.setting_personalized_ads_activity);
            layoutIds.put("layout/setting_personalized_content_activity_0", R.layout.setting_personalized_content_activity);
            // The double underscore is part of the file name and must stay in the key.
            // "setting_privacy_report_detail_activity_0" would not match this entry.
            layoutIds.put("layout/setting_privacy_report__detail_activity_0", R.layout.setting_privacy_report__detail_activity);
            layoutIds.put("layout/setting_radio_list_item_layout_0", R.layout.setting_radio_list_item_layout);
            layoutIds.put("layout/setting_rotation_activity_0", R.layout.setting_rotation_activity);
            layoutIds.put("layout/setting_rotation_item_layout_0", R.layout.setting_rotation_item_layout);
            layoutIds.put("layout/setting_searchengine_activity_0", R.layout.setting_searchengine_activity);
            layoutIds.put("layout/setting_searchengine_item_layout_0", R.layout.setting_searchengine_item_layout);
            layoutIds.put("layout/setting_service_activity_0", R.layout.setting_service_activity);
            layoutIds.put("layout/setting_service_status_item_layout_0", R.layout.setting_service_status_item_layout);
            layoutIds.put("layout/setting_shortcut_activity_0", R.layout.setting_shortcut_activity);
            layoutIds.put("layout/setting_single_item_layout_0", R.layout.setting_single_item_layout);
            layoutIds.put("layout/setting_single_permission_activity_0", R.layout.setting_single_permission_activity);
            layoutIds.put("layout/setting_single_permisson_item_layout_0", R.layout.setting_single_permisson_item_layout);
            layoutIds.put("layout/setting_single_permisson_subtitle_layout_0", R.layout.setting_single_permisson_subtitle_layout);
            layoutIds.put("layout/setting_single_permisson_switch_layout_0", R.layout.setting_single_permisson_switch_layout);
            layoutIds.put("layout/setting_single_site_activity_0", R.layout.setting_single_site_activity);
            layoutIds.put("layout/setting_site_setting_activity_0", R.layout.setting_site_setting_activity);
            layoutIds.put("layout/setting_site_setting_item_layout_0", R.layout.setting_site_setting_item_layout);
            layoutIds.put("layout/setting_subtitle_layout_0", R.layout.setting_subtitle_layout);
            layoutIds.put("layout/setting_ua_activity_0", R.layout.setting_ua_activity);
            layoutIds.put("layout/setting_ua_item_layout_0", R.layout.setting_ua_item_layout);
            layoutIds.put("layout/share_browser_0", R.layout.share_browser);
            layoutIds.put("layout/shortcut_base_card_layout_0", R.layout.shortcut_base_card_layout);
            layoutIds.put("layout/shortcut_commonly_used_item_0", R.layout.shortcut_commonly_used_item);
            layoutIds.put("layout/shortcut_download_item_0", R.layout.shortcut_download_item);
            layoutIds.put("layout/shortcut_download_layout_0", R.layout.shortcut_download_layout);
            layoutIds.put("layout/shortcut_grid_card_layout_0", R.layout.shortcut_grid_card_layout);
            layoutIds.put("layout/shortcut_grid_item_layout_0", R.layout.shortcut_grid_item_layout);
            layoutIds.put("layout/shortcut_headline_layout_0", R.layout.shortcut_headline_layout);
            layoutIds.put("layout/shortcut_launcher_page_0", R.layout.shortcut_launcher_page);
            layoutIds.put("layout/shortcut_loading_layout_0", R.layout.shortcut_loading_layout);
            layoutIds.put("layout/shortcut_main_layout_0", R.layout.shortcut_main_layout);
            layoutIds.put("layout/shortcut_marketing_card_layout_0", R.layout.shortcut_marketing_card_layout);
            layoutIds.put("layout/shortcut_omnibox_results_history_item_0", R.layout.shortcut_omnibox_results_history_item);
            layoutIds.put("layout/shortcut_page_container_0", R.layout.shortcut_page_container);
            layoutIds.put("layout/shortcut_search_fastapp_item_0", R.layout.shortcut_search_fastapp_item);
            layoutIds.put("layout/shortcut_search_page_layout_0", R.layout.shortcut_search_page_layout);
            layoutIds.put("layout/shortcut_search_result_layout_0", R.layout.shortcut_search_result_layout);
            layoutIds.put("layout/shortcut_search_results_history_layout_0", R.layout.shortcut_search_results_history_layout);
            layoutIds.put("layout/shortcut_search_suggestion_layout_0", R.layout.shortcut_search_suggestion_layout);
            layoutIds.put("layout/shortcut_small_card_item_0", R.layout.shortcut_small_card_item);
            layoutIds.put("layout/shortcut_small_card_layout_0", R.layout.shortcut_small_card_layout);
            layoutIds.put("layout/shortcut_subheader_title_action_0", R.layout.shortcut_subheader_title_action);
            layoutIds.put("layout/shortcut_tab_layout_0", R.layout.shortcut_tab_layout);
            layoutIds.put("layout/shortcut_tab_layout_loading_view_0", R.layout.shortcut_tab_layout_loading_view);
            layoutIds.put("layout/shortcut_top_pick_item_0", R.layout.shortcut_top_pick_item);
            layoutIds.put("layout/shortcut_user_add_bookmark_page_0", R.layout.shortcut_user_add_bookmark_page);
            layoutIds.put("layout/shortcut_user_add_empty_page_0", R.layout.shortcut_user_add_empty_page);
            layoutIds.put("layout/shortcut_user_add_h5_page_0", R.layout.shortcut_user_add_h5_page);
            layoutIds.put("layout/show_newsfeed_guide_layout_0", R.layout.show_newsfeed_guide_layout);
            layoutIds.put("layout/smart_no_image_dialog_content_0", R.layout.smart_no_image_dialog_content);
            layoutIds.put("layout/smart_no_image_item_layout_0", R.layout.smart_no_image_item_layout);
            layoutIds.put("layout/smart_tip_container_layout_0", R.layout.smart_tip_container_layout);
            layoutIds.put("layout/smart_tip_item_0", R.layout.smart_tip_item);
            layoutIds.put("layout/snack_bar_ag_info_view_0", R.layout.snack_bar_ag_info_view);
            layoutIds.put("layout/snack_bar_container_layout_0", R.layout.snack_bar_container_layout);
            layoutIds.put("layout/speech_recognize_content_layout_0", R.layout.speech_recognize_content_layout);
            layoutIds.put("layout/speech_recognize_error_layout_0", R.layout.speech_recognize_error_layout);
            layoutIds.put("layout/speech_recognize_layout_0", R.layout.speech_recognize_layout);
            layoutIds.put("layout/splash_ad_container_0", R.layout.splash_ad_container);
            layoutIds.put("layout/strip_layout_0", R.layout.strip_layout);
            layoutIds.put("layout/strip_tab_item_0", R.layout.strip_tab_item);
            layoutIds.put("layout/subheader_title_action_0", R.layout.subheader_title_action);
            layoutIds.put("layout/subheader_title_imag_0", R.layout.subheader_title_imag);
            layoutIds.put("layout/subheader_with_expand_image_layout_0", R.layout.subheader_with_expand_image_layout);
            layoutIds.put("layout/subheader_with_more_icon_0", R.layout.subheader_with_more_icon);
            layoutIds.put("layout/subheader_with_more_icon_super_font_0", R.layout.subheader_with_more_icon_super_font);
            layoutIds.put("layout/subpage_fast_app_item_0", R.layout.subpage_fast_app_item);
            layoutIds.put("layout/subpage_fast_app_layout_0", R.layout.subpage_fast_app_layout);
            layoutIds.put("layout/switch_search_engine_view_0", R.layout.switch_search_engine_view);
            layoutIds.put("layout/sync_data_activity_0", R.layout.sync_data_activity);
            layoutIds.put("layout/tab_switcher_bottom_menu_layout_0", R.layout.tab_switcher_bottom_menu_layout);
            layoutIds.put("layout/tab_switcher_container_layout_0", R.layout.tab_switcher_container_layout);
            layoutIds.put("layout/talkback_tab_item_0", R.layout.talkback_tab_item);
            layoutIds.put("layout/talkback_tab_switcher_layout_0", R.layout.talkback_tab_switcher_layout);
            layoutIds.put("layout/toolbar_style_setting_activity_0", R.layout.toolbar_style_setting_activity);
            layoutIds.put("layout/top_pick_cards_layout_0", R.layout.top_pick_cards_layout);
            layoutIds.put("layout/translate_language_item_0", R.layout.translate_language_item);
            layoutIds.put("layout/translate_more_lang_layout_0", R.layout.translate_more_lang_layout);
            layoutIds.put("layout/translate_popup_menu_layout_0", R.layout.translate_popup_menu_layout);
            layoutIds.put("layout/translate_snack_bar_layout_0", R.layout.translate_snack_bar_layout);
            layoutIds.put("layout/user_agreement_activity_0", R.layout.user_agreement_activity);
            layoutIds.put("layout/user_bookshelf_0", R.layout.user_bookshelf);
            layoutIds.put("layout/user_bookshelf_add_item_0", R.layout.user_bookshelf_add_item);
            layoutIds.put("layout/user_bookshelf_brief_item_0", R.layout.user_bookshelf_brief_item);
            layoutIds.put("layout/user_bookshelf_detail_item_0", R.layout.user_bookshelf_detail_item);
            layoutIds.put("layout/user_center_tab_layout_0", R.layout.user_center_tab_layout);
            layoutIds.put("layout/user_fast_app_0", R.layout.user_fast_app);
            layoutIds.put("layout/user_fast_app_item_0", R.layout.user_fast_app_item);
            layoutIds.put("layout/web_download_popup_0", R.layout.web_download_popup);
            layoutIds.put("layout/web_download_popup_content_0", R.layout.web_download_popup_content);
            layoutIds.put("layout/web_download_progress_layout_0", R.layout.web_download_progress_layout);
            layoutIds.put("layout/web_info_layout_0", R.layout.web_info_layout);
            layoutIds.put("layout/web_info_menu_layout_0", R.layout.web_info_menu_layout);
            layoutIds.put("layout/web_page_layout_0", R.layout.web_page_layout);
            layoutIds.put("layout/web_page_layout_strip_0", R.layout.web_page_layout_strip);
            layoutIds.put("layout/web_page_loading_view_0", R.layout.web_page_loading_view);
            layoutIds.put("layout/webapp_float_navbar_layout_0", R.layout.webapp_float_navbar_layout);
            layoutIds.put("layout/webapp_layout_0", R.layout.webapp_layout);
            layoutIds.put("layout/webapp_snack_bar_view_0", R.layout.webapp_snack_bar_view);
            layoutIds.put("layout/webapp_splash_0", R.layout.webapp_splash);
            layoutIds.put("layout/webpage_share_layout_0", R.layout.webpage_share_layout);
            layoutIds.put("layout/website_info_ad_filter_card_0", R.layout.website_info_ad_filter_card);
            layoutIds.put("layout/wisdom_tips_detail_page_layout_0", R.layout.wisdom_tips_detail_page_layout);
            // This is the last of the 454 entries. Adding an entry anywhere in the block makes
            // that layout findable by its tag from the first use of the holder onward.
            layoutIds.put("layout/wisdom_tips_detail_toolbar_layout_0", R.layout.wisdom_tips_detail_toolbar_layout);
        }
    }

}
