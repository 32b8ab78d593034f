package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for Ad Filter Config using that Enables and version Control.
 */
public class AdServerConfigInfo {
    /**
     * Default constructor
     */
    public AdServerConfigInfo() {
    }

    /**
     * <h2>Constructor with parameter</h2>
     *
     * @param nameDb nameDb
     * @param versionDb versionDb
     * @param maxVerDB maxVerDB
     */
    public AdServerConfigInfo(int nameDb, long versionDb, String maxVerDB) {
        // Gson uses the no-arg constructor, so absent keys keep name -1, version 0 and maxVer "".
        // This constructor assigns all three from the caller with no checks.
        this.name = nameDb;
        this.version = versionDb;
        this.maxVer = maxVerDB;
    }

    /**
     * name
     */
    @SerializedName("name")
    private int name = -1; // name
    /**
     * version
     */
    @SerializedName("version")
    private long version = 0L; // version
    /**
     * Max version
     */
    @SerializedName("maxVer")
    @Nullable
    private String maxVer = ""; // Max version

    /**
     * Default get method
     *
     * @return the <b>maxVer</b>
     */
    @Nullable
    public String getMaxVer() {
        // Usually "" rather than null when the key is absent, but an explicit JSON null or
        // setMaxVer(null) makes this null.
        return maxVer;
    }

    /**
     * Default get method
     *
     * @return the <b>name</b>
     */
    public int getName() {
        return name;
    }

    /**
     * Default get method
     *
     * @return the <b>version</b>
     */
    public long getVersion() {
        return version;
    }

    /**
     * Default set method
     *
     * @param maxVer the <b>maxVer</b>
     */
    public void setMaxVer(@Nullable String maxVer) {
        this.maxVer = maxVer;
    }

    /**
     * Default set method
     *
     * @param name the <b>name</b>
     */
    public void setName(int name) {
        this.name = name;
    }

    /**
     * Default set method
     *
     * @param version the <b>version</b>
     */
    public void setVersion(long version) {
        this.version = version;
    }
}
