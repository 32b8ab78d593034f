// Stand-in for the unserved mobile-services ads SDK: ConsentOpenRecord, a cached consent-open report
// (columns sdkVersion, timestamp, country, pkgName of CmpDatabase).
package com.huawei.hms.ads.tcf.db.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class ConsentOpenRecord extends BaseRecord {
    private String sdkVersion;

    private long timestamp;

    private String country;

    private String pkgName;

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

    @Override
    public ContentValues toContentValues(Context context) {
        ContentValues values = new ContentValues();
        values.put("sdkVersion", sdkVersion);
        values.put("timestamp", timestamp);
        values.put("country", country);
        values.put("pkgName", pkgName);
        return values;
    }

    @Override
    public void readFromCursor(Cursor cursor) {
        sdkVersion = readString(cursor, "sdkVersion");
        timestamp = readLong(cursor, "timestamp");
        country = readString(cursor, "country");
        pkgName = readString(cursor, "pkgName");
    }
}
