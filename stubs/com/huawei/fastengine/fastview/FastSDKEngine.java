// Stand-in for the unserved quick-app engine SDK: plain stand-in for FastSDKEngine.
package com.huawei.fastengine.fastview;

public class FastSDKEngine {
    public static void preloadQuickApp(android.content.Context p0, java.lang.String p1) {
        
    }

    public static void launchFastAppCenterFromAppGallery(android.content.Context p0, android.os.Bundle p1) {
        
    }

    /** Hands the link to the quick-app engine (a VIEW of it in the engine's package): 0; no engine to take it: -1. */
    public static int launchFastAppByDeeplink(android.content.Context p0, java.lang.String p1, com.huawei.fastengine.fastview.FastSDKEngine.LaunchOption p2) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse(p1)).setPackage("com.huawei.fastapp").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        if (p0.getPackageManager().resolveActivity(intent, 0) == null) {
            return -1;
        }
        p0.startActivity(intent);
        return 0;
    }

    /** As above; the callback is told whether the engine took the link. */
    public static java.lang.Object launchFastAppByDeeplink(android.content.Context p0, java.lang.String p1, com.huawei.fastengine.fastview.FastSDKEngine.LaunchOption p2, com.huawei.fastengine.fastview.FastSDKEngine.LaunchCallback p3) {
        boolean launched = launchFastAppByDeeplink(p0, p1, p2) == 0;
        if (p3 != null && launched) {
            p3.onSuccess();
        } else if (p3 != null) {
            p3.onFail(-1, "no quick-app engine");
        }
        return null;
    }

    /** No quick-app engine exists here: the protocol is reported as not agreed (state 0). */
    public static void isUserAgreeProtocol(android.content.Context context, com.huawei.fastengine.fastview.FastSDKEngine.ProtocolResultListener listener) {
        if (listener != null) {
            listener.onProtocolResult(0, "quick-app engine unavailable");
        }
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

    public interface ProtocolResultListener {
        void onProtocolResult(int state, java.lang.String message);
    }
}
