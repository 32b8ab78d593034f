// Stand-in for the unserved mobile-services ads SDK: plain stand-in for BaseRecord.
package com.huawei.hms.ads.tcf.db.bean;

public class BaseRecord {
    public android.content.ContentValues toContentValues(android.content.Context context) {
        return new android.content.ContentValues();
    }
}
