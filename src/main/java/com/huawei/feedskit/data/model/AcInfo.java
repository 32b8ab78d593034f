/*
 * Holds a Gson-mapped set of ac string fields plus a masterDoc flag, with string constants for
 * some acDtype values and one cert type. The only constructor copies every field from another
 * instance, or leaves all strings null and masterDoc false when given null. Each field has a
 * getter and a setter. toString lists all eleven fields for logging.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AcInfo {
    /**
     * Kept as strings because acDtype is a string field, so compare them with equals against
     * getAcDType, not numerically.
     */
    public static final String AC_DTYPE_CAROUSEL_CARD = "90";
    public static final String AC_DTYPE_DOC_LIST = "80";
    public static final String AC_DTYPE_BIG_VERTICAL_CARD = "100";
    public static final String AC_DTYPE_SOURCE_FOLLOW_LIST = "82";

    /**
     * String constant for a cert type, in the same string form as the other constants.
     */
    public static final String CERT_TYPE_BLUE_V = "1";

    @SerializedName("acUuid")
    @Nullable
    private String acUuid;

    @SerializedName("acTitle")
    @Nullable
    private String acTitle;

    @SerializedName("acLogo")
    @Nullable
    private String acLogo;

    @SerializedName("acDtype")
    @Nullable
    private String acDType;

    @SerializedName("acStyleId")
    @Nullable
    private String acStyleId;

    @SerializedName("acExtInfo")
    @Nullable
    private String acExtInfo;

    @SerializedName("acTraceInfo")
    @Nullable
    private String acTraceInfo;

    @SerializedName("acDetailPath")
    @Nullable
    private String acDetailPath;

    /**
     * Primitive, so an absent key or a null source in the copy constructor leaves it false.
     */
    @SerializedName("masterDoc")
    private boolean masterDoc;

    @SerializedName("acLogoCertDtype")
    @Nullable
    private String acLogoCertDtype;

    @SerializedName("acType")
    @Nullable
    private String acType;

    /**
     * Every instance must go through this constructor, since no no-argument one is declared. new
     * AcInfo(null) is the way to get an empty object.
     */
    public AcInfo(@Nullable AcInfo acInfo) {
        // A null source returns early, leaving the Java defaults: null strings and false for
        // masterDoc.
        if (acInfo == null) {
            return;
        }
        // Copies field references one by one. String values are immutable, so later setter calls
        // on either object do not affect the other.
        this.acUuid = acInfo.acUuid;
        this.acTitle = acInfo.acTitle;
        this.acLogo = acInfo.acLogo;
        this.acDType = acInfo.acDType;
        this.acStyleId = acInfo.acStyleId;
        this.acExtInfo = acInfo.acExtInfo;
        this.acTraceInfo = acInfo.acTraceInfo;
        this.acDetailPath = acInfo.acDetailPath;
        this.masterDoc = acInfo.masterDoc;
        this.acLogoCertDtype = acInfo.acLogoCertDtype;
        this.acType = acInfo.acType;
    }

    @Nullable
    public String getAcDType() {
        return acDType;
    }

    @Nullable
    public String getAcDetailPath() {
        return acDetailPath;
    }

    @Nullable
    public String getAcExtInfo() {
        return acExtInfo;
    }

    @Nullable
    public String getAcLogo() {
        return acLogo;
    }

    @Nullable
    public String getAcLogoCertDtype() {
        return acLogoCertDtype;
    }

    @Nullable
    public String getAcStyleId() {
        return acStyleId;
    }

    @Nullable
    public String getAcTitle() {
        return acTitle;
    }

    @Nullable
    public String getAcTraceInfo() {
        return acTraceInfo;
    }

    @Nullable
    public String getAcType() {
        return acType;
    }

    @Nullable
    public String getAcUuid() {
        return acUuid;
    }

    public boolean isMasterDoc() {
        return masterDoc;
    }

    public void setAcDetailPath(String acDetailPath) {
        this.acDetailPath = acDetailPath;
    }

    public void setAcDtype(String acDType) {
        this.acDType = acDType;
    }

    public void setAcExtInfo(String acExtInfo) {
        this.acExtInfo = acExtInfo;
    }

    public void setAcLogo(String acLogo) {
        this.acLogo = acLogo;
    }

    public void setAcLogoCertDtype(String acLogoCertDtype) {
        this.acLogoCertDtype = acLogoCertDtype;
    }

    public void setAcStyleId(String acStyleId) {
        this.acStyleId = acStyleId;
    }

    public void setAcTitle(String acTitle) {
        this.acTitle = acTitle;
    }

    public void setAcTraceInfo(String acTraceInfo) {
        this.acTraceInfo = acTraceInfo;
    }

    /**
     * The annotation marks null as allowed here. The other setters assign whatever they are given
     * in the same way.
     */
    public void setAcType(@Nullable String acType) {
        this.acType = acType;
    }

    public void setAcUuid(String acUuid) {
        this.acUuid = acUuid;
    }

    public void setMasterDoc(boolean masterDoc) {
        this.masterDoc = masterDoc;
    }

    @Override
    public String toString() {
        // String fields up to acDetailPath are wrapped in single quotes, so a null prints as
        // 'null'. masterDoc, acLogoCertDtype and acType are unquoted and use the " = " spacing for
        // the last two. For example, an empty instance ends with masterDoc=false, acLogoCertDtype
        // = null, acType = null}.
        return "AcInfo{"
                + "acUuid='"
                + acUuid
                + '\''
                + ", acTitle='"
                + acTitle
                + '\''
                + ", acLogo='"
                + acLogo
                + '\''
                + ", acDtype='"
                + acDType
                + '\''
                + ", acStyleId='"
                + acStyleId
                + '\''
                + ", acExtInfo='"
                + acExtInfo
                + '\''
                + ", acTraceInfo='"
                + acTraceInfo
                + '\''
                + ", acDetailPath='"
                + acDetailPath
                + '\''
                + ", masterDoc="
                + masterDoc
                + ", acLogoCertDtype = "
                + acLogoCertDtype
                + ", acType = "
                + acType
                + '}';
    }
}
