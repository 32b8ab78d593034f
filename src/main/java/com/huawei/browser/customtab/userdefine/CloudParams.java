/*
 * Holds the custom tab parameters that Gson reads from the cloud JSON cached under the
 * ParamsForCCT key, with each field bound to its JSON key by @SerializedName. The list getters
 * replace a missing list with a new empty one, so callers can call contains directly. Both domain
 * strings stay nullable and are split on ";" by the allow list manager. The search button switch
 * starts at 0 and counts as on only when it equals 1.
 */
package com.huawei.browser.customtab.userdefine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 云上动态控制参数
 *
 */
public class CloudParams {
    /**
     * Packages the cloud package strategy accepts, matched by exact string equality.
     */
    @SerializedName("supportCCTAppPackageName")
    @Nullable
    private List<String> supportCctAppPackageNames;

    /**
     * 域名白名单
     */
    @SerializedName("weatherDomainWhiteList")
    @Nullable
    private String weatherDomainWhiteList;

    /**
     * One ";"-separated string, not a list; the PPS domain strategy splits it on each check that
     * has to reparse.
     */
    @SerializedName("ppsDomainWhiteList")
    @Nullable
    private String ppsDomainWhiteList;

    /**
     * Packages for which the title bar search entrance is hidden while the switch is on.
     */
    @SerializedName("searchButtonPackageWhiteList")
    @Nullable
    private List<String> searchButtonPackageWhiteList;

    @SerializedName("titleBarSearchButtonEnable")
    private int titleBarSearchButtonEnable;


    /**
     * The only value that turns the search button on.
     */
    private static final int SEARCH_BUTTON_ENABLED = 1;
    private static final int SEARCH_BUTTON_DISABLED = 0;

    public CloudParams() {
        this.titleBarSearchButtonEnable = SEARCH_BUTTON_DISABLED;
    }

    /**
     * 获取应用包名
     *
     * @return 应用包名
     */
    @NonNull
    public List<String> getSupportCctAppPackageNames() {
        // A missing key yields a new empty list on each call, so adding to it changes nothing
        // here; a parsed list is returned as is.
        return supportCctAppPackageNames == null ? new ArrayList<>() : supportCctAppPackageNames;
    }

    /**
     * 获取pps广告的加载白名单
     */
    @Nullable
    public String getPpsDomainWhiteList() {
        return ppsDomainWhiteList;
    }

    /**
     * 搜索按钮是否展示的包名白名单
     * 白名单中不展示搜索按钮，其余展示
     */
    @NonNull
    public List<String> getSearchButtonPackageWhiteList() {
        return searchButtonPackageWhiteList == null ? new ArrayList<>() : searchButtonPackageWhiteList;
    }

    /**
     * 标题栏搜索按钮开关的原始值
     */
    public int getTitleBarSearchButtonEnable() {
        return titleBarSearchButtonEnable;
    }

    /**
     * 标题栏是否展示搜索按钮
     * 1 : Show;
     * else: Not Show.
     *
     * @return true: 展示搜索按钮
     */
    public boolean isTitleBarSearchButtonEnabled() {
        // Any value other than 1, for example 2 or -1, reads as hidden.
        return titleBarSearchButtonEnable == SEARCH_BUTTON_ENABLED;
    }

    public void setTitleBarSearchButtonEnable(int titleBarSearchButtonEnable) {
        this.titleBarSearchButtonEnable = titleBarSearchButtonEnable;
    }

    /**
     * 天气域名白名单
     */
    @Nullable
    public String getWeatherDomainWhiteList() {
        return weatherDomainWhiteList;
    }

    /**
     * toString
     *
     * @return packageList to String
     */
    @Override
    @NonNull
    public String toString() {
        StringBuilder packageListStr = new StringBuilder();
        // Both null and empty give "" rather than "null".
        if (supportCctAppPackageNames == null || ListUtil.isEmpty(supportCctAppPackageNames)) {
            return "";
        }
        // Entries are joined with no separator, so [a, b] gives "ab".
        supportCctAppPackageNames.forEach(packageListStr::append);
        return packageListStr.toString();
    }
}
