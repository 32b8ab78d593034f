package com.huawei.browser.search.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * QueryAnalysisWord is classification and diversification query_analysis_word from
 * front-end query param .
 */
@Entity(
        tableName = "query_analysis_word_record",
        indices = @Index(value = "word", unique = true))
public class QueryAnalysisWord {
    /**
     * The only constructor assigns needDivert and type. These initializers are always overwritten
     * by the caller's values.
     */
    @ColumnInfo(name = Columns.NEED_DIVERT)
    private int needDivert = DiversionType.NOT_DIVERT;

    /**
     * The constructor takes no id. It stays 0 until Room generates one on insert or setId assigns
     * it.
     */
    @ColumnInfo(name = Columns.ID)
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * The unique index on "word" allows only one row per word. Inserting a second row with the
     * same word conflicts with the existing one.
     */
    @NonNull
    @ColumnInfo(name = Columns.WORD)
    private String word;

    @ColumnInfo(name = Columns.TYPE)
    private int type = SceneType.DEFAULT;

    @ColumnInfo(name = Columns.CLOUD_QUERY_TIME)
    private long cloudQueryTime;

    @Nullable
    @ColumnInfo(name = Columns.CP_TRAFFIC_TRACE_INFO)
    private String cpTrafficTraceInfo;

    /**
     * Default constructor.
     *
     * @param word The phrase under that which we query in this table.
     * @param cloudQueryTime Time at which the word was checked with cloud.
     * @param cpTrafficTraceInfo Cp traffic tracing info.
     */
    public QueryAnalysisWord(
            @NonNull String word,
            int type,
            int needDivert,
            long cloudQueryTime,
            @Nullable String cpTrafficTraceInfo) {
        // Room matches constructor parameter names to fields when it reads rows. Renaming a
        // parameter breaks that mapping.
        this.word = word;
        this.type = type;
        this.needDivert = needDivert;
        this.cloudQueryTime = cloudQueryTime;
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    /**
     * QueryAnalysisWord Table Column Columns
     */
    public interface Columns {
        String ID = "id";
        String WORD = "word";
        String TYPE = "type";
        String NEED_DIVERT = "need_divert";
        String CLOUD_QUERY_TIME = "cloud_query_time";
        String CP_TRAFFIC_TRACE_INFO = "cp_traffic_trace_info";
    }

    /**
     * Defines QueryAnalysisWord data diversion type.
     */
    public interface DiversionType {
        // Indicate the data need not to be diverted.
        int NOT_DIVERT = 0;

        // Indicate the data need diverted.
        int NEED_DIVERT = 1;
    }

    /**
     * Defines QueryAnalysisWord usage scene type.
     */
    public interface SceneType {
        // Indicate history word type.
        int SEARCH_HISTORY = 0;

        // Indicate hot word type.
        int HOT_WORD = 10;

        // Indicate hot list type.
        int HOT_LIST = 20;

        // Indicate news feed search after click type.
        int NEWS_FEED_SEARCH_AFTER_CLICK = 30;

        // Indicate default type.
        int DEFAULT = 99;
    }

    public int getId() {
        return id;
    }

    public int getNeedDivert() {
        return needDivert;
    }

    public int getType() {
        return type;
    }

    public long getCloudQueryTime() {
        return cloudQueryTime;
    }

    @NonNull
    public String getWord() {
        return word;
    }

    public void setWord(@NonNull String word) {
        this.word = word;
    }

    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    public void setNeedDivert(int needDivert) {
        this.needDivert = needDivert;
    }

    public void setCloudQueryTime(long cloudQueryTime) {
        this.cloudQueryTime = cloudQueryTime;
    }

    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }
}
