/*
 * Room entity holding one voice-reading record per document, with the row id generated on insert
 * and a unique index on doc_id, so the table holds at most one row for each non-null docId. The
 * two shorter constructors are marked @Ignore, so Room builds rows only through the
 * eleven-argument constructor and then fills id through setId. Both shorter constructors pass
 * XIAO_YI as usage and CUR_VERSION as version. The first also passes false for isGroup and 0 for
 * pageNumber.
 */
package com.huawei.feedskit.voice.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * ReadInfo记录类
 */
@Entity(tableName = "voice_data_record",
        // 标识可以在doc_id上创建索引，并且强制其唯一性
        indices = @Index(value = {VoiceDataRecord.Columns.DOC_ID}, unique = true))
public class VoiceDataRecord {

    // Default usage value, applied both by the field initializer and by the two shorter
    // constructors.
    public static final int XIAO_YI = 0;
    public static final int FROM_H5 = 0;
    public static final int FROM_SERVER = 1;
    // Version string that the shorter constructors always write. The full constructor stores
    // whatever version it receives, null included.
    private static final String CUR_VERSION = "0";

    // Column names shared by the @ColumnInfo annotations and the @Index on the class, so a rename
    // here changes the column and the index together.
    public interface Columns {
        String VERSION = "version";
        String IS_TRANSFER = "is_transfer";
        String DOC_ID = "doc_id";
        String USAGE = "usage";
        String SOURCE = "source";
        String FIRST_PLAY_TIME = "first_play_time";
        String TIME_STAMP = "time_stamp";
        String PAGE_NUMBER = "page_number";
        String IS_GROUP = "is_group";
        String SCENE = "scene";
        String ID = "id";
        String READ_INFO_STR = "read_info_str";
    }

    /**
     * ID
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;
    // Covered by the unique index. SQLite treats NULL values as distinct in a unique index, so the
    // one-row-per-docId rule holds only for non-null ids.
    @ColumnInfo(name = Columns.DOC_ID)
    private String docId;
    /**
     * 文章来源
     */
    @ColumnInfo(name = Columns.SOURCE)
    private int source;
    @ColumnInfo(name = Columns.IS_TRANSFER)
    private boolean isTransfer;
    @Nullable
    @ColumnInfo(name = Columns.READ_INFO_STR)
    private String readInfoStr;
    /**
     * 版本号
     */
    @Nullable
    @ColumnInfo(name = Columns.VERSION)
    private String version;
    /**
     * 使用
     */
    @ColumnInfo(name = Columns.USAGE)
    private int usage = XIAO_YI;
    /**
     * 进行时间戳
     */
    @ColumnInfo(name = Columns.TIME_STAMP)
    private long timeStamp;
    /**
     * 场景key
     */
    @ColumnInfo(name = Columns.SCENE)
    private int scene;
    /**
     * 语音第一次播放的时间
     */
    @ColumnInfo(name = Columns.FIRST_PLAY_TIME)
    private long firstPlayTime;
    /**
     * 用来标识聚合的文章
     */
    @ColumnInfo(name = Columns.IS_GROUP)
    private boolean isGroup;
    @ColumnInfo(name = Columns.PAGE_NUMBER)
    private int pageNumber;

    // Ignored by Room. Delegates with usage XIAO_YI, version CUR_VERSION, isGroup false and
    // pageNumber 0.
    @Ignore
    public VoiceDataRecord(String docId, int source, boolean isTransfer, @Nullable String readInfoStr,
                           long timeStamp, int scene, long firstPlayTime) {
        this(docId, XIAO_YI, source, isTransfer, readInfoStr, CUR_VERSION, timeStamp, scene, firstPlayTime, false, 0);
    }

    // Ignored by Room. Same defaults as the constructor above, except that the caller supplies
    // isGroup and pageNumber.
    @Ignore
    public VoiceDataRecord(String docId, int source, boolean isTransfer, @Nullable String readInfoStr,
                           long timeStamp, int scene, long firstPlayTime, boolean isGroup, int pageNumber) {
        this(docId, XIAO_YI, source, isTransfer, readInfoStr, CUR_VERSION, timeStamp, scene, firstPlayTime, isGroup,
            pageNumber);
    }

    // Constructor Room uses to build rows. id is not a parameter, so it stays 0 until Room calls
    // setId; with autoGenerate, an id of 0 counts as unset on insert, and SQLite assigns a new
    // one.
    public VoiceDataRecord(String docId, int usage, int source, boolean isTransfer,
                           @Nullable String readInfoStr, @Nullable String version, long timeStamp, int scene,
                           long firstPlayTime, boolean isGroup, int pageNumber) {
        this.docId = docId;
        this.usage = usage;
        this.source = source;
        this.isTransfer = isTransfer;
        this.readInfoStr = readInfoStr;
        this.version = version;
        this.timeStamp = timeStamp;
        this.scene = scene;
        this.firstPlayTime = firstPlayTime;
        this.isGroup = isGroup;
        this.pageNumber = pageNumber;
    }

    public String getDocId() {
        return docId;
    }

    public long getFirstPlayTime() {
        return firstPlayTime;
    }

    public int getId() {
        return id;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Nullable
    public String getReadInfoStr() {
        return readInfoStr;
    }

    public int getScene() {
        return scene;
    }

    public int getSource() {
        return source;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getUsage() {
        return usage;
    }

    @Nullable
    public String getVersion() {
        return version;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isTransfer() {
        return isTransfer;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setFirstPlayTime(long firstPlayTime) {
        this.firstPlayTime = firstPlayTime;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setReadInfoStr(@Nullable String readInfoStr) {
        this.readInfoStr = readInfoStr;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTransfer(boolean transfer) {
        isTransfer = transfer;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    public void setVersion(@Nullable String version) {
        this.version = version;
    }

    // Prints every column except readInfoStr, so that field never appears in this string.
    @Override
    public String toString() {
        return "VoiceDataRecord{" + "id=" + id + ", docId='" + docId + '\'' + ", source=" + source + ", usage=" +
                usage + ", isTransfer=" + isTransfer + ", version='" + version + '\'' + ", timeStamp=" + timeStamp +
                ", scene=" + scene + ", firstPlayTime=" + firstPlayTime + ", isGroup=" + isGroup + ", pageNumber=" +
                pageNumber + '}';
    }
}
