// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AppDownloadListener.
package com.huawei.openalliance.ad.inter.listeners;

public class AppDownloadListener {
    public void onDownloadProgress(com.huawei.openalliance.ad.inter.data.AppInfo appInfo, int progress) {
        
    }

    public void onStatusChanged(com.huawei.openalliance.ad.download.app.AppStatus appStatus, com.huawei.openalliance.ad.inter.data.AppInfo appInfo) {
        
    }

    public void onUserCancel(com.huawei.openalliance.ad.inter.data.AppInfo appInfo) {
        
    }

    public void onAppOpen(com.huawei.openalliance.ad.inter.data.AppInfo appInfo) {
        
    }

    public void onAppOpen(java.lang.String packageName) {
        
    }
}
