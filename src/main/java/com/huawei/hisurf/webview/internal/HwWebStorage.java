package com.huawei.hisurf.webview.internal;

import java.util.List;

/**
 * The engine core's web storage. Only a loaded engine core hands out instances; this build has
 * none, so WebStorage serves its calls from the platform WebStorage.
 */
public abstract class HwWebStorage implements IHwWebStorage {
    /**
     * Deletes the web storage of the given origins only.
     */
    public abstract void deleteAllDataExt(List<String> origins);
}
