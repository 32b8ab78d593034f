package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.AdBlockClient;

/**
 * The engine core's ad blocker. Only a loaded engine core hands out instances; this build has
 * none.
 */
public abstract class HwAdBlockManager {
    public abstract void setAdBlockClient(AdBlockClient client);

    public abstract void setEasyListRulesPath(String path, String version);

    public abstract void updateEasyListRules();

    public abstract void removeManuallyBlockAdRules();
}
