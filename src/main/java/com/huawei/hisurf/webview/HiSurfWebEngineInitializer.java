/*
 * The public entry point for starting the web engine and querying its state and version. It is
 * backed by one static WebEngineHelper that the package's other classes share through getHelper.
 * initWebEngine forwards the context, parameter Bundle and callback to the helper; the INIT_KEY_
 * constants name Bundle keys, and the int constants supply values for them. The version queries
 * return 0 or null until the helper reports the engine ready, while the SDK version methods return
 * fixed values.
 */
package com.huawei.hisurf.webview;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class HiSurfWebEngineInitializer {

    public static final String INIT_KEY_CORE_CRASH_DIR = "core_crash_dir";
    public static final String INIT_KEY_MULTI_PROCESS_MODE = "process_mode";
    public static final String INIT_KEY_NATIVE_LIB_DIR = "native_lib_dir";
    public static final String INIT_KEY_RENDER_PROCESS_LIMIT = "render_process_limit";
    public static final String INIT_KEY_RUN_MODE = "run_mode";
    public static final String INIT_KEY_SDK_SELECTION_CHAIN = "sdk_selection_chain";
    public static final int MULTI_PROCESS_MODE_ISOLATE = 2;
    public static final int MULTI_PROCESS_MODE_NONE = 0;
    public static final int MULTI_PROCESS_MODE_NORMAL = 1;
    public static final int RUN_MODE_DEVELOP = 0;
    public static final int RUN_MODE_RELEASE = 1;
    public static final int SDK_POLICY_BROWSER_SYSWEBVIEW = 3;
    public static final int SDK_POLICY_SELF_BROWSER_SYSWEBVIEW = 0;
    public static final int SDK_POLICY_SELF_SYSWEBVIEW = 1;
    public static final int SDK_POLICY_SYSWEBVIEW = 2;
    /**
     * Volatile so the double-checked locking in instance() publishes a fully built object.
     */
    private static volatile HiSurfWebEngineInitializer instance = null;
    /**
     * Created when the class loads and shared by every caller of getHelper, whether or not
     * instance() has ever been called.
     */
    private static WebEngineHelper helper = new WebEngineHelper();

    private HiSurfWebEngineInitializer() {
    }

    public static HiSurfWebEngineInitializer instance() {
        if (instance == null) {
            synchronized (HiSurfWebEngineInitializer.class) {
                if (instance == null) {
                    instance = new HiSurfWebEngineInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Package-private, so only classes in this package, such as GeolocationPermissions and
     * HiSurfUrlFormatter, can reach the helper.
     */
    static WebEngineHelper getHelper() {
        return helper;
    }

    public static SharingFilesGetter getSharingFilesGetter(Context context) {
        return WebEngineHelper.getSharingFilesGetter(context);
    }

    public boolean isWebEngineReady() {
        return helper.isWebEngineReady();
    }

    /**
     * 0 also serves as the answer while the engine is not ready.
     */
    public int getVersionCode() {
        if (!isWebEngineReady()) {
            return 0;
        }
        return helper.getVersionCode();
    }

    /**
     * null also serves as the answer while the engine is not ready.
     */
    public String getVersionName() {
        if (!isWebEngineReady()) {
            return null;
        }
        return helper.getVersionName();
    }

    public void initWebEngine(Context context, Bundle params, HiSurfInitCallback callback) {
        helper.initWebEngine(context, params, callback);
    }

    /**
     * A constant that never consults the helper, unlike getVersionCode and getVersionName.
     */
    public int getSdkVersionCode() {
        return 1;
    }

    public String getSdkVersionName() {
        return "1.0.0";
    }
}
