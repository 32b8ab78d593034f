/*
 * Holds what is known about one pending app install: the consent URI, the callback to notify, and
 * an optional task id and package name. The two-argument constructor sets the URI and callback,
 * and the three- and four-argument ones build on it. Any field a constructor does not set stays
 * null, and the getters return the fields as stored.
 */
package com.huawei.feedskit.install.model;

import androidx.annotation.Nullable;

/**
 * app install task info
 */
public class AppInstallTaskInfo {
    /**
     * consentUri
     */
    @Nullable
    String consentUri;

    /**
     * callback
     */
    @Nullable
    AppInstallCallback callback;

    /**
     * taskId
     */
    @Nullable
    String taskId;

    /**
     * pkgName
     */
    @Nullable
    String pkgName;

    /**
     * Hands consentUri and callback to the two-argument constructor, then sets taskId; pkgName
     * stays null.
     */
    public AppInstallTaskInfo(@Nullable String taskId, @Nullable String consentUri,
        @Nullable AppInstallCallback callback) {
        this(consentUri, callback);
        this.taskId = taskId;
    }

    public AppInstallTaskInfo(@Nullable String taskId, @Nullable String consentUri,
        @Nullable AppInstallCallback callback, @Nullable String pkgName) {
        this(taskId, consentUri, callback);
        this.taskId = taskId;
        this.pkgName = pkgName;
    }

    public AppInstallTaskInfo(@Nullable String consentUri, @Nullable AppInstallCallback callback) {
        this.consentUri = consentUri;
        this.callback = callback;
    }

    @Nullable
    public AppInstallCallback getCallback() {
        return callback;
    }

    @Nullable
    public String getConsentUri() {
        return consentUri;
    }

    @Nullable
    public String getPkgName() {
        return pkgName;
    }

    @Nullable
    public String getTaskId() {
        return taskId;
    }
}
