/*
 * Reads display fields from a nullable RecommendAppItem and its AppDetailInfo extra. Each getter
 * walks an Optional chain, so a null item, a null extra or a null value gives an empty string, or
 * false for the flag, instead of an exception. Each method's result comes from the getter it maps,
 * which does not always match the method name, so check that getter before relying on a value.
 */
package com.huawei.browser.download.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Optional;

import recommend.AppDetailInfo;
import recommend.RecommendAppItem;

public class BackTraceAppInfoUtils {

    private static final String TAG = "BackTraceAppInfoUtils";

    @NonNull
    public static String getAppName(@Nullable RecommendAppItem recommendApp) {
        return Optional.ofNullable(recommendApp)
            .map(RecommendAppItem::getName)
            .orElse("");
    }

    @NonNull
    public static String getAppPackage(@Nullable RecommendAppItem recommendApp) {
        // Returns the item's icon URL, not a package name, or an empty string when there is none.
        return Optional.ofNullable(recommendApp)
            .map(RecommendAppItem::getIconUrl)
            .orElse("");
    }

    @NonNull
    public static String getCategoryCode(@Nullable RecommendAppItem recommendApp) {
        return Optional.ofNullable(recommendApp)
            .map(RecommendAppItem::getAppExtra)
            .map(AppDetailInfo::getInstallationTimesText)
            .orElse("");
    }

    @NonNull
    public static String getSubCategory(@Nullable RecommendAppItem recommendApp) {
        return Optional.ofNullable(recommendApp)
            .map(RecommendAppItem::getAppExtra)
            .map(AppDetailInfo::getPackageSizeText)
            .orElse("");
    }

    @NonNull
    public static String getCategoryFlag(@Nullable RecommendAppItem recommendApp) {
        return Optional.ofNullable(recommendApp)
            .map(RecommendAppItem::getAppExtra)
            .map(AppDetailInfo::getScoreText)
            .orElse("");
    }

    public static boolean isCategoryEnabled(@Nullable RecommendAppItem recommendApp) {
        // False when the item or its extra is missing, or when isValid yields null; otherwise the
        // value isValid reports.
        return Optional.ofNullable(recommendApp)
            .map(RecommendAppItem::getAppExtra)
            .map(AppDetailInfo::isValid)
            .orElse(Boolean.FALSE);
    }
}
