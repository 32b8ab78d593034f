/*
 * Holds one hot-list entry: display data (title, popularity, icon tag, type), page links,
 * third-party ids, and the backing record that its sourceType selects. The same sourceType switch
 * drives equals, hashCode and getZalneLixLinkInfo. Two entries therefore match only when their
 * source and selected record match, and the other record and all display fields are ignored.
 */
package com.huawei.feedskit.hotlist.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;

import java.util.List;
import java.util.Objects;

/**
 * A hot-list entry. With sourceType SOURCE_HW_HOT_LIST it is backed by an InfoFlowRecord; any other
 * source uses the ThirdPartyHotListRecord.
 */
public class ZalneLix {
    public static final int BOIL_TAG = 16;

    public static final int BURST_TAG = 4;

    public static final int BUSINESS_TAG = 5;

    public static final int HOT_TAG = 2;

    public static final int NEW_TAG = 1;

    public static final int NO_TAG = 0;

    /**
     * Source codes stored in sourceType; only SOURCE_HW_HOT_LIST (0) changes behaviour in this
     * class.
     */
    public static final int SOURCE_HOT_SEARCH = 80;

    public static final int SOURCE_HW_HOT_LIST = 0;

    public static final int SOURCE_MICRO_BLOG = 1;

    public static final int STICKY_LABEL = 1;

    public static final int TYPE_AGGREGATED_HOT_LIST = 1;

    /**
     * HotListRecord reports this when it has no entry.
     */
    public static final int TYPE_NONE = -1;

    public static final int TYPE_NORMAL_HOT_EVENT = 0;

    public static final int TYPE_STICKY_HOT_EVENT = 2;

    /**
     * Set by neither constructor, so it stays 0 until setLastUpdateTime; HotListReportUtils sends
     * it as a string.
     */
    private long lastUpdateTime;

    @Nullable
    private String thirdHotListId;

    /**
     * Set only by its setter. HotListReportUtils copies it into reports, and HotListRecord uses it
     * as its unique id, with "" when there is no entry.
     */
    @Nullable
    private String thirdHotListUd;

    @Nullable
    private String title;

    private int iconTag;

    @Nullable
    private InfoFlowRecord infoFlowRecord;

    private long popularity;

    @Nullable
    private List<PageLink> pageLink;

    private int sourceType;

    @Nullable
    private ThirdPartyHotListRecord thirdPartyHotListRecord;

    private int type;

    /**
     * Sets only the title, so sourceType defaults to 0, the HW source. With no InfoFlowRecord,
     * such an entry equals any other source-0 entry that also lacks a record.
     */
    public ZalneLix(@Nullable String title) {
        this.title = title;
    }

    /**
     * Leaves lastUpdateTime, thirdHotListId and thirdHotListUd at their defaults; callers set them
     * afterwards.
     */
    public ZalneLix(int type, @Nullable String title, long popularity, int iconTag, int sourceType,
        @Nullable InfoFlowRecord record, @Nullable List<PageLink> pageLink,
        @Nullable ThirdPartyHotListRecord thirdPartyHotListRecord) {
        this.type = type;
        this.title = title;
        this.popularity = popularity;
        this.iconTag = iconTag;
        this.sourceType = sourceType;
        this.infoFlowRecord = record;
        this.pageLink = pageLink;
        this.thirdPartyHotListRecord = thirdPartyHotListRecord;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        ZalneLix zalneLix = (ZalneLix) obj;
        // Entries with different sourceType never match; sources 0 and 1 with the same third-party
        // record are unequal.
        if (this.sourceType != zalneLix.getSourceType()) {
            return false;
        }
        if (this.sourceType == SOURCE_HW_HOT_LIST) {
            return Objects.equals(this.infoFlowRecord, zalneLix.infoFlowRecord);
        } else {
            return Objects.equals(this.thirdPartyHotListRecord, zalneLix.thirdPartyHotListRecord);
        }
    }

    /**
     * Builds a new wrapper on every call. Source 0 fills only the HW part from the InfoFlowRecord,
     * giving an all-"" HW info if there is none. Any other source fills only the third-party part,
     * built from this entry. The part that is not filled stays null.
     */
    @NonNull
    public ZalneLixLinkInfo getZalneLixLinkInfo() {
        ZalneLixLinkInfo linkInfo = new ZalneLixLinkInfo();
        linkInfo.setSource(sourceType);
        if (sourceType == SOURCE_HW_HOT_LIST) {
            HwZalneLixLinkInfo hwZalneLixLinkInfo = HwZalneLixLinkInfo.buildHwZalneLixLinkInfo(this.getInfoFlowRecord());
            linkInfo.setHwZalneLixLinkInfo(hwZalneLixLinkInfo);
        } else {
            ThirdZalneLixInfo thirdZalneLixInfo = ThirdZalneLixInfo.buildThirdZalneLixInfo(this);
            linkInfo.setThirdZalneLixInfo(thirdZalneLixInfo);
        }
        return linkInfo;
    }

    public int getIconTag() {
        return iconTag;
    }

    @Nullable
    public InfoFlowRecord getInfoFlowRecord() {
        return infoFlowRecord;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Nullable
    public List<PageLink> getPageLink() {
        return pageLink;
    }

    public long getPopularity() {
        return popularity;
    }

    public int getSourceType() {
        return sourceType;
    }

    @Nullable
    public String getThirdHotListId() {
        return thirdHotListId;
    }

    @Nullable
    public String getThirdHotListUd() {
        return thirdHotListUd;
    }

    @Nullable
    public ThirdPartyHotListRecord getThirdPartyHotListRecord() {
        return thirdPartyHotListRecord;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal entries hash alike.
        return Objects.hash(sourceType, sourceType == SOURCE_HW_HOT_LIST ? infoFlowRecord : thirdPartyHotListRecord);
    }

    public void setIconTag(int iconTag) {
        this.iconTag = iconTag;
    }

    public void setInfoFlowRecord(@Nullable InfoFlowRecord infoFlowRecord) {
        this.infoFlowRecord = infoFlowRecord;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPageLink(@Nullable List<PageLink> pageLink) {
        this.pageLink = pageLink;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public void setThirdHotListId(@Nullable String thirdHotListId) {
        this.thirdHotListId = thirdHotListId;
    }

    public void setThirdHotListUd(@Nullable String thirdHotListUd) {
        this.thirdHotListUd = thirdHotListUd;
    }

    public void setThirdPartyHotListRecord(@Nullable ThirdPartyHotListRecord thirdPartyHotListRecord) {
        this.thirdPartyHotListRecord = thirdPartyHotListRecord;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
