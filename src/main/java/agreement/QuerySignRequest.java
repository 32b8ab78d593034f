/*
 * Request body for querying signing state: a list of agreement keys, an optional client version
 * and a boolean flag, written by Gson under the annotated names. Only the list is set by the
 * constructor; clientVersion stays null and obtainVersion stays false until their setters run.
 */
package agreement;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 查询签名信息的请求参数
 */
public class QuerySignRequest {
    @SerializedName("agrInfo")
    private List<AgreementInfo> agrInfo;

    @SerializedName("clientVersion")
    @Nullable
    private String clientVersion;

    @SerializedName("obtainVersion")
    private boolean obtainVersion;

    public QuerySignRequest(List<AgreementInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }

    public List<AgreementInfo> getAgrInfo() {
        return agrInfo;
    }

    @Nullable
    public String getClientVersion() {
        return clientVersion;
    }

    public boolean isObtainVersion() {
        return obtainVersion;
    }

    public void setAgrInfo(List<AgreementInfo> agrInfos) {
        this.agrInfo = agrInfos;
    }

    public void setClientVersion(@Nullable String clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * All three fields take part, and the agrInfo lists compare element by element in order.
     * AgreementInfo defines no equals of its own, so plain AgreementInfo elements match only when
     * they are the same object.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            QuerySignRequest excData = (QuerySignRequest) object;
            return this.obtainVersion == excData.obtainVersion
                    && Objects.equals(this.agrInfo, excData.agrInfo)
                    && Objects.equals(this.clientVersion, excData.clientVersion);
        } else {
            return false;
        }
    }

    public void setObtainVersion(boolean obtainVersion) {
        this.obtainVersion = obtainVersion;
    }

    @Override
    public int hashCode() {
        return Objects.hash(agrInfo, obtainVersion, clientVersion);
    }

    @Override
    public String toString() {
        return "QuerySignRequest{" +
                "agrInfo=" + agrInfo +
                ", obtainVersion=" + obtainVersion +
                ", clientVersion=" + clientVersion +
                '}';
    }
}
