// Stand-in for the unserved quick-app SDK: plain stand-in for PwaManifestBean.
package com.huawei.fastapp.app.pwa.bean;

public class PwaManifestBean {
    public void setManifestUrl(java.lang.String p0) {
        
    }

    public void setWebPageUrl(java.lang.String p0) {
        
    }

    public java.lang.String getIcons() {
        return null;
    }

    public void setIconUrl(java.lang.String p0) {
        
    }

    public void setIcon(java.lang.String p0) {
        
    }

    public void setManifestJsonString(java.lang.String p0) {
        
    }

    public void setStartUrl(java.lang.String p0) {
        
    }

    public void setDescription(java.lang.String p0) {
        
    }

    public void setScope(java.lang.String p0) {
        
    }

    public void setDisplayMode(java.lang.String p0) {
        
    }

    public void setScreenshot(java.lang.String p0) {
        
    }

    public void setOrientation(java.lang.String p0) {
        
    }

    public void setThemeColor(java.lang.String p0) {
        
    }

    public void setBackgroundColor(java.lang.String p0) {
        
    }

    public void setIcons(java.lang.String p0) {
        
    }

    public void setName(java.lang.String p0) {
        
    }

    public void setShortName(java.lang.String p0) {
        
    }

    public java.lang.String getManifestUrl() {
        return null;
    }
}
