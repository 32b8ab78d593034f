/*
 * Request body for reporting signing results: a list of SignInfo entries plus a client version,
 * both set in the constructor and written by Gson as "signInfo" and "clientVersion".
 */
package agreement;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.Objects;

/**
 * 上报签名信息的请求参数，包含 signInfo 与 clientVersion
 */
public class ReportSignRequest {
    @SerializedName("signInfo")
    private List<SignInfo> signInfo;

    @SerializedName("clientVersion")
    private String clientVersion;

    public ReportSignRequest(List<SignInfo> signInfo, String clientVersion) {
        this.signInfo = signInfo;
        this.clientVersion = clientVersion;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public List<SignInfo> getSignInfo() {
        return signInfo;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setSignInfo(List<SignInfo> signInfo) {
        this.signInfo = signInfo;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && getClass() == object.getClass()) {
            ReportSignRequest excData = (ReportSignRequest) object;
            // Both fields must match, with clientVersion compared through the hicloud
            // StringUtils.equals. SignInfo defines no equals, so list elements match only as the
            // same instances. hashCode reads only signInfo, which still gives equal requests equal
            // hashes because equal requests always have equal lists.
            return Objects.equals(this.signInfo, excData.signInfo)
                    && StringUtils.equals(this.clientVersion, excData.clientVersion);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(signInfo);
    }

    @Override
    public String toString() {
        return "ReportSignRequest{" +
                "signInfo=" + signInfo +
                '}';
    }
}
