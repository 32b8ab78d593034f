/*
 * Pairs an app code with a package name. Gson serializes it under the keys appCode and pkgName for
 * storage in AppItemManager. Equality, hashing and ordering all depend on the package name alone.
 */
package com.huawei.browser.appcheck;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 应用侦测实体类
 *
 */
public class AppItem implements Comparable<AppItem> {
    /** 应用appCode */
    @SerializedName("appCode")
    private String appCode;

    /** 应用包名 */
    @SerializedName("pkgName")
    private String pkgName;

    public AppItem(String appCode, String pkgName) {
        this.appCode = appCode;
        this.pkgName = pkgName;
    }

    @Override
    public int compareTo(@NonNull AppItem other) {
        // Orders by package name through StringUtils.strCompare; parseAppCheckList sorts its
        // result with this ordering.
        return StringUtils.strCompare(this.pkgName, other.pkgName, false);
    }

    public String getAppCode() {
        return appCode;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof AppItem)) {
            return false;
        }

        AppItem other = (AppItem) obj;
        // Two items with the same package but different codes are equal, which stays consistent
        // with hashCode below.
        return TextUtils.equals(this.pkgName, other.pkgName);
    }

    @Override
    public int hashCode() {
        return (this.pkgName == null) ? 0 : this.pkgName.hashCode();
    }
}
