/*
 * Holds one agreement key that is sent to or read from the server as JSON, with Gson mapping each
 * field to the key named in its annotation. SignInfo and VersionInfo extend it to carry signing
 * and version data on the same three keys.
 */
package agreement;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AgreementInfo {
    @SerializedName("agrType")
    private int agrType;

    @SerializedName("branchId")
    private int branchId;

    @SerializedName("country")
    @Nullable
    private String country;

    public AgreementInfo(int agrType, String country, int branchId) {
        this.country = country;
        this.branchId = branchId;
        this.agrType = agrType;
    }


    /**
     * branchId is not assigned here, so it keeps the int default 0 until setBranchId is called.
     */
    public AgreementInfo(int agrType, @Nullable String country) {
        this.country = country;
        this.agrType = agrType;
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

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCountry(@Nullable String country) {
        this.country = country;
    }
}
