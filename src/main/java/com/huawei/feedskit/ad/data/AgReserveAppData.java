package com.huawei.feedskit.ad.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * An AgReserveParma bean that remap server attributes.
 *
 */
public class AgReserveAppData {
    /**
     * Gson reads and writes these fields under their SerializedName keys. Every field is nullable
     * because any key may be absent from the server JSON.
     */
    @SerializedName("advInfo")
    @Nullable
    private String advInfo;

    @SerializedName("downloadParams")
    @Nullable
    private String downloadParams;

    @SerializedName("installType")
    @Nullable
    private String installType;

    @SerializedName("mediaPkg")
    @Nullable
    private String mediaPkg;

    /**
     * The JSON key is spelled "referrer" while the field and accessors use referer. The field can
     * be renamed freely, but the key must stay as it is.
     */
    @SerializedName("referrer")
    @Nullable
    private String referer;

    /**
     * The wire name "packageName" lands in reservePkg. Keep this annotation if the field is
     * renamed, or the value will no longer be read.
     */
    @SerializedName("packageName")
    @Nullable
    private String reservePkg;

    /**
     * Get advInfo.
     *
     * @return advInfo.
     */
    @Nullable
    public String getAdvInfo() {
        return advInfo;
    }

    /**
     * Get downloadParams.
     *
     * @return downloadParams.
     */
    @Nullable
    public String getDownloadParams() {
        return downloadParams;
    }

    /**
     * Get installType.
     *
     * @return installType.
     */
    @Nullable
    public String getInstallType() {
        return installType;
    }

    /**
     * Get mediaPkg.
     *
     * @return mediaPkg.
     */
    @Nullable
    public String getMediaPkg() {
        return mediaPkg;
    }

    /**
     * Get referer.
     *
     * @return referer.
     */
    @Nullable
    public String getReferer() {
        return referer;
    }

    /**
     * Get reservePkg.
     *
     * @return reservePkg.
     */
    @Nullable
    public String getReservePkg() {
        return reservePkg;
    }

    /**
     * Set setAdvInfo.
     *
     * @param advInfo advInfo.
     */
    public void setAdvInfo(@Nullable String advInfo) {
        this.advInfo = advInfo;
    }

    /**
     * Set setDownloadParams.
     *
     * @param downloadParams downloadParams.
     */
    public void setDownloadParams(@Nullable String downloadParams) {
        this.downloadParams = downloadParams;
    }

    /**
     * Set setInstallType.
     *
     * @param installType installType.
     */
    public void setInstallType(@Nullable String installType) {
        this.installType = installType;
    }

    /**
     * Set setMediaPkg.
     *
     * @param mediaPkg mediaPkg.
     */
    public void setMediaPkg(@Nullable String mediaPkg) {
        this.mediaPkg = mediaPkg;
    }

    /**
     * Set setReferer.
     *
     * @param referer referer.
     */
    public void setReferer(@Nullable String referer) {
        this.referer = referer;
    }

    /**
     * Set setReservePkg.
     *
     * @param reservePkg reservePkg.
     */
    public void setReservePkg(@Nullable String reservePkg) {
        this.reservePkg = reservePkg;
    }
}
