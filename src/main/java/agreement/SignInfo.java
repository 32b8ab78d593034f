/*
 * An AgreementInfo extended with signing details: language, an agreement flag, a need-to-sign
 * flag, two version numbers and a sign time, all mapped to JSON keys by Gson. The constructor
 * fills type, country, language and the agree flag through the two-argument parent constructor. As
 * a result branchId, needSign, latestVersion, version and signTime start at 0 or false until they
 * are set.
 */
package agreement;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SignInfo extends AgreementInfo {
    @SerializedName("language")
    @Nullable
    private String language;

    @SerializedName("needSign")
    private boolean needSign;

    @SerializedName("isAgree")
    private boolean isAgree;

    /**
     * latestVersion is a long while version is an int, so copying a latestVersion into version
     * needs a narrowing cast.
     */
    @SerializedName("latestVersion")
    private long latestVersion;

    @SerializedName("version")
    private int version;

    @SerializedName("signTime")
    private long signTime;

    public SignInfo(int agrType, String country, @Nullable String language, boolean isAgree) {
        super(agrType, country);
        this.isAgree = isAgree;
        this.language = language;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public long getSignTime() {
        return signTime;
    }

    public int getVersion() {
        return version;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setAgree(boolean isAgree) {
        this.isAgree = isAgree;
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
}
