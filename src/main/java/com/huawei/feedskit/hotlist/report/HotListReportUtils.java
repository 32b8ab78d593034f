/*
 * Builds and sends click, exposure and return analytics events for hot-list entries. The
 * record-level entry points unwrap each HotListRecord and pass its ZalneLix and position to the
 * click or exposure methods. Those methods check that HotListsImpl is initialised, build an
 * ExtInfo from the entry and its third-party record, and hand both to an event object whose
 * doReport is called. The return report reads the feed mode and the current channel instead.
 * ExtInfo is the Gson-named payload carried by click and exposure events.
 */
package com.huawei.feedskit.hotlist.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.feedskit.feedlist.view.ChannelBehaviourRecorder;
import com.huawei.feedskit.hotlist.HotListsImpl;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.feedskit.hotlist.repository.PageLink;
import com.huawei.feedskit.hotlist.repository.ThirdZalneLixInfo;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.Optional;

public class HotListReportUtils {
    /**
     * The only scenario in which getExtInfo attaches a detectCode.
     */
    public static final int APPLY_SCENARIO_NORMAL_WEB_PAGE_BOTTOM = 8;

    /**
     * Compared with ZalneLix.getSourceType, and equal in value to ZalneLix.SOURCE_HW_HOT_LIST.
     */
    public static final int HOT_LIST_FROM_FEED = 0;

    private static final String TAG = "HotListReportUtils";

    /**
     * Title and popularity are set for every entry; all other fields are filled only when the
     * entry carries a ThirdPartyHotListRecord, so an entry without one yields just those two.
     * Numbers become strings, e.g. popularity 1200 becomes "1200".
     */
    private static ExtInfo getExtInfo(@NonNull ZalneLix zalneLix, @Nullable String clickLinkType,
        @Nullable String clickLinkUrl, int applyScenario, String detectCode) {
        ExtInfo extInfo = new ExtInfo();
        extInfo.setTitle(zalneLix.getTitle());
        extInfo.setPopularity(String.valueOf(zalneLix.getPopularity()));
        ThirdPartyHotListRecord thirdPartyHotListRecord = zalneLix.getThirdPartyHotListRecord();
        if (thirdPartyHotListRecord != null) {
            // tag, type and seq come from the third-party record, not from the entry's own iconTag
            // or type.
            extInfo.setTag(String.valueOf(thirdPartyHotListRecord.getIconTag()));
            extInfo.setType(getType(thirdPartyHotListRecord.getType()));
            extInfo.setSeq(String.valueOf(thirdPartyHotListRecord.getOrder()));
            extInfo.setHotListId(zalneLix.getThirdHotListId());
            extInfo.setHotListUd(zalneLix.getThirdHotListUd());
            extInfo.setClickLinkType(clickLinkType);
            // Search-engine clicks drop the URL: type "4" leaves clickLinkUrl null, while "1" or a
            // null type, as exposure passes, copies the given URL.
            if (!String.valueOf(PageLink.PAGE_LINK_SEARCH_ENGINE).equals(clickLinkType)) {
                extInfo.setClickLinkUrl(clickLinkUrl);
            }
            extInfo.setLastUpdateTime(String.valueOf(zalneLix.getLastUpdateTime()));
            extInfo.setApplyScenario(String.valueOf(applyScenario));
            // Scenario 8 with a non-empty code attaches it; scenario 8 with an empty code, or any
            // other scenario, leaves detectCode null.
            if (applyScenario == APPLY_SCENARIO_NORMAL_WEB_PAGE_BOTTOM && StringUtils.isNotEmpty(detectCode)) {
                extInfo.setDetectCode(detectCode);
            }
            // The label and the H5 link mode are copied only when non-empty, so empty values stay
            // null in the payload.
            String zalneLixLabel = thirdPartyHotListRecord.getZalneLixLabel();
            if (StringUtils.isNotEmpty(zalneLixLabel)) {
                extInfo.setTopping(zalneLixLabel);
            }
            String h5LinkMode = thirdPartyHotListRecord.getH5LinkMode();
            if (StringUtils.isNotEmpty(h5LinkMode)) {
                extInfo.setH5LinkMode(h5LinkMode);
            }
        }
        return extInfo;
    }

    /**
     * When HotListsImpl is not initialised or the entry is null, logs an error and sends nothing.
     * Otherwise it builds the payload with the click type and URL and reports it through
     * EventHecData together with the position.
     */
    public static void hotListClickReport(@Nullable final ZalneLix zalneLix, String clickLinkType, String clickLinkUrl,
        int hotListDataPosition, int applyScenario, String detectCode) {
        if (!HotListsImpl.instance().hasInit()) {
            Logger.e(TAG, "HotLists not init");
            return;
        }
        if (zalneLix == null) {
            Logger.e(TAG, "hotListClickReport zalneLix is null");
            return;
        }
        ExtInfo extInfo = getExtInfo(zalneLix, clickLinkType, clickLinkUrl, applyScenario, detectCode);
        new EventHecData(zalneLix, extInfo, hotListDataPosition).doReport();
    }

    /**
     * Uses the same guards as the click report. The payload carries no click type or URL, and
     * EventHeeData receives the fixed "0" alongside the position.
     */
    public static void hotListExposeReport(@Nullable final ZalneLix zalneLix, int hotListDataPosition,
        int applyScenario, String detectCode) {
        if (!HotListsImpl.instance().hasInit()) {
            Logger.e(TAG, "HotLists not init");
            return;
        }
        if (zalneLix == null) {
            Logger.e(TAG, "zalneLix infoFlowRecord is null");
            return;
        }
        ExtInfo extInfo = getExtInfo(zalneLix, null, null, applyScenario, detectCode);
        new EventHeeData(zalneLix, extInfo, "0", hotListDataPosition).doReport();
    }

    /**
     * In feed mode, openType is "2" and source is the current channel. Otherwise openType is "1"
     * and source is empty. target is the current channel in both cases and is read separately from
     * ChannelBehaviourRecorder.
     */
    public static void hotListReturnReport(@NonNull NewsFeedInfo newsFeedInfo) {
        if (!HotListsImpl.instance().hasInit()) {
            Logger.e(TAG, "HotLists not init");
            return;
        }
        String openType;
        String source;
        if (FeedKitStatus.isFeedMode()) {
            openType = "2";
            source = ChannelBehaviourRecorder.instance().getCurrentChannelId();
        } else {
            openType = "1";
            source = "";
        }
        String target = ChannelBehaviourRecorder.instance().getCurrentChannelId();
        new EventHeReturnData(newsFeedInfo, openType, source, target).doReport();
    }

    /**
     * A null record, or a record without an entry, is ignored without logging. openType serves as
     * the click type, sent as its decimal string, and also selects the URL through
     * ThirdZalneLixInfo.getUrlByType from the entry's link info.
     */
    public static void reportZalneLixClick(int applyScenario, String detectCode, int openType,
        HotListRecord hotListRecord) {
        if (hotListRecord == null) {
            return;
        }
        ZalneLix zalneLix = hotListRecord.getZalneLix();
        if (zalneLix == null) {
            return;
        }
        // For source-0 entries, the InfoFlowRecord, when present, goes into the hot-list info
        // cache before the click report runs, and so before that report's init check.
        if (zalneLix.getSourceType() == HOT_LIST_FROM_FEED) {
            // The method reference evaluates HotListsImpl.instance().getHotListInfoCache() when it
            // is created, even if the record is then absent.
            Optional.ofNullable(zalneLix.getInfoFlowRecord())
                .ifPresent(HotListsImpl.instance().getHotListInfoCache()::add);
        }
        hotListClickReport(zalneLix, String.valueOf(openType),
            ThirdZalneLixInfo.getUrlByType(openType, zalneLix.getZalneLixLinkInfo()), hotListRecord.getPosition(),
            applyScenario, detectCode);
    }

    /**
     * An empty list returns at once and null records are skipped. A record whose entry is null
     * still reaches hotListExposeReport, which logs and drops it. Each position comes from the
     * record, not from the list index.
     */
    public static void reportZalneLixExposeReport(int applyScenario, String detectCode,
        List<HotListRecord> hotListRecords) {
        if (ListUtil.isEmpty(hotListRecords)) {
            return;
        }
        for (HotListRecord hotListRecord : hotListRecords) {
            if (hotListRecord != null) {
                hotListExposeReport(hotListRecord.getZalneLix(), hotListRecord.getPosition(), applyScenario,
                    detectCode);
            }
        }
    }

    /**
     * Only 1 maps to "hotList"; every other value, including unknown ones, maps to "zalneLix".
     */
    private static String getType(int type) {
        return type == 1 ? "hotList" : "zalneLix";
    }

    public static class ExtInfo {
        @SerializedName(value = "applyScenario")
        @Nullable
        private String applyScenario;

        @SerializedName(value = "clickLinkType")
        @Nullable
        private String clickLinkType;

        /**
         * Null for search-engine clicks and for exposures.
         */
        @SerializedName(value = "clickLinkUrl")
        @Nullable
        private String clickLinkUrl;

        /**
         * Set only for scenario 8 with a non-empty code.
         */
        @SerializedName(value = "detectCode")
        @Nullable
        private String detectCode;

        @SerializedName(value = "h5LinkMode")
        @Nullable
        private String h5LinkMode;

        @SerializedName(value = "hotListId")
        @Nullable
        private String hotListId;

        @SerializedName(value = "hotListUd")
        @Nullable
        private String hotListUd;

        @SerializedName(value = "lastUpdateTime")
        @Nullable
        private String lastUpdateTime;

        @SerializedName(value = "popularity")
        @Nullable
        private String popularity;

        /**
         * The third-party record's order, as a string.
         */
        @SerializedName(value = "seq")
        @Nullable
        private String seq;

        @SerializedName(value = "tag")
        @Nullable
        private String tag;

        @SerializedName(value = "title")
        @Nullable
        private String title;

        /**
         * Filled from the third-party record's zalneLixLabel.
         */
        @SerializedName(value = "topping")
        @Nullable
        private String topping;

        /**
         * Either "hotList" or "zalneLix", as produced by getType.
         */
        @SerializedName(value = "type")
        @Nullable
        private String type;

        @Nullable
        public String getApplyScenario() {
            return this.applyScenario;
        }

        @Nullable
        public String getClickLinkType() {
            return this.clickLinkType;
        }

        @Nullable
        public String getClickLinkUrl() {
            return this.clickLinkUrl;
        }

        @Nullable
        public String getDetectCode() {
            return this.detectCode;
        }

        @Nullable
        public String getH5LinkMode() {
            return h5LinkMode;
        }

        @Nullable
        public String getHotListId() {
            return this.hotListId;
        }

        @Nullable
        public String getHotListUd() {
            return this.hotListUd;
        }

        @Nullable
        public String getLastUpdateTime() {
            return this.lastUpdateTime;
        }

        @Nullable
        public String getPopularity() {
            return this.popularity;
        }

        @Nullable
        public String getSeq() {
            return this.seq;
        }

        @Nullable
        public String getTag() {
            return this.tag;
        }

        @Nullable
        public String getTitle() {
            return this.title;
        }

        @Nullable
        public String getTopping() {
            return topping;
        }

        @Nullable
        public String getType() {
            return this.type;
        }

        public void setApplyScenario(String applyScenario) {
            this.applyScenario = applyScenario;
        }

        public void setClickLinkType(@Nullable String clickLinkType) {
            this.clickLinkType = clickLinkType;
        }

        public void setClickLinkUrl(@Nullable String clickLinkUrl) {
            this.clickLinkUrl = clickLinkUrl;
        }

        public void setDetectCode(@Nullable String detectCode) {
            this.detectCode = detectCode;
        }

        public void setH5LinkMode(@Nullable String h5LinkMode) {
            this.h5LinkMode = h5LinkMode;
        }

        public void setHotListId(@Nullable String hotListId) {
            this.hotListId = hotListId;
        }

        public void setHotListUd(@Nullable String hotListUd) {
            this.hotListUd = hotListUd;
        }

        public void setLastUpdateTime(@Nullable String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setPopularity(@Nullable String popularity) {
            this.popularity = popularity;
        }

        public void setSeq(@Nullable String seq) {
            this.seq = seq;
        }

        public void setTag(@Nullable String tag) {
            this.tag = tag;
        }

        public void setTitle(@Nullable String title) {
            this.title = title;
        }

        public void setTopping(@Nullable String topping) {
            this.topping = topping;
        }

        public void setType(@Nullable String type) {
            this.type = type;
        }
    }
}
