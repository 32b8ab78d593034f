/*
 * Immutable record of a package install outcome: a result code and a package name, plus optional
 * package info, install status, version name and version code. The short constructor leaves each
 * optional part empty.
 */
package com.huawei.browser;

import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PackageInstallResult {
    private final int resultCode;
    @NonNull
    private final String packageName;
    @Nullable
    private final PackageInfo packageInfo;
    private final int installStatus;
    @Nullable
    private final String versionName;
    @Nullable
    private final Integer versionCode;

    /**
     * constructor.
     *
     * @param resultCode resultCode
     * @param packageName packageName
     */
    public PackageInstallResult(int resultCode, @NonNull String packageName) {
        // Delegates to the full constructor with install status 0 and null package info, version
        // name and version code, so callers must null-check those getters.
        this(resultCode, packageName, null, 0, null, null);
    }

    public int getInstallStatus() {
        return installStatus;
    }

    @Nullable
    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Nullable
    public Integer getVersionCode() {
        return versionCode;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }

    /**
     * constructor.
     *
     * @param resultCode resultCode
     * @param packageName packageName
     * @param packageInfo packageInfo
     * @param installStatus installStatus
     * @param versionName versionName
     * @param versionCode versionCode
     */
    public PackageInstallResult(int resultCode, @NonNull String packageName,
        @Nullable PackageInfo packageInfo, int installStatus, @Nullable String versionName,
        @Nullable Integer versionCode) {
        this.resultCode = resultCode;
        this.packageName = packageName;
        this.packageInfo = packageInfo;
        this.installStatus = installStatus;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }
}
