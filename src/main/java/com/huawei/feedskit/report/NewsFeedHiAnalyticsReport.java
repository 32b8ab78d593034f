/*
 * Turns an integer event id plus an optional payload into an analytics event on the ops report
 * that ReportManager supplies. A static table keyed by id gives each event its name, its activity
 * name and flags. doReport first sends ids 258 and 261 down a separate page pause/resume path,
 * then flattens the payload into a string map, looks the id up, and drops ids missing from the
 * table with a warning. A matched event is queued with onEvent and, when its flag says so, the ops
 * report is flushed at once. The table is filled once in a static initializer and only read
 * afterwards.
 */
package com.huawei.feedskit.report;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.huawei.feedskit.report.model.MetricsData;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.log.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * Defines NewsFeed Hi Analytics Report Class.
 */
public class NewsFeedHiAnalyticsReport {
    private static final String TAG = "NewsFeedHiAnalyticsReport";

    /**
     * Eager singleton; every caller shares this one instance and its static lookup table.
     */
    private static final NewsFeedHiAnalyticsReport INSTANCE = new NewsFeedHiAnalyticsReport();

    /**
     * Lookup table from event id to descriptor, filled once in the static block below and only
     * read by idToName afterwards. A SparseArray keeps int keys without boxing them. Several
     * entries are appended out of key order (for example 226 after 232), which append accepts by
     * falling back to a sorted insert, so the order of lines here does not affect lookups.
     */
    private static final SparseArray<EventCommData> ID_NAME_MAP = new SparseArray<>();

    static {
        // Arguments after the activity name are, in order, incognitoReport, reportImmediately and
        // overseasReport, so ad events are marked incognito and overseas but are not flushed right
        // away.
        ID_NAME_MAP.append(110,
                new EventCommData(110, "action_ad_show", "ChromeTabbedActivity_Ntp", true, false, true));
        ID_NAME_MAP.append(111,
                new EventCommData(111, "action_ad_visit", "ChromeTabbedActivity_Ntp", true, false, true));
        ID_NAME_MAP.append(335,
                new EventCommData(335, "action_ad_show_success", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(336,
                new EventCommData(336, "action_ad_show_fail", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(337,
                new EventCommData(337, "action_ad_visit_success", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(338,
                new EventCommData(338, "action_ad_visit_fail", "ChromeTabbedActivity_Ntp", false, false, true));
        // The three-argument form defaults to incognitoReport true, reportImmediately false and
        // overseasReport false; an empty activity name is passed on to DomainBuildReport.buildMap
        // unchanged.
        ID_NAME_MAP.append(107, new EventCommData(107, "foreground_running_duration", ""));

        ID_NAME_MAP.append(148, new EventCommData(148, "action_font_size_setting", "Preferences"));

        ID_NAME_MAP.append(183, new EventCommData(183, "action_bookmark_subs_add_click", "BookmarkAddEditFolderActivity"));
        ID_NAME_MAP.append(185, new EventCommData(185, "action_bookmark_subs_delete_click", "BookmarkAddEditFolderActivity"));
        ID_NAME_MAP.append(188, new EventCommData(188, "action_bookmark_subs_batch_delete_click", "BookmarkAddEditFolderActivity"));

        // The four-argument form with false clears only incognitoReport; reportImmediately and
        // overseasReport stay false.
        ID_NAME_MAP.append(232, new EventCommData(232, "page_longpress_copy_free", "ChromeTabbedActivity_BrowsingPage", false));
        ID_NAME_MAP.append(226, new EventCommData(226, "action_pageview", "ChromeTabbedActivity_BrowsingPage", false));
        ID_NAME_MAP.append(233, new EventCommData(233, "page_longpress_save_pic", "ChromeTabbedActivity_BrowsingPage", false));
        ID_NAME_MAP.append(234, new EventCommData(234, "page_longpress_freecopy_copy", "ChromeTabbedActivity_BrowsingPage", false));
        ID_NAME_MAP.append(235, new EventCommData(235, "page_longpress_freecopy_share", "ChromeTabbedActivity_BrowsingPage", false));
        ID_NAME_MAP.append(236, new EventCommData(236, "page_longpress_freecopy_search", "ChromeTabbedActivity_BrowsingPage", false));
        ID_NAME_MAP.append(237, new EventCommData(237, "action_in_infoflow", "ChromeTabbedActivity_Ntp", false, false, true));
        // Entries with reportImmediately true, such as 242 here, make doReport flush the ops
        // report right after onEvent queues the event.
        ID_NAME_MAP.append(242, new EventCommData(242, "action_click_info", "ChromeTabbedActivity_Ntp", true, true, true));
        ID_NAME_MAP.append(243, new EventCommData(243, "action_dislike_info", "ChromeTabbedActivity_Ntp", true, true, true));
        ID_NAME_MAP.append(244, new EventCommData(244, "action_manage_infocolumn", "ChromeTabbedActivity_Ntp", false, true, true));
        ID_NAME_MAP.append(247, new EventCommData(247, "action_mark_info", "ChromeTabbedActivity_Ntp", true, true, true));
        ID_NAME_MAP.append(248, new EventCommData(248, "action_share_info", "ChromeTabbedActivity_Ntp", true, true, true));

        // Event names are not unique across ids: 288 and 320 both use the same name, so the
        // reporting side sees them as one event name with different activity names or flags.
        ID_NAME_MAP.append(289, new EventCommData(289, "action_out_infoflow", "ChromeTabbedActivity_Ntp", false));
        ID_NAME_MAP.append(254, new EventCommData(254, "action_complaint_info", "ChromeTabbedActivity_Ntp", true, true, true));
        ID_NAME_MAP.append(255, new EventCommData(255, "action_infoflow_display", "ChromeTabbedActivity_Ntp", true, false, true));
        ID_NAME_MAP.append(256, new EventCommData(256, "action_goto_column", "ChromeTabbedActivity_Ntp", true, false, true));
        ID_NAME_MAP.append(262, new EventCommData(262, "action_cancel_mark_info", "ChromeTabbedActivity_Ntp", true, true, true));
        ID_NAME_MAP.append(271, new EventCommData(271, "action_download_app_clicked", "ChromeTabbedActivity_Ntp", true, false, true));
        ID_NAME_MAP.append(272, new EventCommData(272, "action_download_app_downloaded", "ChromeTabbedActivity_Ntp", true, false, true));
        ID_NAME_MAP.append(273, new EventCommData(273, "action_download_app_installed", "ChromeTabbedActivity_Ntp", true, false, true));
        ID_NAME_MAP.append(265, new EventCommData(265, "action_out_column", "ChromeTabbedActivity_Ntp", true, false, true));
        ID_NAME_MAP.append(266, new EventCommData(266, "action_out_article", "ChromeTabbedActivity_Ntp", true, false, true));

        ID_NAME_MAP.append(288, new EventCommData(288, "error_infocolumn_offline", "ChromeTabbedActivity_Ntp", true, false, true));
        ID_NAME_MAP.append(291, new EventCommData(291, "manage_infocolumn_click_editbtn", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(292, new EventCommData(292, "manage_infocolumn_press_column", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(293, new EventCommData(293, "manage_infocolumn_click_more", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(294, new EventCommData(294, "manage_infocolumn_click_submit", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(295, new EventCommData(295, "manage_infocolumn_click_close", "ChromeTabbedActivity_Ntp", false, false, true));

        ID_NAME_MAP.append(297, new EventCommData(297, "action_webvideo_fullscreen_back", ""));
        ID_NAME_MAP.append(298, new EventCommData(298, "action_webvideo_fullscreen_click", ""));
        ID_NAME_MAP.append(299, new EventCommData(299, "action_webvideo_fullscreen_mode", ""));

        ID_NAME_MAP.append(300, new EventCommData(300, "action_newsvideo_card_play", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(301, new EventCommData(301, "action_newsvideo_card_fullscreen", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(302, new EventCommData(302, "action_newsvideo_card_replay", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(303, new EventCommData(303, "action_newsvideo_fullscreen_back", "ChromeTabbedActivity_Ntp"));

        ID_NAME_MAP.append(318, new EventCommData(318, "error_content", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(319, new EventCommData(319, "error_infocolum", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(320, new EventCommData(320, "error_infocolumn_offline", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(321, new EventCommData(321, "action_infoflow_font_size", "Preferences", false, false, true));
        ID_NAME_MAP.append(322, new EventCommData(322, "action_infoflow_noimage", "Preferences", false, false, true));
        ID_NAME_MAP.append(323, new EventCommData(323, "action_read_newinfo_click_topic", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(324, new EventCommData(324, "action_read_newinfo_down_refresh", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(325, new EventCommData(325, "action_read_newinfo_click_refresh", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(326, new EventCommData(326, "action_read_newinfo_up_refresh", "ChromeTabbedActivity_Ntp", false, false, true));
        ID_NAME_MAP.append(327, new EventCommData(327, "action_read_newinfo_clickcontent_refresh", "ChromeTabbedActivity_Ntp", false, false, true));

        // The name is sent exactly as written, upper case included; onEvent receives it with no
        // case change.
        ID_NAME_MAP.append(329, new EventCommData(329, "ACTION_OUT_COLUMN_V2", "ChromeTabbedActivity_Ntp", true, false, true));

        ID_NAME_MAP.append(330, new EventCommData(330, "action_newsvideo_card_pause", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(331, new EventCommData(331, "action_newsvideo_card_progress", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(332, new EventCommData(332, "action_newsvideo_card_continue", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(333, new EventCommData(333, "action_newsvideo_card_end", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(334, new EventCommData(334, "action_newsvideo_card_autoplay", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(348, new EventCommData(348, "action_download_app_downloaded_fail", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(339, new EventCommData(339, "action_ad_intent_click", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(340, new EventCommData(340, "action_ad_openapp", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(341, new EventCommData(341, "action_ad_intent_click_success", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(342, new EventCommData(342, "action_ad_intent_click_fail", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(343, new EventCommData(343, "action_ad_openapp_success", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(344, new EventCommData(344, "action_ad_openapp_fail", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(345, new EventCommData(345, "action_download_app_clicked_success", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(346, new EventCommData(346, "action_download_app_clicked_fail", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(347, new EventCommData(347, "action_download_app_downloaded_success", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(349, new EventCommData(349, "action_download_app_installed_success", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(350, new EventCommData(350, "action_download_app_installed_fail", "ChromeTabbedActivity_Ntp"));

        ID_NAME_MAP.append(351, new EventCommData(351, "action_download_cancel", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(352, new EventCommData(352, "action_download_cancel_success", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(353, new EventCommData(353, "action_download_cancel_fail", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(354, new EventCommData(354, "action_download_failed", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(355, new EventCommData(355, "action_download_failed_success", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(356, new EventCommData(356, "action_download_failed_fail", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(357, new EventCommData(357, "action_install_failed", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(358, new EventCommData(358, "action_install_failed_success", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(359, new EventCommData(359, "action_install_failed_fail", "ChromeTabbedActivity_Ntp"));

        ID_NAME_MAP.append(360, new EventCommData(360, "action_menu_save_subs_click", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(361, new EventCommData(361, "action_menu_share_subs_click", "ChromeTabbedActivity_Ntp"));
        ID_NAME_MAP.append(362, new EventCommData(362, "action_menu_back_subs_click", "ChromeTabbedActivity_Ntp"));

        ID_NAME_MAP.append(363, new EventCommData(363, "action_complaint_ad", "ChromeTabbedActivity_Ntp"));
        // Passing true here gives the same flags as the three-argument default, so these entries
        // differ from the plain ones only in spelling.
        ID_NAME_MAP.append(364, new EventCommData(364, "action_install_start_parameter", "ChromeTabbedActivity_Ntp", true));
        ID_NAME_MAP.append(365, new EventCommData(365, "action_install_success_parameter", "ChromeTabbedActivity_Ntp", true));

        ID_NAME_MAP.append(366, new EventCommData(366, "action_download_app_pause", "ChromeTabbedActivity_Ntp", true));
        ID_NAME_MAP.append(367, new EventCommData(367, "action_download_app_resume", "ChromeTabbedActivity_Ntp", true));
        ID_NAME_MAP.append(378, new EventCommData(378, "action_download_app_dlfail_click_retry", "ChromeTabbedActivity_Ntp", true));
        ID_NAME_MAP.append(379, new EventCommData(379, "action_download_app_installfail_click_retry", "ChromeTabbedActivity_Ntp", true));
        ID_NAME_MAP.append(368, new EventCommData(368, "action_install_start", "ChromeTabbedActivity_Ntp", true));
        ID_NAME_MAP.append(369, new EventCommData(369, "read_like_doc_event", "ChromeTabbedActivity_Ntp", true));
        ID_NAME_MAP.append(370, new EventCommData(370, "back_from_push_page", "ChromeTabbedActivity_Ntp", true));
        ID_NAME_MAP.append(372, new EventCommData(372, "channel_list_stay", "ChromeTabbedActivity_Ntp", true));
        ID_NAME_MAP.append(373, new EventCommData(373, "ad_inserted_into_feeds", "ChromeTabbedActivity_Ntp", true));
        ID_NAME_MAP.append(374, new EventCommData(374, "app_ad_seek", "ChromeTabbedActivity_Ntp", true));
        ID_NAME_MAP.append(375, new EventCommData(375, "feed_channel_management", "ChromeTabbedActivity_Ntp", true));
        ID_NAME_MAP.append(376, new EventCommData(376, "ad_shared_event", "ChromeTabbedActivity_Ntp", true));

        // Five-argument form: incognito and immediate flush are on, overseasReport falls back to
        // false.
        ID_NAME_MAP.append(377, new EventCommData(377, "action_infoflow_language", "", true, true));

        ID_NAME_MAP.append(380, new EventCommData(380, "ARA", "", true, false, true));
    }

    public static NewsFeedHiAnalyticsReport getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the descriptor for the id, or a fresh placeholder whose eventId is -1; doReport
     * treats that -1 as "unknown id". The placeholder is built on every call, before the lookup
     * runs.
     */
    private EventCommData idToName(int id) {
        return ID_NAME_MAP.get(id, new EventCommData(-1, "", ""));
    }

    /**
     * Handles page-view ids 258 and 261, which have no table entry. A null payload is only logged.
     * A ViewPageData payload is cast to MetricsData and flattened with toMap, and a null cast
     * result gives an empty map. Any other object is wrapped as a single view_name entry holding
     * its toString value. The same map is then passed as both the page name source and the
     * properties.
     */
    private void reportViewPage(int id, @Nullable Object viewName) {
        if (viewName == null) {
            Logger.w(TAG, "ViewName is empty.");
            return;
        }
        LinkedHashMap<String, String> value;

        // The type check is on ViewPageData while the cast targets MetricsData; only a non-null
        // cast result is flattened, so payloads whose cast gives null still report, with empty
        // properties.
        if (viewName instanceof MetricsDataModel.ViewPageData) {
            MetricsData viewPageData = ClassCastUtils.cast(viewName, MetricsData.class);
            if (viewPageData == null) {
                value = new LinkedHashMap<>();
            } else {
                value = viewPageData.toMap();
            }
        } else {
            value = new LinkedHashMap<>();
            value.put("view_name", viewName.toString());
        }

        // 261 is reported as a pause and every other id reaching here, which in practice is 258,
        // as a resume. If the map has no view_name key, LinkedHashMap.get returns null and that
        // null is what onPause or onResume receives as the page name.
        if (id == 261) {
            Logger.d(TAG, "Page View Pause: " + value.get("view_name"));
            ReportManager.instance().getOpsReport().onPause(value.get("view_name"), value);
        } else {
            Logger.d(TAG, "Page View Resume: " + value.get("view_name"));
            ReportManager.instance().getOpsReport().onResume(value.get("view_name"), value);
        }
    }

    /**
     * Do report.
     *
     * @param id       id
     * @param viewName data
     */
    public void doReport(int id, @Nullable Object viewName) {
        // Page-view ids return before the table lookup, so they never reach onEvent and are never
        // flushed here.
        if (id == 258 || id == 261) {
            reportViewPage(id, viewName);
            return;
        }
        LinkedHashMap<String, String> properties;
        // A null payload still produces an event, only with no properties; the same applies when
        // the payload cannot be cast to MetricsData.
        if (viewName == null) {
            properties = new LinkedHashMap<>();
        } else {
            MetricsData hiAnalyticsDataModel = ClassCastUtils.cast(viewName, MetricsData.class);
            if (hiAnalyticsDataModel == null) {
                properties = new LinkedHashMap<>();
            } else {
                properties = hiAnalyticsDataModel.toMap();
            }
        }

        // The lookup happens after the properties are built, so even an unknown id has its payload
        // flattened before it is dropped. For example, id 999 yields the placeholder, logs
        // "Invalid report data! id = 999" and returns without calling onEvent.
        EventCommData eventCommData = idToName(id);
        if (eventCommData.eventId == -1) {
            Logger.w(TAG, "Invalid report data! id = " + id);
            return;
        }
        // DomainBuildReport.buildMap merges the event's activity name into the flattened
        // properties; onEvent receives the event name together with that merged map.
        ReportManager.instance().getOpsReport().onEvent(eventCommData.eventName, DomainBuildReport.buildMap(properties, eventCommData.activityName));

        // Only reportImmediately decides the flush; incognitoReport and overseasReport are not
        // read anywhere in this method.
        if (eventCommData.reportImmediately) {
            ReportManager.instance().getOpsReport().doReport();
        }

        // When ReportManager allows detailed printing, the full property map is logged for every
        // event. Otherwise a shorter line with id, name and flush flag is logged, except for 255,
        // which is left out of that shorter log.
        if (ReportManager.instance().canPrintReportDetail()) {
            Logger.i(TAG, "Test Event Report : Event ID - "
                    + id + " Event Name: " + eventCommData.eventName + " Properties value: "
                    + properties.toString());
        } else if (eventCommData.eventId != 255) {
            Logger.i(TAG, "Test Event Report : Event ID - "
                    + id + ", Event Name: " + eventCommData.eventName + ", "
                    + eventCommData.reportImmediately);
        }
    }

    /**
     * Immutable-by-use descriptor for one table entry. doReport reads eventId, eventName,
     * activityName and reportImmediately; the other two flags are exposed only through the getters
     * below.
     */
    private static class EventCommData {
        /**
         * Event id.
         */
        private final int eventId;
        /**
         * Event name.
         */
        private final String eventName;
        /**
         * Activity name.
         */
        private final String activityName;
        /**
         * Whether the ops report is flushed right after this event.
         */
        private boolean reportImmediately;

        /**
         * Set from the fourth constructor argument; the three-argument constructor defaults it to
         * true.
         */
        private boolean incognitoReport;

        /**
         * Set from the sixth constructor argument; every shorter constructor defaults it to false.
         */
        private boolean overseasReport;
        /**
         * Shortest form: incognito on, no immediate flush, not overseas.
         */
        private EventCommData(int id, String name, String activityName) {
            this(id, name, activityName, true, false, false);
        }

        /**
         * Lets callers choose only the incognito flag; the other two stay false.
         */
        private EventCommData(int id, String name, String activityName, boolean incognitoReport) {
            this(id, name, activityName, incognitoReport, false, false);
        }

        /**
         * Adds the immediate-flush flag; overseasReport stays false.
         */
        public EventCommData(int id, String name, String activityName,
                             boolean incognitoReport, boolean reportImmediately) {
            this(id, name, activityName, incognitoReport, reportImmediately, false);
        }

        /**
         * Full constructor that the shorter ones delegate to. ctx becomes activityName, ctxd
         * becomes incognitoReport, reportimme becomes reportImmediately and domestic becomes
         * overseasReport, so the table entries must pass their flags in that order.
         */
        public EventCommData(int id, String name, String ctx, boolean ctxd,
                             boolean reportimme, boolean domestic) {
            this.eventId = id;
            this.eventName = name;
            this.activityName = ctx;
            this.incognitoReport = ctxd;
            this.reportImmediately = reportimme;
            this.overseasReport = domestic;
        }

        /**
         * get method
         *
         * @return boolean
         */
        public boolean getIncognitoReport() {
            return incognitoReport;
        }

        /**
         * get method
         *
         * @return boolean
         */
        public boolean getOverseasReport() {
            return overseasReport;
        }
    }
}
