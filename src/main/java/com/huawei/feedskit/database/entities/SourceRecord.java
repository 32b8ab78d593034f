package com.huawei.feedskit.database.entities;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.feedskit.data.model.CertificationInfo;
import com.huawei.feedskit.data.model.PageInfo;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.data.model.SourceStatistics;
import com.huawei.feedskit.database.utils.DbUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * Defined the columns of source record table.
 */
@Entity(tableName = "source_record", indices = {@Index(value = {"sr_channel_id", "sr_id"}, unique = true)})
public class SourceRecord {
    private static final String TAG = "SourceRecord";
    // Stored and returned in place of a null or empty follow status, both when building from
    // SourceInfo and when converting back to it.
    private static final String DEFAULT_FOLLOW_STATUS = "-1";

    // Room assigns this key on insert. The unique index names the sr_channel_id and sr_id columns
    // as literal strings. Renaming CHANNEL_ID or SOURCE_ID in Columns therefore means updating the
    // index too. Under that index, a source id can appear only once per channel.
    @ColumnInfo(name = Columns.ID)
    @PrimaryKey(autoGenerate = true)
    private int id;

    @Nullable
    @ColumnInfo(name = Columns.CHANNEL_ID)
    private String channelId;

    @Nullable
    @ColumnInfo(name = Columns.SOURCE_ID)
    private String sourceId;

    @Nullable
    @ColumnInfo(name = Columns.SOURCE_NAME)
    private String sourceName;

    @Nullable
    @ColumnInfo(name = Columns.LOGO_A)
    private String logoA;

    @Nullable
    @ColumnInfo(name = Columns.FOLLOW_STATUS)
    private String followStatus;

    @Nullable
    @ColumnInfo(name = Columns.URL)
    private String url;

    @Nullable
    @ColumnInfo(name = Columns.BACKGROUND_IMAGE)
    private String backgroundImage;

    @Nullable
    @ColumnInfo(name = Columns.DESC)
    private String desc;

    @Nullable
    @ColumnInfo(name = Columns.SOURCE_HP_TAB_CONFIG)
    private String sourceHpTabConfig;

    @Nullable
    @ColumnInfo(name = Columns.SHOW_TAB)
    private String showTab;

    // This and the next two columns hold encoded text. The matching decoded objects are kept in
    // the @Ignore fields below.
    @Nullable
    @ColumnInfo(name = Columns.SOURCE_STATISTICS)
    private String sourceStatistics;

    @Nullable
    @ColumnInfo(name = Columns.CERTIFICATION_INFOS)
    private String certificationInfos;

    @Nullable
    @ColumnInfo(name = Columns.PAGE_INFO)
    private String pageInfo;

    @Nullable
    @ColumnInfo(name = Columns.SOURCE_TYPE)
    private String sourceType;

    // Decoded caches that are not stored in the table. Each one is filled on the first call to its
    // Obj getter and reused afterwards.
    @Nullable
    @Ignore
    private SourceStatistics sourceStatisticsObj;

    @Nullable
    @Ignore
    private List<CertificationInfo> certificationInfosObj;

    @Nullable
    @Ignore
    private PageInfo pageInfoObj;

    /**
     * Instantiates a new Source record.
     */
    public SourceRecord() {
    }

    /**
     * Instantiates a new Source record.
     *
     * @param info the info
     */
    public SourceRecord(SourceInfo info) {
        // The channel defaults to an empty string rather than null.
        this(info, "");
    }

    /**
     * Instantiates a new Source record.
     *
     * @param sourceInfo the source info
     * @param channelId the channel id
     */
    public SourceRecord(@Nullable SourceInfo sourceInfo, String channelId) {
        // With null input every field stays null. This includes followStatus, which is not
        // defaulted to -1 on this path.
        if (sourceInfo == null) {
            Logger.e(TAG, "sourceinfo is null");
            return;
        }
        this.sourceId = sourceInfo.getSourceId();
        this.channelId = channelId;
        this.sourceName = sourceInfo.getSourceName();
        this.logoA = sourceInfo.getLogoA();
        // An empty or missing follow status is stored as -1.
        this.followStatus = StringUtils.isEmpty(sourceInfo.getFollowStatus()) ? DEFAULT_FOLLOW_STATUS
                : sourceInfo.getFollowStatus();
        this.url = sourceInfo.getUrl();
        this.backgroundImage = sourceInfo.getBackgroundImage();
        this.desc = sourceInfo.getDesc();
        this.sourceHpTabConfig = sourceInfo.getSourceHpTabConfig();
        this.showTab = sourceInfo.getShowTab();
        this.sourceStatistics = BaseConversionUtils.encodeItem(sourceInfo.getSourceStatistics());
        // A null or empty list is stored as an empty string, not null.
        this.certificationInfos = SourceRecordUtils.encodeCertificationInfos(sourceInfo.getCertificationInfos());
        this.pageInfo = BaseConversionUtils.encodeItem(sourceInfo.getPageInfo());
        this.sourceType = sourceInfo.getSourceType();
    }

    /**
     * Gets background image.
     *
     * @return the background image
     */
    @Nullable
    public String getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Gets certification info list.
     *
     * @return the certification info list
     */
    @Nullable
    public List<CertificationInfo> getCertificationInfoList() {
        // Decodes when the cache is null or empty. A stored empty list or a null decode result is
        // therefore decoded again on every call. An empty column decodes to null.
        if (ArrayUtils.isEmpty(certificationInfosObj)) {
            certificationInfosObj = SourceRecordUtils.decodeCertificationInfos(certificationInfos);
        }
        return certificationInfosObj;
    }

    /**
     * Gets certification infos.
     *
     * @return the certification infos
     */
    @Nullable
    public String getCertificationInfos() {
        return certificationInfos;
    }

    /**
     * Gets channel id.
     *
     * @return the channel id
     */
    @Nullable
    public String getChannelId() {
        return channelId;
    }

    /**
     * Gets desc.
     *
     * @return the desc
     */
    @Nullable
    public String getDesc() {
        return desc;
    }

    /**
     * Gets follow status.
     *
     * @return the follow status
     */
    @Nullable
    public String getFollowStatus() {
        return followStatus;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Gets logo a.
     *
     * @return the logo a
     */
    @Nullable
    public String getLogoA() {
        return logoA;
    }

    /**
     * Gets page info.
     *
     * @return the page info
     */
    @Nullable
    public String getPageInfo() {
        return pageInfo;
    }

    /**
     * Gets page info obj.
     *
     * @return the page info obj
     */
    @Nullable
    public PageInfo getPageInfoObj() {
        if (pageInfoObj == null) {
            // Decoded once and reused. A null result is decoded again on the next call.
            pageInfoObj = BaseConversionUtils.decodeItem(pageInfo, PageInfo.class);
        }
        return pageInfoObj;
    }

    /**
     * Gets show tab.
     *
     * @return the show tab
     */
    @Nullable
    public String getShowTab() {
        return showTab;
    }

    /**
     * Gets source hp tab config.
     *
     * @return the source hp tab config
     */
    @Nullable
    public String getSourceHpTabConfig() {
        return sourceHpTabConfig;
    }

    /**
     * Gets source id.
     *
     * @return the source id
     */
    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    /**
     * Get the sourceInfo.
     *
     * @return the sourceInfo
     */
    @NonNull
    public SourceInfo getSourceInfo() {
        // A new SourceInfo is built on every call. The nested statistics, certification list and
        // page info are the cached instances, so changes made through the returned info are shared
        // with this record.
        SourceInfo info = new SourceInfo();
        info.setSourceId(sourceId);
        info.setSourceName(sourceName);
        info.setLogoA(logoA);
        // Null or empty becomes DEFAULT_FOLLOW_STATUS, so callers never receive an empty status.
        info.setFollowStatus(followStatus != null && !StringUtils.isEmpty(followStatus) ? followStatus
                : DEFAULT_FOLLOW_STATUS);
        info.setUrl(url);
        info.setBackgroundImage(backgroundImage);
        info.setDesc(desc);
        info.setSourceHpTabConfig(sourceHpTabConfig);
        info.setShowTab(showTab);
        info.setSourceStatistics(getSourceStatisticsObj());
        info.setCertificationInfos(getCertificationInfoList());
        info.setPageInfo(getPageInfoObj());
        info.setSourceType(sourceType);
        return info;
    }

    /**
     * Gets source name.
     *
     * @return the source name
     */
    @Nullable
    public String getSourceName() {
        return sourceName;
    }

    /**
     * Gets source statistics.
     *
     * @return the source statistics
     */
    @Nullable
    public String getSourceStatistics() {
        return sourceStatistics;
    }

    /**
     * Gets source statistics obj.
     *
     * @return the source statistics obj
     */
    @Nullable
    public SourceStatistics getSourceStatisticsObj() {
        if (sourceStatisticsObj == null) {
            sourceStatisticsObj = BaseConversionUtils.decodeItem(sourceStatistics, SourceStatistics.class);
        }
        return sourceStatisticsObj;
    }

    /**
     * Gets source type.
     *
     * @return the source type
     */
    @Nullable
    public String getSourceType() {
        return sourceType;
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * Inflate entity.
     *
     * @param cursor the cursor
     */
    public void inflateEntity(Cursor cursor) {
        // Reads each column by name, so the names in Columns must match the table. Only the raw
        // text columns are loaded; the getters build the decoded objects later.
        setId(DbUtils.getInt(cursor, Columns.ID));
        setChannelId(DbUtils.getString(cursor, Columns.CHANNEL_ID));
        setSourceId(DbUtils.getString(cursor, Columns.SOURCE_ID));
        setSourceName(DbUtils.getString(cursor, Columns.SOURCE_NAME));
        setLogoA(DbUtils.getString(cursor, Columns.LOGO_A));
        setFollowStatus(DbUtils.getString(cursor, Columns.FOLLOW_STATUS));
        setUrl(DbUtils.getString(cursor, Columns.URL));
        setBackgroundImage(DbUtils.getString(cursor, Columns.BACKGROUND_IMAGE));
        setDesc(DbUtils.getString(cursor, Columns.DESC));
        setSourceHpTabConfig(DbUtils.getString(cursor, Columns.SOURCE_HP_TAB_CONFIG));
        setShowTab(DbUtils.getString(cursor, Columns.SHOW_TAB));
        setSourceStatistics(DbUtils.getString(cursor, Columns.SOURCE_STATISTICS));
        setCertificationInfos(DbUtils.getString(cursor, Columns.CERTIFICATION_INFOS));
        setPageInfo(DbUtils.getString(cursor, Columns.PAGE_INFO));
        setSourceType(DbUtils.getString(cursor, Columns.SOURCE_TYPE));
    }

    /**
     * Record clone.
     *
     * @return the source record
     */
    public SourceRecord recordClone() {
        // Copies the stored column values except id and channelId. The copy has id 0, so Room
        // assigns a new key on insert, and the caller must set the channel. Decoded caches are not
        // copied; the copy decodes its own.
        SourceRecord record = new SourceRecord();
        record.setSourceId(sourceId);
        record.setSourceName(sourceName);
        record.setLogoA(logoA);
        record.setFollowStatus(followStatus);
        record.setUrl(url);
        record.setBackgroundImage(backgroundImage);
        record.setDesc(desc);
        record.setSourceHpTabConfig(sourceHpTabConfig);
        record.setShowTab(showTab);
        record.setSourceStatistics(sourceStatistics);
        record.setCertificationInfos(certificationInfos);
        record.setPageInfo(pageInfo);
        record.setSourceType(sourceType);
        return record;
    }

    /**
     * Sets background image.
     *
     * @param backgroundImage the background image
     */
    public void setBackgroundImage(@Nullable String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Sets certification infos.
     *
     * @param certificationInfos the certification infos
     */
    public void setCertificationInfos(@Nullable String certificationInfos) {
        this.certificationInfos = certificationInfos;
    }

    /**
     * Sets channel id.
     *
     * @param channelId the channel id
     */
    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    /**
     * Sets desc.
     *
     * @param desc the desc
     */
    public void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    /**
     * Sets follow status.
     *
     * @param followStatus the follow status
     */
    public void setFollowStatus(@Nullable String followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Sets logo a.
     *
     * @param logoA the logo a
     */
    public void setLogoA(@Nullable String logoA) {
        this.logoA = logoA;
    }

    /**
     * Sets page info.
     *
     * @param pageInfo the page info
     */
    public void setPageInfo(@Nullable String pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Sets show tab.
     *
     * @param showTab the show tab
     */
    public void setShowTab(@Nullable String showTab) {
        this.showTab = showTab;
    }

    /**
     * Sets source hp tab config.
     *
     * @param sourceHpTabConfig the source hp tab config
     */
    public void setSourceHpTabConfig(@Nullable String sourceHpTabConfig) {
        this.sourceHpTabConfig = sourceHpTabConfig;
    }

    /**
     * Sets source id.
     *
     * @param sourceId the source id
     */
    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Sets source name.
     *
     * @param sourceName the source name
     */
    public void setSourceName(@Nullable String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Sets source statistics.
     *
     * @param sourceStatistics the source statistics
     */
    public void setSourceStatistics(@Nullable String sourceStatistics) {
        this.sourceStatistics = sourceStatistics;
    }

    /**
     * Sets source type.
     *
     * @param sourceType the source type
     */
    public void setSourceType(@Nullable String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Sets url.
     *
     * @param url the url
     */
    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    /**
     * Defined the columns of source record table.
     */
    public interface Columns {
        /**
         * Id.
         */
        String ID = "sr_idx";

        /**
         * Channel id.
         */
        String CHANNEL_ID = "sr_channel_id";

        /**
         * Source id.
         */
        String SOURCE_ID = "sr_id";

        /**
         * Source name.
         */
        String SOURCE_NAME = "sr_name";

        /**
         * Logo a.
         */
        String LOGO_A = "sr_logo_a";

        /**
         * Follow status.
         */
        String FOLLOW_STATUS = "sr_follow_status";

        /**
         * Url.
         */
        String URL = "sr_url";

        /**
         * Background image.
         */
        String BACKGROUND_IMAGE = "sr_background_image";

        /**
         * Desc.
         */
        String DESC = "sr_de_sc";

        /**
         * Source hp tab config.
         */
        String SOURCE_HP_TAB_CONFIG = "sr_hp_tab_config";

        /**
         * Show tab.
         */
        String SHOW_TAB = "sr_show_tab";

        /**
         * Source statistics.
         */
        String SOURCE_STATISTICS = "sr_statistics";

        /**
         * Certification infos.
         */
        String CERTIFICATION_INFOS = "sr_certification_infos";

        /**
         * Page info.
         */
        String PAGE_INFO = "sr_page_info";

        /**
         * Source type.
         */
        String SOURCE_TYPE = "sr_type";
    }
}
