// Stand-in for the unserved quick-app engine SDK: plain stand-in for FastSDKEngine.
package com.huawei.fastengine.fastview;

public class FastSDKEngine {
    public static void preloadQuickApp(android.content.Context p0, java.lang.String p1) {
        
    }

    public static void launchFastAppCenterFromAppGallery(android.content.Context p0, android.os.Bundle p1) {
        
    }

    public static int launchFastAppByDeeplink(android.content.Context p0, java.lang.String p1, com.huawei.fastengine.fastview.FastSDKEngine.LaunchOption p2) {
        return 0;
    }

    public static java.lang.Object launchFastAppByDeeplink(android.content.Context p0, java.lang.String p1, com.huawei.fastengine.fastview.FastSDKEngine.LaunchOption p2, com.huawei.fastengine.fastview.FastSDKEngine.LaunchCallback p3) {
        return null;
    }

    public static java.lang.Object isUserAgreeProtocol(android.content.Context p0, java.lang.Object p1, java.lang.Object p2) {
        return null;
    }

    public static class LaunchOption {
        public void setActionbarLockCustomize(java.lang.String p0) {
            
        }
    
        public void setActionbarLockStatus(boolean p0) {
            
        }
    
        public void setShortCutStrategy(int p0) {
            
        }
    
        public void setLatestNeed(boolean p0) {
            
        }
    }

    public static class LaunchCallback {
        public void onFail(int processCode, java.lang.String reason) {
            
        }
    
        public void onSuccess() {
            
        }
    }
}
