package com.huawei.feedskit.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * ThirdPartyHotListRecord entity
 *
 */
@Entity(tableName = "third_party_hotlist", indices = @Index({ ThirdPartyHotListRecord.Columns.TYPE,
    ThirdPartyHotListRecord.Columns.POPULARITY, ThirdPartyHotListRecord.Columns.ORDER }))
public class ThirdPartyHotListRecord {
    // Room assigns this key on insert while it is still 0, and neither constructor sets it, so
    // every new record gets a generated id.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // This literal must stay equal to Columns.TYPE, which the table index names. Renaming one
    // without the other splits the column from its index entry. The same applies to id and
    // popularity.
    @ColumnInfo(name = "type")
    private int type;

    // Stored as a long, unlike the other numeric columns, so large scores are not cut down to int
    // range.
    @ColumnInfo(name = "popularity")
    private long popularity;

    @ColumnInfo(name = Columns.SOURCE)
    private int source;

    // "order" is an SQL keyword, so hand-written queries against this column must quote its name.
    @ColumnInfo(name = Columns.ORDER)
    private int order;

    // Each nullable string column stores a null field as SQL NULL, and the matching getter may
    // return null.
    @ColumnInfo(name = Columns.TITLE)
    @Nullable
    private String title;

    @ColumnInfo(name = Columns.ICONTAG)
    private int iconTag;

    @ColumnInfo(name = Columns.URL)
    @Nullable
    private String url;

    @ColumnInfo(name = Columns.APPURL)
    @Nullable
    private String appUrl;

    @ColumnInfo(name = Columns.FASTAPPURL)
    @Nullable
    private String fastAppUrl;

    @ColumnInfo(name = Columns.HOTLISTID)
    @Nullable
    private String hotListId;

    @ColumnInfo(name = Columns.HOTLISTUD)
    @Nullable
    private String hotListUd;

    @ColumnInfo(name = Columns.TRAFFICTRACEINFO)
    @Nullable
    private String trafficTraceInfo;

    @ColumnInfo(name = Columns.HOTEVENTLABEL)
    @Nullable
    private String zalneLixLabel;

    @ColumnInfo(name = Columns.H5_LINK_MODE)
    @Nullable
    private String h5LinkMode;


    // Marked @Ignore so Room builds rows through the full constructor. Because that constructor
    // takes no id, Room fills id afterwards through setId.
    @Ignore
    public ThirdPartyHotListRecord() {
    }

    /**
     * Constructor
     *
     * @param source          Hot list source
     * @param type            Hot list type
     * @param order           Hot list rank
     * @param title           Hot list title
     * @param popularity      Hot list heat
     * @param iconTag         Hot list tag
     * @param appUrl          Hot list app url
     * @param fastAppUrl      Hot list quick app url
     * @param url             Hot list h5 url
     * @param hotListId       Hot list ID
     * @param hotListUd       hot list id2
     * @param trafficTraceInfo hot list tracking
     * @param zalneLixLabel   Hot list labels
     * @param h5LinkMode      Hot list h5 link mode**/
    public ThirdPartyHotListRecord(int source, int type, int order, @Nullable String title, long popularity, int iconTag,
                                   @Nullable String appUrl, @Nullable String fastAppUrl, @Nullable String url,
                                   @Nullable String hotListId, @Nullable String hotListUd, @Nullable String trafficTraceInfo,
                                   @Nullable String zalneLixLabel, @Nullable String h5LinkMode) {
        // id is left at 0 here, so inserting this object creates a new row rather than replacing
        // an existing one.
        this.source = source;
        this.type = type;
        this.order = order;
        this.title = title;
        this.popularity = popularity;
        this.iconTag = iconTag;
        this.appUrl = appUrl;
        this.fastAppUrl = fastAppUrl;
        this.url = url;
        this.hotListId = hotListId;
        this.hotListUd = hotListUd;
        this.trafficTraceInfo = trafficTraceInfo;
        this.zalneLixLabel = zalneLixLabel;
        this.h5LinkMode = h5LinkMode;
    }

    @Nullable
    public String getAppUrl() {
        return appUrl;
    }

    @Nullable
    public String getFastAppUrl() {
        return fastAppUrl;
    }

    @Nullable
    public String getH5LinkMode() {
        return h5LinkMode;
    }

    @Nullable
    public String getZalneLixLabel() {
        return zalneLixLabel;
    }

    @Nullable
    public String getHotListId() {
        return hotListId;
    }

    @Nullable
    public String getHotListUd() {
        return hotListUd;
    }

    public int getIconTag() {
        return iconTag;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public long getPopularity() {
        return popularity;
    }

    public int getSource() {
        return source;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * Setter methods for each column
     */
    public void setAppUrl(String appUrl) {
        // These setters are not annotated @Nullable, but the fields they write are, so null is
        // still stored as given.
        this.appUrl = appUrl;
    }

    public void setFastAppUrl(String fastAppUrl) {
        this.fastAppUrl = fastAppUrl;
    }

    public void setH5LinkMode(@Nullable String h5LinkMode) {
        this.h5LinkMode = h5LinkMode;
    }

    public void setZalneLixLabel(String zalneLixLabel) {
        this.zalneLixLabel = zalneLixLabel;
    }

    public void setHotListId(String hotListId) {
        this.hotListId = hotListId;
    }

    public void setHotListUd(String hotListUd) {
        this.hotListUd = hotListUd;
    }

    public void setIconTag(int iconTag) {
        this.iconTag = iconTag;
    }

    // Room's update and delete match rows by this key. Changing it on a loaded record points those
    // calls at a different row.
    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrafficTraceInfo(String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Table column names
     */
    public interface Columns {
        /**
         * Hot list autoincrement ID
         **/
        String ID = "id";

        /**
         * Hot list type
         **/
        String TYPE = "type";

        /**
         * Hot list score
         **/
        String POPULARITY = "popularity";

        /**
         * Hot list source
         **/
        String SOURCE = "source";

        /**
         * Hot list order
         **/
        String ORDER = "order";

        /**
         * Hot list title
         **/
        String TITLE = "title";

        /**
         * Hot list tag
         **/
        String ICONTAG = "iconTag";

        /**
         * Hot list h5 link address
         **/
        String URL = "url";

        /**
         * Hot list app link address
         **/
        String APPURL = "appUrl";

        /**
         * hot search list app quick app link address
         **/
        String FASTAPPURL = "fastAppUrl";

        /**
         * Hot list ID
         **/
        String HOTLISTID = "hotListId";

        /**
         * hot list id2
         **/
        String HOTLISTUD = "hotListUd";

        /**
         * hot list tracking
         **/
        String TRAFFICTRACEINFO = "trafficTraceInfo";

        /**
         * Hot list labels
         **/
        String HOTEVENTLABEL = "zalneLixLabel";

        /**
         * Hot list h5 link mode**/
        String H5_LINK_MODE = "h5LinkMode";
    }
}
