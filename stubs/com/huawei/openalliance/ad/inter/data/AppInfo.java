// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AppInfo.
package com.huawei.openalliance.ad.inter.data;

/**
 * Every getter here gives null or 0, whereas the SDK's AppInfo carries the advertised app's data.
 */
public class AppInfo {
    public java.lang.String getUniqueId() {
        return null;
    }

    public java.lang.String getAppName() {
        return null;
    }

    public java.lang.String getPackageName() {
        return null;
    }

    public java.lang.String getIconUrl() {
        return null;
    }

    public long getFileSize() {
        return 0;
    }

    public void showPermissionPageInWeb(android.app.Activity p0) {
        
    }

    public void showPrivacyPolicyInWeb(android.app.Activity p0) {
        
    }

    public java.lang.String getIntentUri() {
        return null;
    }
}
