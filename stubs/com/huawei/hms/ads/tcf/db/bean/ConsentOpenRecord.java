// Stand-in for the unserved HMS ads SDK: plain stand-in for ConsentOpenRecord.
package com.huawei.hms.ads.tcf.db.bean;

public class ConsentOpenRecord {
    public void setSdkVersion(java.lang.String p0) {
        
    }

    public void setTimestamp(long p0) {
        
    }

    public void setCountry(java.lang.String p0) {
        
    }

    public void setPkgName(java.lang.String p0) {
        
    }

    public void getTimestamp() {
        
    }

    public java.lang.String getSdkVersion() {
        return null;
    }

    public void getPkgName() {
        
    }

    public void getCountry() {
        
    }
}
