// Stand-in for the unserved quick-app engine SDK: plain stand-in for OpenFastAppEngine.
package com.huawei.fastengine.fastview;

public class OpenFastAppEngine {
    public static com.huawei.openalliance.ad.inter.IHiAd getInstance() {
        return null;
    }
}
