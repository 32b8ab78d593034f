// Stand-in for the unserved quick-app engine SDK: plain stand-in for PreloadManager.
package com.huawei.fastengine.fastview.preload;

public class PreloadManager {
    public static com.huawei.openalliance.ad.inter.IHiAd getInstance() {
        return null;
    }
}
