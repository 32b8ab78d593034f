/*
 * Parsed reply to a signing-state query: Gson fills the error code and message, per-agreement
 * signing statuses, per-agreement version data and two long values from the JSON keys named on
 * each field. Any key missing from the JSON leaves its field at null, 0 or false. equals, hashCode
 * and toString all leave timestamp out, so two replies that differ only in timestamp are equal.
 */
package agreement;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 查询签名信息后封装的返回数据对象，数据格式为：
 *     "errorCode": 0,
 *     "errorMessage": "errorMessage",
 *     "signInfo": ,
 *     "versionInfo":
 */
public class QuerySignResponse {
    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("errorMessage")
    @Nullable
    private String errorMessage;

    /**
     * Each element is a UserSignatureStatus, so list equality here uses that class's nine-field
     * comparison.
     */
    @SerializedName("signInfo")
    @Nullable
    private List<UserSignatureStatus> signInfo;

    /**
     * Elements compare through VersionInfo.equals, which looks at branchId, latestVersion, agrType
     * and country.
     */
    @SerializedName("versionInfo")
    @Nullable
    private List<VersionInfo> versionInfo;

    @SerializedName("growUpSignIndication")
    private long growUpSignIndication;

    /**
     * Read and written only through its getter and setter; no comparison or string output in this
     * class uses it.
     */
    @SerializedName("timestamp")
    private long timestamp;

    public int getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    public long getGrowUpSignIndication() {
        return growUpSignIndication;
    }

    @Nullable
    public List<UserSignatureStatus> getSignInfo() {
        return signInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            QuerySignResponse excData = (QuerySignResponse) object;
            // Boxing growUpSignIndication into Long and calling equals gives the same result as
            // comparing the two primitives with ==: 5L and 5L match, 5L and 6L do not.
            return this.errorCode == excData.errorCode
                    && Objects.equals(this.errorMessage, excData.errorMessage)
                    && Objects.equals(this.signInfo, excData.signInfo)
                    && Objects.equals(this.versionInfo, excData.versionInfo)
                    && Objects.equals(Long.valueOf(this.growUpSignIndication), Long.valueOf(excData.growUpSignIndication));
        } else {
            return false;
        }
    }

    @Nullable
    public List<VersionInfo> getVersionInfo() {
        return versionInfo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal replies always share a hash
        // code.
        return Objects.hash(errorCode, errorMessage, signInfo, versionInfo, growUpSignIndication);
    }

    public void setGrowUpSignIndication(long growUpSignIndication) {
        this.growUpSignIndication = growUpSignIndication;
    }

    public void setSignInfo(@Nullable List<UserSignatureStatus> signInfos) {
        this.signInfo = signInfos;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersionInfo(@Nullable List<VersionInfo> versionInfos) {
        this.versionInfo = versionInfos;
    }

    @Override
    public String toString() {
        return "QuerySignResponse{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", signInfos=" + signInfo +
                ", versionInfos=" + versionInfo +
                ", growUpSignIndication=" + growUpSignIndication +
                '}';
    }
}
