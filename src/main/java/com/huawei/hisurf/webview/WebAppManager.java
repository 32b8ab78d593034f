package com.huawei.hisurf.webview;

import android.graphics.Bitmap;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Web app (PWA) installation: the manifest data the engine reads from a page, and the answers to
 * its install requests.
 */
@Api
public class WebAppManager {
    /**
     * A page's web app manifest. Plain fields, filled by the engine.
     */
    public static class AppInfo {
        public String manifestUrl;
        public String startUrl;
        public String scope;
        public String name;
        public String shortName;
        public String description;
        public String iconUrl;
        public Bitmap icon;
        public boolean isIconAdaptive;
        public String screenshotUrl;
        public String displayMode;
        public String orientation;
        public long themeColor;
        public long backgroundColor;
        public String hostApp;
        public String[] friendScopes;
        public boolean allowOpenNewWindow;
    }

    /**
     * How the engine proposes the installation.
     */
    public enum PromptType {
        BANNER, MENU
    }

    /**
     * The user's answer to an install request.
     */
    public enum RequestResult {
        USER_INSTALL, USER_REREJECT, USER_NO_OP
    }

    /**
     * Whether and how a web app is installed.
     */
    public enum InstalledResult {
        UNKNOWN, NO_INSTALL, SHORTCUT_INSTALL, APK_INSTALL
    }
}
