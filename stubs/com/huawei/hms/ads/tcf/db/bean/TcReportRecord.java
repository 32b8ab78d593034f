// Stand-in for the unserved HMS ads SDK: plain stand-in for TcReportRecord.
package com.huawei.hms.ads.tcf.db.bean;

public class TcReportRecord {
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

    public void getTimestamp() {
        
    }

    public java.lang.String getSdkVersion() {
        return null;
    }

    public void getPkgName() {
        
    }

    public void getCountry() {
        
    }

    public void getAgreeType() {
        
    }

    public void getGaid() {
        
    }

    public void getOaid() {
        
    }

    public java.lang.String getPurposeConsents() {
        return null;
    }

    public void getPurposeLegitimateInterests() {
        
    }

    public java.lang.String getTcString() {
        return null;
    }

    public void getSpecialFeaturesOptIns() {
        
    }
}
