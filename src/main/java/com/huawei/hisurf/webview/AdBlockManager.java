package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.HwAdBlockManager;

/**
 * Ad blocking setup: the host's AdBlockClient and the EasyList rule file. The engine does the
 * blocking, so each call goes to the engine's ad blocker when the engine is up; the system
 * WebView blocks nothing and the calls then do nothing.
 */
@Api
public final class AdBlockManager {
    private static volatile AdBlockManager instance;

    private AdBlockManager() {
    }

    public static AdBlockManager getInstance() {
        if (instance == null) {
            synchronized (AdBlockManager.class) {
                if (instance == null) {
                    instance = new AdBlockManager();
                }
            }
        }
        return instance;
    }

    private static HwAdBlockManager engine() {
        WebEngineHelper helper = HiSurfWebEngineInitializer.getHelper();
        return helper.isWebEngineInitSuccessful() ? helper.getHwAdBlockManager() : null;
    }

    public synchronized void setAdBlockClient(AdBlockClient client) {
        HwAdBlockManager engine = engine();
        if (engine != null) {
            engine.setAdBlockClient(client);
        }
    }

    /**
     * @param path the EasyList rule file
     * @param version the rule file's version
     */
    public synchronized void setEasyListRulesPath(String path, String version) {
        HwAdBlockManager engine = engine();
        if (engine != null) {
            engine.setEasyListRulesPath(path, version);
        }
    }

    /**
     * Makes the engine (re)load the rule file last set.
     */
    public synchronized void updateEasyListRules() {
        HwAdBlockManager engine = engine();
        if (engine != null) {
            engine.updateEasyListRules();
        }
    }

    public synchronized void removeManuallyBlockAdRules() {
        HwAdBlockManager engine = engine();
        if (engine != null) {
            engine.removeManuallyBlockAdRules();
        }
    }
}
