// Stand-in for the unserved quick-app engine SDK: plain stand-in for FastSDKEngine.
package com.huawei.fastengine.fastview;

public class FastSDKEngine {
    public static void preloadQuickApp(android.content.Context p0, java.lang.String p1) {
        
    }

    public static void launchFastAppCenterFromAppGallery(android.content.Context p0, android.os.Bundle p1) {
        
    }

    /** No quick-app engine here: nothing is launched, so the answer is a failure (-1). */
    public static int launchFastAppByDeeplink(android.content.Context p0, java.lang.String p1, com.huawei.fastengine.fastview.FastSDKEngine.LaunchOption p2) {
        return -1;
    }

    /** No quick-app engine here: the callback is told the launch failed. */
    public static java.lang.Object launchFastAppByDeeplink(android.content.Context p0, java.lang.String p1, com.huawei.fastengine.fastview.FastSDKEngine.LaunchOption p2, com.huawei.fastengine.fastview.FastSDKEngine.LaunchCallback p3) {
        if (p3 != null) {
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
