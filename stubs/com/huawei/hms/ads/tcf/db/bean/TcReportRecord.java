// Stand-in for the unserved mobile-services ads SDK: TcReportRecord, a cached TC string report
// (the TcReportRecord columns of CmpDatabase).
package com.huawei.hms.ads.tcf.db.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class TcReportRecord extends BaseRecord {
    private String sdkVersion;

    private long timestamp;

    private String country;

    private String pkgName;

    private int agreeType;

    private String oaid;

    private String gaid;

    private String tcString;

    private String purposeConsents;

    private String purposeLegitimateInterests;

    private String specialFeaturesOptIns;

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setAgreeType(int agreeType) {
        this.agreeType = agreeType;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setTcString(String tcString) {
        this.tcString = tcString;
    }

    public void setPurposeConsents(String purposeConsents) {
        this.purposeConsents = purposeConsents;
    }

    public void setPurposeLegitimateInterests(String purposeLegitimateInterests) {
        this.purposeLegitimateInterests = purposeLegitimateInterests;
    }

    public void setSpecialFeaturesOptIns(String specialFeaturesOptIns) {
        this.specialFeaturesOptIns = specialFeaturesOptIns;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getCountry() {
        return country;
    }

    public int getAgreeType() {
        return agreeType;
    }

    public String getGaid() {
        return gaid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getPurposeConsents() {
        return purposeConsents;
    }

    public String getPurposeLegitimateInterests() {
        return purposeLegitimateInterests;
    }

    public String getTcString() {
        return tcString;
    }

    public String getSpecialFeaturesOptIns() {
        return specialFeaturesOptIns;
    }

    @Override
    public ContentValues toContentValues(Context context) {
        ContentValues values = new ContentValues();
        values.put("sdkVersion", sdkVersion);
        values.put("timestamp", timestamp);
        values.put("country", country);
        values.put("pkgName", pkgName);
        values.put("agreeType", agreeType);
        values.put("oaid", oaid);
        values.put("gaid", gaid);
        values.put("tcString", tcString);
        values.put("purposeConsents", purposeConsents);
        values.put("purposeLegitimateInterests", purposeLegitimateInterests);
        values.put("specialFeaturesOptIns", specialFeaturesOptIns);
        return values;
    }

    @Override
    public void readFromCursor(Cursor cursor) {
        sdkVersion = readString(cursor, "sdkVersion");
        timestamp = readLong(cursor, "timestamp");
        country = readString(cursor, "country");
        pkgName = readString(cursor, "pkgName");
        agreeType = (int) readLong(cursor, "agreeType");
        oaid = readString(cursor, "oaid");
        gaid = readString(cursor, "gaid");
        tcString = readString(cursor, "tcString");
        purposeConsents = readString(cursor, "purposeConsents");
        purposeLegitimateInterests = readString(cursor, "purposeLegitimateInterests");
        specialFeaturesOptIns = readString(cursor, "specialFeaturesOptIns");
    }
}
