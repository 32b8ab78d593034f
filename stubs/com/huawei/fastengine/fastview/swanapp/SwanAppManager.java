// Stand-in for the unserved quick-app engine SDK: plain stand-in for SwanAppManager.
package com.huawei.fastengine.fastview.swanapp;

public class SwanAppManager {
    public static com.huawei.fastengine.fastview.swanapp.SwanAppManager getInstance() {
        return new com.huawei.fastengine.fastview.swanapp.SwanAppManager();
    }

    public java.lang.Object getSwanSearchMsg(android.content.Context p0, com.huawei.fastengine.fastview.swanapp.SwanSearchMsgCallback p1) {
        return null;
    }

    public void launchSwanAppByDeeplink(android.app.Activity p0, java.lang.String p1) {
        
    }
}
