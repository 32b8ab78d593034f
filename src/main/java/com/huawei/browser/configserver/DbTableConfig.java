package com.huawei.browser.configserver;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DbTableConfig Bean.
 */
public class DbTableConfig {
    /**
     * db name
     */
    @Nullable
    @SerializedName("dbName")
    private String dbName;

    /**
     * db table list
     */
    @Nullable
    @SerializedName("tableList")
    private List<String> tableList;

    /**
     * get param dbName
     *
     * @return DbTableConfig dbName
     */
    @Nullable
    public String getDbName() {
        // Null when "dbName" is absent from the parsed JSON.
        return dbName;
    }

    /**
     * get param TableList
     *
     * @return DbTableConfig tableList
     */
    @Nullable
    public List<String> getTableList() {
        // Null when "tableList" is absent. Returns the held list itself, so changes made by the
        // caller show in this object.
        return tableList;
    }

    /**
     * set param dbName
     *
     * @param dbName param
     */
    public void setDbName(@Nullable String dbName) {
        this.dbName = dbName;
    }

    /**
     * set param tableList
     *
     * @param list param
     */
    public void setTableList(@Nullable List<String> list) {
        this.tableList = list;
    }
}
