// Stand-in for the unserved mobile-services GRS (service-address routing) SDK: plain stand-in for GrsBaseInfo.
package com.huawei.hms.framework.network.grs;

/**
 * Setters drop their values and every getter gives null, unlike the SDK's GrsBaseInfo, which keeps
 * each value set and returns it.
 */
public class GrsBaseInfo {
    public void setAppName(java.lang.String p0) {
        
    }

    public void setSerCountry(java.lang.String p0) {
        
    }

    public void setCountrySource(java.lang.String p0) {
        
    }

    public java.lang.Object getAndroidVersion() {
        return null;
    }

    public java.lang.CharSequence getAppName() {
        return null;
    }

    public java.lang.Object getDeviceModel() {
        return null;
    }

    public java.lang.Object getIssueCountry() {
        return null;
    }

    public java.lang.Object getRegCountry() {
        return null;
    }

    public java.lang.Object getRomVersion() {
        return null;
    }

    public java.lang.Object getSerCountry() {
        return null;
    }

    public java.lang.Object getUid() {
        return null;
    }

    public java.lang.Object getVersionName() {
        return null;
    }

    public void setAndroidVersion(java.lang.String p0) {
        
    }

    public void setDeviceModel(java.lang.String p0) {
        
    }

    public void setRomVersion(java.lang.String p0) {
        
    }

    public void setSerCountry(java.lang.Object p0) {
        
    }

    public void setVersionName(java.lang.String p0) {
        
    }

    public void setIssueCountry(java.lang.String p0) {
        
    }

    public void setRegCountry(java.lang.String p0) {
        
    }

    public void setUid(java.lang.String p0) {
        
    }
}
