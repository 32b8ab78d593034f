/*
 * Signing status for one agreement inside a query reply, filled by Gson through the no-argument
 * constructor from the JSON keys named on each field. It holds the agreement's identity (type,
 * country, language, branch) and its signing state (version, sign time, agreement flag, latest
 * version, need-to-sign flag). equals, hashCode and toString each read all nine fields, so a
 * change to any field changes equality.
 */
package agreement;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserSignatureStatus {
    @SerializedName("agrType")
    private int agrType;

    @SerializedName("country")
    @Nullable
    private String country;

    @SerializedName("language")
    @Nullable
    private String language;

    @SerializedName("version")
    private int version;

    @SerializedName("branchId")
    private int branchId;

    @SerializedName("signTime")
    private long signTime;

    /**
     * The JSON key "isAgree" maps onto a field named agree; isAgree and setAgree read and write
     * it, and toString prints it under the label isAgree.
     */
    @SerializedName("isAgree")
    private boolean agree;

    @SerializedName("latestVersion")
    private long latestVersion;

    @SerializedName("needSign")
    private boolean needSign;

    /**
     * Gson can build instances through this constructor, leaving any field whose key is absent at
     * null, 0 or false.
     */
    public UserSignatureStatus() {
    }

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            UserSignatureStatus excData = (UserSignatureStatus) object;
            // Primitive fields compare with == and the two strings with Objects.equals, so a null
            // country matches only another null country.
            return this.agrType == excData.agrType
                    && this.version == excData.version
                    && this.branchId == excData.branchId
                    && this.signTime == excData.signTime
                    && this.agree == excData.agree
                    && this.latestVersion == excData.latestVersion
                    && this.needSign == excData.needSign
                    && Objects.equals(this.country, excData.country)
                    && Objects.equals(this.language, excData.language);
        } else {
            return false;
        }
    }

    public long getSignTime() {
        return signTime;
    }

    public int getVersion() {
        return version;
    }

    public boolean isAgree() {
        return agree;
    }

    @Override
    public int hashCode() {
        // The values are autoboxed into an explicit array that Objects.hash combines in this
        // order. It covers the same nine fields that equals compares, so equal statuses hash
        // alike.
        return Objects.hash(new Object[]{this.agrType, this.country, this.language, this.version, this.branchId, this.signTime, this.agree, this.latestVersion, this.needSign});
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCountry(@Nullable String country) {
        this.country = country;
    }

    public void setLanguage(@Nullable String language) {
        this.language = language;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Meant for log output; a null country or language prints as null inside the quotes.
        return "UserSignatureStatus{agrType=" + this.agrType + ", country='" + this.country + '\'' + ", language='" + this.language + '\'' + ", version=" + this.version + ", branchId=" + this.branchId + ", signTime=" + this.signTime + ", isAgree=" + this.agree + ", latestVersion=" + this.latestVersion + ", needSign=" + this.needSign + '}';
    }
}
