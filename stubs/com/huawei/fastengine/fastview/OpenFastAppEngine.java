// Stand-in for the unserved quick-app engine SDK: plain stand-in for OpenFastAppEngine.
package com.huawei.fastengine.fastview;

public class OpenFastAppEngine {
    public static com.huawei.fastengine.fastview.OpenFastAppEngine getInstance() {
        return new com.huawei.fastengine.fastview.OpenFastAppEngine();
    }

    public java.lang.Object unbindService() {
        return null;
    }
}
