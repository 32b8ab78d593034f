/*
 * Request body that wraps a list of RevokeInfo entries under the JSON key "revokeInfo"; the
 * constructor stores the list it is given as is.
 */
package agreement;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 请求参数，包含 revokeInfo 列表
 */
public class RevokeRequest {
    @SerializedName("revokeInfo")
    private List<RevokeInfo> revokeInfo;

    public RevokeRequest(List<RevokeInfo> revokeInfo) {
        this.revokeInfo = revokeInfo;
    }

    public List<RevokeInfo> getRevokeInfo() {
        return revokeInfo;
    }

    public void setRevokeInfo(List<RevokeInfo> revokeInfo) {
        this.revokeInfo = revokeInfo;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null || getClass() != object.getClass()) {
            return false;
        } else {
            RevokeRequest excData = (RevokeRequest) object;
            // Equal when both lists are null, or when both hold pairwise equal RevokeInfo entries
            // in the same order, since List equality is positional.
            return Objects.equals(this.revokeInfo, excData.revokeInfo);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(revokeInfo);
    }
}
