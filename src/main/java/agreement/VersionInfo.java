/*
 * An AgreementInfo extended with a latest version number, built from type and country through the
 * two-argument parent constructor, so branchId starts at 0. Unlike its parent, it defines value
 * equality over branchId, latestVersion, agrType and country, reading the inherited fields through
 * their getters. hashCode and toString use the same four values.
 */
package agreement;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class VersionInfo extends AgreementInfo {
    @SerializedName("latestVersion")
    private long latestVersion;

    public VersionInfo( int agrType, @Nullable String country,long latestVersion) {
        super(agrType,country);
        this.latestVersion = latestVersion;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null || this.getClass() != object.getClass()) {
            return false;
        } else {
            VersionInfo excData = (VersionInfo) object;
            // For example, two instances with agrType 1, country "CN", branchId 0 and
            // latestVersion 3 are equal; changing either latestVersion to 4 makes them differ.
            return this.getBranchId() == excData.getBranchId() &&
                    this.latestVersion == excData.latestVersion &&
                    this.getAgrType() == excData.getAgrType() &&
                    Objects.equals(this.getCountry(), excData.getCountry());
        }
    }

    public long getLatestVersion() {
        return this.latestVersion;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getCountry(), this.getBranchId(), this.latestVersion, this.getAgrType());
    }

    @Override
    public String toString() {
        return "VersionInfo{country='" + this.getCountry() + '\'' + ", branchId=" + this.getBranchId() + ", latestVersion=" + this.latestVersion + ", agrType=" + this.getAgrType() + '}';
    }
}
