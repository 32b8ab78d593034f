/*
 * A Room entity for one browsing-history entry that doubles as the sync payload. Fields marked
 * with a plain @Expose (url, title, icon URL, visit time, link type, transition, luid) are written
 * to and read from JSON through a Gson that skips every other field. The id, dirty flag, guid and
 * the Baidu fields therefore stay local. Every constructor ends in the eight-argument one, which
 * creates a fresh luid and marks the record dirty. fromSync rebuilds a record from downloaded JSON
 * and then takes the guid from the sync envelope. Equality rests only on luid, while isSameContent
 * compares the whole synced JSON.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.sync.service.aidl.SyncData;

import java.util.Objects;

/**
 * type: database entity class.
 */
@Entity(tableName = "history_record")
public class HistoryRecord {
    /**
     * LINK_TYPE_* values go in the link_type column. DIRTY_FLAG and CLEAN_FLAG go in the dirty
     * column, which new records set to DIRTY_FLAG.
     */
    public static final int LINK_TYPE_NORMAL = 0;
    public static final int LINK_TYPE_BOOKMARK = 1;
    public static final int DIRTY_FLAG = 1;
    public static final int CLEAN_FLAG = 0;
    private static final String TAG = "History";
    private static final transient Gson GSON =
            new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    @PrimaryKey(autoGenerate = true)
    @Expose(serialize = false, deserialize = false)
    @ColumnInfo(name = "id")
    private int id;

    @Expose
    @SerializedName("url")
    @NonNull
    @ColumnInfo(name = "url")
    private String url;

    @Expose
    @SerializedName("title")
    @Nullable
    @ColumnInfo(name = "title")
    private String title;

    @Expose
    @SerializedName("icon_url")
    @Nullable
    @ColumnInfo(name = "icon_url")
    private String iconUrl;

    @Expose
    @SerializedName("visit_time")
    @ColumnInfo(name = "visit_time")
    private long visitTime;

    @Expose
    @SerializedName("link_type")
    @ColumnInfo(name = "link_type")
    private int linkType;

    @Expose
    @SerializedName("transition")
    @ColumnInfo(name = "transition")
    private int transition;

    @Expose
    @SerializedName("luid")
    @ColumnInfo(name = "luid")
    private String luid;

    @Expose(serialize = false, deserialize = false)
    @ColumnInfo(name = "dirty")
    private int dirty;

    /**
     * Not part of the JSON because of its Expose settings. fromSync sets it from
     * SyncData.getGuid() instead.
     */
    @Expose(serialize = false, deserialize = false)
    @SerializedName("guid")
    @Nullable
    @ColumnInfo(name = "guid")
    private String guid;

    @Expose(serialize = false, deserialize = false)
    @Nullable
    @ColumnInfo(name = "baidu_uri")
    private String baiduUri;

    @Expose(serialize = false, deserialize = false)
    @Nullable
    @ColumnInfo(name = "baidu_u_key")
    private String baiduUKey;

    /**
     * default constructor.
     *
     * @param url url
     * @param title title
     * @param iconUrl iconUrl
     * @param linkType linkType
     */
    @Ignore
    public HistoryRecord(
            String url, @Nullable String title, @Nullable String iconUrl, int linkType) {
        this(
                url,
                title,
                iconUrl,
                System.currentTimeMillis(),
                linkType,
                0,
                null,
                null);
    }

    public HistoryRecord(
            String url,
            @Nullable String title,
            @Nullable String iconUrl,
            long currentTimeMillis,
            int linkType,
            int transitionLink,
            @Nullable String baiduUri,
            @Nullable String baiduUKey) {
        // Every other constructor delegates here. Each new instance gets a new luid from
        // StringUtils.generateUUID and starts dirty, so it counts as unsynced until
        // setDirty(CLEAN_FLAG) is called.
        this.url = url;
        this.title = title;
        this.iconUrl = iconUrl;
        this.visitTime = currentTimeMillis;
        this.linkType = linkType;
        this.transition = transitionLink;
        this.luid = StringUtils.generateUUID();
        this.dirty = DIRTY_FLAG;
        this.baiduUri = baiduUri;
        this.baiduUKey = baiduUKey;
    }

    public HistoryRecord(
            String url,
            @Nullable String title,
            @Nullable String iconUrl,
            int linkType,
            @Nullable String baiduUri,
            @Nullable String baiduUKey) {
        this(
                url,
                title,
                iconUrl,
                System.currentTimeMillis(),
                linkType,
                0,
                baiduUri,
                baiduUKey);
    }

    /**
     * Passes a null icon URL to the six-argument constructor, which in turn passes null for both
     * Baidu fields.
     */
    public HistoryRecord(String url, String title, long time, int linkType, int transition) {
        this(url, title, null, time, linkType, transition);
    }

    public HistoryRecord(
            String url,
            @Nullable String title,
            @Nullable String iconUrl,
            long currentTimeMillis,
            int linkType,
            int transitionLink) {
        this(
                url,
                title,
                iconUrl,
                currentTimeMillis,
                linkType,
                transitionLink,
                null,
                null);
    }

    /**
     * Serializes only the exposed fields using GSON. A null item is logged and gives null, not an
     * exception.
     */
    @Nullable
    public static String toSyncData(HistoryRecord item) {
        if (item == null) {
            Logger.errorLog(TAG, "toSyncData: item is null");
            return null;
        }
        return GsonUtils.instance().toJson(item, GSON);
    }

    /**
     * 下载数据，同步给浏览器的数据.
     *
     * @param syncData 从数据同步拿到的数据
     * @return 返回保存的HistoryRecord
     */
    @Nullable
    public static HistoryRecord fromSync(SyncData syncData) {
        Logger.infoLog(TAG, "fromSync");
        if (syncData == null) {
            Logger.errorLog(TAG, "syncData is null");
            return null;
        }
        if (StringUtils.isEmpty(syncData.getData())) {
            Logger.errorLog(TAG, "syncData.getData is null");
            return null;
        }
        // The JSON is read with the same GSON used for writing, so only the exposed fields are
        // filled from it.
        HistoryRecord history =
                GsonUtils.instance().fromJson(syncData.getData(), HistoryRecord.class, GSON);
        if (history == null) {
            Logger.errorLog(TAG, "history fromJson is null");
            return null;
        }
        // An empty guid from the envelope is ignored, and the record's guid stays as
        // deserialization left it.
        if (!StringUtils.isEmpty(syncData.getGuid())) {
            history.setGuid(syncData.getGuid());
        }
        return history;
    }

    @Nullable
    public String getBaiduUKey() {
        return baiduUKey;
    }

    @Nullable
    public String getBaiduUri() {
        return baiduUri;
    }

    public int getDirty() {
        return dirty;
    }

    @Nullable
    public String getGuid() {
        return guid;
    }

    /**
     * equals.
     *
     * @param obj obj
     * @return ret
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HistoryRecord that = (HistoryRecord) obj;
        return StringUtils.equals(luid, that.luid);
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public int getLinkType() {
        return linkType;
    }

    /**
     * hashCode.
     *
     * @return ret
     */
    @Override
    public int hashCode() {
        // Hashes only luid to stay consistent with equals.
        return Objects.hash(luid);
    }

    public String getLuid() {
        return luid;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public int getTransition() {
        return transition;
    }

    public String getUrl() {
        return url;
    }

    public long getVisitTime() {
        return this.visitTime;
    }

    /**
     * Compares the JSON of both records, so url, title, icon URL, visit time, link type,
     * transition and luid must all match. The id, dirty, guid and Baidu fields have no effect, and
     * because luid is in the JSON, two records with different luids never have the same content.
     */
    public boolean isSameContent(HistoryRecord item) {
        if (item == null) {
            return false;
        }
        return StringUtils.equal(toSyncData(this), toSyncData(item));
    }

    public void setBaiduUKey(@Nullable String baiduUKey) {
        this.baiduUKey = baiduUKey;
    }

    public void setBaiduUri(@Nullable String baiduUri) {
        this.baiduUri = baiduUri;
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    public void setGuid(@Nullable String guid) {
        this.guid = guid;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransition(int transition) {
        this.transition = transition;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisitTime(long time) {
        this.visitTime = time;
    }

    @NonNull
    @Override
    public String toString() {
        return "History{"
                + "id="
                + id
                + ", url="
                + url
                + ", title='"
                + title
                + '\''
                + ", visitTime="
                + visitTime
                + ", linkType="
                + linkType
                + ", transition="
                + transition
                + ", dirty="
                + dirty
                + ", luid="
                + luid
                + ", guid="
                + guid
                + '}';
    }
}
