package com.huawei.feedskit.ad.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.api.EventExtInfo;

import java.util.List;

/**
 * An PpsAdErrorInfo that remap server attribute.
 *
 */
public class PpsAdErrorInfo implements EventExtInfo, Cloneable {
    /**
     * The fields are public as well as having accessors, so they can change without going through
     * the setters. The Gson keys match the field names.
     */
    @SerializedName("elapsedTime")
    @Nullable
    public String elapsedTime;
    @SerializedName("errorCode")
    @Nullable
    public String errorCode;
    @SerializedName("errorPackageList")
    @Nullable
    public List<String> errorPackageList;
    @SerializedName("uuidList")
    @Nullable
    public List<String> uuidList;

    /**
     * Get elapsedTime.
     *
     * @return elapsedTime.
     */
    @Nullable
    public String getElapsedTime() {
        return elapsedTime;
    }

    /**
     * Get errorCode.
     *
     * @return errorCode.
     */
    @Nullable
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Get errorPackageList.
     *
     * @return errorPackageList.
     */
    @Nullable
    public List<String> getErrorPackageList() {
        return errorPackageList;
    }

    /**
     * Get uuidList.
     *
     * @return uuidList.
     */
    @Nullable
    public List<String> getUuidList() {
        return uuidList;
    }

    /**
     * Set setElapsedTime.
     *
     * @param elapsedTime elapsedTime.
     */
    public void setElapsedTime(@Nullable String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Set setErrorCode.
     *
     * @param errorCode errorCode.
     */
    public void setErrorCode(@Nullable String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Set setErrorPackageList.
     *
     * @param errorPackageList errorPackageList.
     */
    public void setErrorPackageList(@Nullable List<String> errorPackageList) {
        this.errorPackageList = errorPackageList;
    }

    /**
     * Set uuidList.
     *
     * @param uuidList uuidList.
     */
    public void setUuidList(@Nullable List<String> uuidList) {
        this.uuidList = uuidList;
    }

    /**
     * Shallow copy: the clone shares the same errorPackageList and uuidList objects, so changing a
     * list through one instance changes it for the other.
     */
    @NonNull
    @Override
    public PpsAdErrorInfo clone() {
        // CloneNotSupportedException cannot occur because this class implements Cloneable. The
        // fallback returns this same instance, not a copy.
        try {
            return (PpsAdErrorInfo) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Make compiler happy.
            return this;
        }
    }
}
