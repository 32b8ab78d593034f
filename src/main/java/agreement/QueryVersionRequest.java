/*
 * Request body for a version query that holds only a list of agreement keys, which Gson writes
 * under "agrInfo"; equality, hashing and toString all delegate to that list.
 */
package agreement;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 查询版本请求参数
 */
public class QueryVersionRequest {
    @SerializedName("agrInfo")
    private List<AgreementInfo> agrInfo;

    public QueryVersionRequest(List<AgreementInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }

    public List<AgreementInfo> getAgrInfo() {
        return agrInfo;
    }

    public void setAgrInfo(List<AgreementInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            QueryVersionRequest excData = (QueryVersionRequest) object;
            // Two requests are equal when both lists are null, or when both hold equal elements in
            // the same order.
            return Objects.equals(this.agrInfo, excData.agrInfo);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Objects.hash over a single null list gives 31, so a request with a null list still
        // hashes consistently with equals.
        return Objects.hash(agrInfo);
    }

    @Override
    public String toString() {
        return "QueryVersionRequest{" +
                "agrInfo=" + agrInfo +
                '}';
    }
}
