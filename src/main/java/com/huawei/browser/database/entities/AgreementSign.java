/*
 * A Room entity for the agreement_sign_record table, where each row is one saved snapshot of a
 * user's agreement signature status. The first constructor copies the status object's nine values
 * and adds the caller's save time. The second takes the same values directly. Room reads and
 * writes the columns through the getters and setters. Columns repeats the column names as
 * constants so query strings can refer to them.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import agreement.UserSignatureStatus;

@Entity(tableName = "agreement_sign_record")
public class AgreementSign {
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private int rowId;

    /**
     * Nullable, because it is copied unchanged from the status object, which may have no country.
     */
    @ColumnInfo(name = "country")
    @Nullable
    private String country;

    @ColumnInfo(name = "branch_id")
    private int branchId;

    @ColumnInfo(name = "is_agree")
    private boolean agreed;

    @ColumnInfo(name = "sign_time")
    private long signTime;

    /**
     * A long, while version below is an int, so the two are not interchangeable when compared or
     * copied.
     */
    @ColumnInfo(name = "latest_version")
    private long latestVersion;

    @ColumnInfo(name = "agr_type")
    private int agrType;

    @ColumnInfo(name = "language")
    @Nullable
    private String language;

    @ColumnInfo(name = "need_sign")
    private boolean needSign;

    @ColumnInfo(name = "version")
    private int version;

    /**
     * When this record was saved locally, supplied by the caller. It is separate from signTime,
     * which comes from the status object.
     */
    @ColumnInfo(name = "save_timestamp")
    private long saveTimestamp;

    /**
     * Calls nine getters on userSignatureStatus directly, so a null status throws
     * NullPointerException before anything is stored. No value is changed on the way in; for
     * example, getBranchId() of 3 becomes branchId 3, and timeStamp becomes saveTimestamp.
     */
    public AgreementSign(UserSignatureStatus userSignatureStatus, long timeStamp) {
        this.country = userSignatureStatus.getCountry();
        this.branchId = userSignatureStatus.getBranchId();
        this.agreed = userSignatureStatus.isAgree();
        this.signTime = userSignatureStatus.getSignTime();
        this.latestVersion = userSignatureStatus.getLatestVersion();
        this.agrType = userSignatureStatus.getAgrType();
        this.language = userSignatureStatus.getLanguage();
        this.needSign = userSignatureStatus.isNeedSign();
        this.version = userSignatureStatus.getVersion();
        this.saveTimestamp = timeStamp;
    }

    /**
     * Takes the same values one by one. Each parameter is named after the field it fills;
     * the id stays 0 for Room to assign.
     */
    public AgreementSign(String country, int branchId, boolean agreed,
            long signTime, long latestVersion, int agrType, String language,
            boolean needSign, int version, long saveTimestamp) {
        this.country = country;
        this.branchId = branchId;
        this.agreed = agreed;
        this.signTime = signTime;
        this.latestVersion = latestVersion;
        this.agrType = agrType;
        this.language = language;
        this.needSign = needSign;
        this.version = version;
        this.saveTimestamp = saveTimestamp;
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

    public int getRowId() {
        return rowId;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public long getSaveTimestamp() {
        return saveTimestamp;
    }

    public long getSignTime() {
        return signTime;
    }

    public int getVersion() {
        return version;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCountry(@Nullable String country) {
        this.country = country;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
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

    public void setSaveTimestamp(long saveTimestamp) {
        this.saveTimestamp = saveTimestamp;
    }

    /**
     * Prints every column, including the id. The agreed flag is labelled "isAgree" to match its
     * column name rather than the field name.
     */
    @Override
    public String toString() {
        return "AgreementSign{"
                + "id=" + rowId
                + ", country='" + country + '\''
                + ", branchId=" + branchId
                + ", isAgree=" + agreed
                + ", signTime=" + signTime
                + ", latestVersion=" + latestVersion
                + ", agrType=" + agrType
                + ", language='" + language + '\''
                + ", needSign=" + needSign
                + ", version=" + version
                + ", saveTimestamp=" + saveTimestamp
                + '}';
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public interface Columns {
        String ID = "id";
        String COUNTRY = "country";
        String BRANCH_ID = "branch_id";
        String IS_AGREE = "is_agree";
        String SIGN_TIME = "sign_time";
        String LATEST_VERSION = "latest_version";
        String AGR_TYPE = "agr_type";
        String LANGUAGE = "language";
        String NEED_SIGN = "need_sign";
        String VERSION = "version";
        String SAVE_TIMESTAMP = "save_timestamp";
    }
}
