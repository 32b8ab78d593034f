// Stand-in for the unserved ads (PPS) SDK: plain stand-in for HiAd.
package com.huawei.openalliance.ad.inter;

public class HiAd {
    public static com.huawei.openalliance.ad.inter.HiAd getInstance(android.content.Context p0) {
        return new com.huawei.openalliance.ad.inter.HiAd();
    }

    public void initLog(boolean p0, int p1) {
        
    }

    public void enableUserInfo(boolean p0) {
        
    }

    public void initGrs(java.lang.String p0) {
        
    }

    public void notifyUiModeChange(int p0) {
        
    }

    public void setVideoAutoPlayNet(int p0) {
        
    }

    public java.lang.Object setExtensionActionListener(java.lang.Object p0) {
        return null;
    }

    public java.lang.Object getAppDownloadManager() {
        return null;
    }
}
