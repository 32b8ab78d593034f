// Stand-in for the unserved mobile-services ads SDK: plain stand-in for ConsentOpenRecord.
package com.huawei.hms.ads.tcf.db.bean;

public class ConsentOpenRecord extends com.huawei.hms.ads.tcf.db.bean.BaseRecord {
    public void setSdkVersion(java.lang.String p0) {
        
    }

    public void setTimestamp(long p0) {
        
    }

    public void setCountry(java.lang.String p0) {
        
    }

    public void setPkgName(java.lang.String p0) {
        
    }

    public java.lang.Object getTimestamp() {
        return null;
    }

    public java.lang.String getSdkVersion() {
        return null;
    }

    public java.lang.Object getPkgName() {
        return null;
    }

    public java.lang.Object getCountry() {
        return null;
    }
}
