// Stand-in for the unserved quick-app engine SDK: plain stand-in for PreloadManager.
package com.huawei.fastengine.fastview.preload;

public class PreloadManager {
    public static com.huawei.fastengine.fastview.preload.PreloadManager getInstance() {
        return new com.huawei.fastengine.fastview.preload.PreloadManager();
    }

    public java.lang.Object releasePreloadManagerRes() {
        return null;
    }
}
