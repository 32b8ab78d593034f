// Stand-in for the unserved mobile-services ads SDK: plain stand-in for TcReportRecord.
package com.huawei.hms.ads.tcf.db.bean;

public class TcReportRecord extends com.huawei.hms.ads.tcf.db.bean.BaseRecord {
    public void setSdkVersion(java.lang.String p0) {
        
    }

    public void setTimestamp(long p0) {
        
    }

    public void setCountry(java.lang.String p0) {
        
    }

    public void setPkgName(java.lang.String p0) {
        
    }

    public void setAgreeType(int p0) {
        
    }

    public void setOaid(java.lang.String p0) {
        
    }

    public void setGaid(java.lang.String p0) {
        
    }

    public void setTcString(java.lang.String p0) {
        
    }

    public void setPurposeConsents(java.lang.String p0) {
        
    }

    public void setPurposeLegitimateInterests(java.lang.String p0) {
        
    }

    public void setSpecialFeaturesOptIns(java.lang.String p0) {
        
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

    public java.lang.Object getAgreeType() {
        return null;
    }

    public java.lang.Object getGaid() {
        return null;
    }

    public java.lang.Object getOaid() {
        return null;
    }

    public java.lang.String getPurposeConsents() {
        return null;
    }

    public java.lang.Object getPurposeLegitimateInterests() {
        return null;
    }

    public java.lang.String getTcString() {
        return null;
    }

    public java.lang.Object getSpecialFeaturesOptIns() {
        return null;
    }
}
