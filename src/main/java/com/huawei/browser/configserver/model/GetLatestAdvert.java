package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Latest advert model.
 */
public class GetLatestAdvert {
    /**
     * Every string and object field here is null when the response omits it.
     */
    @SerializedName("id")
    @Nullable
    private String id;

    @SerializedName("resUrl")
    @Nullable
    private String resUrl;

    @SerializedName("appUrl")
    @Nullable
    private String appUrl;

    @SerializedName("fastAppUrl")
    @Nullable
    private String fastAppUrl;

    /**
     * resType is a primitive int, so it reads 0 when the key is missing and is never null.
     */
    @SerializedName("resType")
    @Nullable
    private int resType;

    /**
     * A nested object parsed from "backgroundUrls", or null when that key is absent.
     */
    @SerializedName("backgroundUrls")
    @Nullable
    private GetLatestAdvertBackgroundUrls backgroundUrls;

    /**
     * get appUrl.
     *
     * @return appUrl
     */
    @Nullable
    public String getAppUrl() {
        return appUrl;
    }

    /**
     * get backgroundUrls.
     *
     * @return backgroundUrls
     */
    @Nullable
    public GetLatestAdvertBackgroundUrls getBackgroundUrls() {
        // Returns the stored object itself, not a copy.
        return backgroundUrls;
    }

    /**
     * get fastAppUrl.
     *
     * @return fastAppUrl
     */
    @Nullable
    public String getFastAppUrl() {
        return fastAppUrl;
    }

    /**
     * get Id.
     *
     * @return Id
     */
    @Nullable
    public String getId() {
        return id;
    }

    /**
     * get resType.
     *
     * @return resType
     */
    public int getResType() {
        // Returns 0 on a new instance and whenever the response carries no resType.
        return resType;
    }

    /**
     * get resUrl.
     *
     * @return resUrl
     */
    @Nullable
    public String getResUrl() {
        return resUrl;
    }

    /**
     * Set appUrl value.
     *
     * @param appUrl value of appUrl to set.
     */
    public void setAppUrl(@Nullable final String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * Set backgroundUrls value.
     *
     * @param backgroundUrls value of backgroundUrls to set.
     */
    public void setBackgroundUrls(
            @Nullable final GetLatestAdvertBackgroundUrls backgroundUrls) {
        this.backgroundUrls = backgroundUrls;
    }

    /**
     * Set fastAppUrl value.
     *
     * @param fastAppUrl value of fastAppUrl to set.
     */
    public void setFastAppUrl(@Nullable final String fastAppUrl) {
        this.fastAppUrl = fastAppUrl;
    }

    /**
     * Set id value.
     *
     * @param id value of id to set.
     */
    public void setId(@Nullable final String id) {
        this.id = id;
    }

    /**
     * Set resType value.
     *
     * @param resType value of resType to set.
     */
    public void setResType(final int resType) {
        this.resType = resType;
    }

    /**
     * Set resUrl value.
     *
     * @param resUrl value of resUrl to set.
     */
    public void setResUrl(@Nullable final String resUrl) {
        this.resUrl = resUrl;
    }
}
