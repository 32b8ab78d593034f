/*
 * Base config provider whose getters all forward straight to HeadImagePreferenceManager. They
 * cover the enabled state, icon style, screen image URLs and paths, preload flags, colours, icons,
 * effective times, resource and background settings, and redirect data. It keeps no state beyond
 * the manager reference, so each value is whatever the manager returns at call time.
 * BigHeadImageConfigProvider extends it with further forwarding getters.
 */
package com.huawei.browser.headimage.impl;

import androidx.annotation.Nullable;

import com.huawei.browser.headimage.api.HeadImageConfigProvider;

abstract class HeadImageOnConfigProvider implements HeadImageConfigProvider {
    /**
     * Fetched once when the provider is constructed and used by every getter here and in
     * subclasses.
     */
    protected final HeadImagePreferenceManager spManager = HeadImagePreferenceManager.getInstance();

    /**
     * With fromSp true it reads isHeadImageEnableInPreferences; otherwise it reads
     * isHeadImageEnabled, the same value the no-argument overload returns.
     */
    @Override
    public boolean isHeadImageEnable(boolean fromSp) {
        return fromSp ? spManager.isHeadImageEnableInPreferences() : spManager.isHeadImageEnabled();
    }

    /**
     * Equivalent to isHeadImageEnable(false); HeadImageMode.of calls this overload to decide
     * whether the head image is off.
     */
    @Override
    public boolean isHeadImageEnable() {
        return spManager.isHeadImageEnabled();
    }


    @Override
    public boolean isWhiteIconStyle() {
        return spManager.isWhiteIconStyle();
    }

    @Nullable
    @Override
    public String getNormalScreenImageUrl() {
        return spManager.getNormalScreenImageUrl();
    }

    @Nullable
    @Override
    public String getFoldableScreenImageUrl() {
        return spManager.getFoldableScreenImageUrl();
    }

    @Nullable
    @Override
    public String getNormalScreenImagePath() {
        return spManager.getNormalScreenImagePath();
    }

    @Nullable
    @Override
    public String getFoldableScreenImagePath() {
        return spManager.getFoldableScreenImagePath();
    }

    @Override
    public boolean isNormalScreenImagePreLoad() {
        return spManager.isNormalScreenImagePreLoad();
    }

    @Override
    public boolean isFoldableScreenImagePreLoad() {
        return spManager.isFoldableScreenImagePreLoad();
    }

    @Nullable
    @Override
    public String getTabNameColor() {
        return spManager.getTabNameColor();
    }

    @Nullable
    @Override
    public String getNewsFeedChannelColor() {
        return spManager.getNewsFeedChannelColor();
    }

    @Nullable
    @Override
    public String getTabNameDefaultColor() {
        return spManager.getTabNameDefaultColor();
    }

    @Nullable
    @Override
    public String getNewsfeedChannelDefaultColor() {
        return spManager.getNewsfeedChannelDefaultColor();
    }

    @Nullable
    @Override
    public String getSearchIcon() {
        return spManager.getSearchIcon();
    }

    @Nullable
    @Override
    public String getSearchVoiceIcon() {
        return spManager.getSearchVoiceIcon();
    }

    @Override
    public long getEffectiveTime() {
        return spManager.getEffectiveTime();
    }

    @Override
    public long getExpirationTime() {
        return spManager.getExpirationTime();
    }

    /**
     * The time window check is left entirely to the preference manager, and the bounds it uses are
     * exposed by the two getters above.
     */
    @Override
    public boolean isInEffectiveTime() {
        return spManager.isInEffectiveTime();
    }

    @Override
    public int getResourceType() {
        return spManager.getResourceType();
    }

    @Nullable
    @Override
    public String getBgColor() {
        return spManager.getBgColor();
    }

    @Nullable
    @Override
    public Integer getBgType() {
        return spManager.getBgType();
    }

    @Nullable
    @Override
    public String getRedirectUrl() {
        return spManager.getRedirectUrl();
    }

    @Override
    public boolean isCanRedirect() {
        return spManager.isCanRedirect();
    }
}
