package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Report records of web app shortcuts: install, user action and open events.
 */
public class ShortcutInstallModel {
    /**
     * A shortcut install or user action event. Fields left unset are sent as their defaults.
     */
    public static class ShortcutInstallEvent {
        @SerializedName("userAction")
        private int userAction;

        @SerializedName("installType")
        private int installType;

        @SerializedName("installResult")
        private int installResult;

        @SerializedName("url")
        @Nullable
        private String url;

        public void setUserAction(int userAction) {
            this.userAction = userAction;
        }

        public void setInstallType(int installType) {
            this.installType = installType;
        }

        public void setInstallResult(int installResult) {
            this.installResult = installResult;
        }

        public void setUrl(@Nullable String url) {
            this.url = url;
        }
    }

    /**
     * An open of a web app site with its url.
     */
    public static class UrlReport {
        @SerializedName("url")
        @Nullable
        private String url;

        public void setUrl(@Nullable String url) {
            this.url = url;
        }
    }

    /**
     * An open of a PWA site: its url and whether it opened as a web app ("1") or not ("0").
     */
    public static class PwaOpenReport {
        @SerializedName("url")
        @Nullable
        private String url;

        @SerializedName("pwaMode")
        private String pwaMode;

        public void setUrl(@Nullable String url) {
            this.url = url;
        }

        public void setPwaMode(String pwaMode) {
            this.pwaMode = pwaMode;
        }
    }
}
