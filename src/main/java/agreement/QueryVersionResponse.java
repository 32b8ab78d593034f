/*
 * Parsed reply to a version query: Gson fills an error code, an optional message, a list of
 * per-agreement version data and a long named oobeTimestamp. Only errorCode, errorMessage and
 * versionInfo take part in equals, hashCode and toString, so two replies that differ only in
 * oobeTimestamp compare equal.
 */
package agreement;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 查询版本的返回数据对象
 */
public class QueryVersionResponse {
    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("errorMessage")
    @Nullable
    private String errorMessage;

    @SerializedName("versionInfo")
    @Nullable
    private List<VersionInfo> versionInfo;

    /**
     * Stays 0 when the JSON has no "oobeTimestamp" key, because Gson writes only the fields whose
     * keys it finds.
     */
    @SerializedName("oobeTimestamp")
    private long oobeTimestamp;

    public int getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    public long getOobeTimestamp() {
        return oobeTimestamp;
    }

    @Nullable
    public List<VersionInfo> getVersionInfo() {
        return versionInfo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && getClass() == object.getClass()) {
            QueryVersionResponse excData = (QueryVersionResponse) object;
            // errorMessage compares by content, with null equal to null, and the versionInfo lists
            // compare element by element through VersionInfo.equals in list order.
            return this.errorCode == excData.errorCode &&
                    Objects.equals(this.errorMessage, excData.errorMessage) &&
                    Objects.equals(this.versionInfo, excData.versionInfo);
        } else {
            return false;
        }
    }

    public void setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setOobeTimestamp(long oobeTimestamp) {
        this.oobeTimestamp = oobeTimestamp;
    }

    public void setVersionInfo(@Nullable List<VersionInfo> versionInfos) {
        this.versionInfo = versionInfos;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals reads, so equal replies get equal hash codes.
        return Objects.hash(errorCode, errorMessage, versionInfo);
    }

    @Override
    public String toString() {
        return "QueryVersionResponse{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", versionInfos=" + versionInfo +
                '}';
    }
}
