/*
 * Two null-tolerant checks on an app navigation suggestion. The first tells whether its icon-size
 * value is the navigation style "2". The second tells whether both its icon and its name are
 * non-empty.
 */
package com.huawei.browser.search.appsearch.utils;

import androidx.annotation.Nullable;

import com.huawei.browser.model.AppNavigationSuggestionModel;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * app和导航联想信息
 *
 */
public class NavigationSuggestionUtils {
    /**
     * 直达app样式
     */
    public static final String TYPE_DEFAULT = "1";
    /**
     * 导航样式app
     */
    private static final String TYPE_NAVIGATION = "2";

    /**
     * 判断是否是导航样式app
     *
     * @param navigationSuggestion AppNavigationSuggestionModel实体类
     * @return boolean, 是否是导航样式
     */
    public static boolean isNavigationType(@Nullable AppNavigationSuggestionModel navigationSuggestion) {
        if (navigationSuggestion == null) {
            return false;
        }
        // The style is read from getIconSize; TYPE_DEFAULT is not compared here, so any value
        // other than "2", including null, counts as non-navigation.
        return StringUtils.equals(TYPE_NAVIGATION, navigationSuggestion.getIconSize());
    }

    /**
     * 判断是否信息是否完整
     *
     * @param navigationSuggestion AppNavigationSuggestionModel实体类
     * @return boolean,信息是否完整
     */
    public static boolean isComplete(@Nullable AppNavigationSuggestionModel navigationSuggestion) {
        if (navigationSuggestion == null) {
            return false;
        }
        return StringUtils.isNotEmpty(navigationSuggestion.getCpIcon())
                && StringUtils.isNotEmpty(navigationSuggestion.getCpName());
    }
}
