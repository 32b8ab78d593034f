/*
 * Config provider that reports the head image feature as absent: every text value and the
 * background type are null, the times and resource type are 0, and every flag is false. It never
 * reads or writes storage, so its answers do not change with saved settings, loads or the device.
 */
package com.huawei.browser.headimage.impl;

import androidx.annotation.Nullable;

import com.huawei.browser.headimage.api.HeadImageConfigProvider;

/**
 * HdA空实现
 *
 */

public class NoOpHeadImageConfigProvider implements HeadImageConfigProvider {

    @Nullable
    @Override
    public String getBgColor() {
        // Null here, whereas a load in HeadImagePreferenceManager gives empty strings and 0 for
        // missing values.
        return null;
    }

    @Nullable
    @Override
    public Integer getBgType() {
        return null;
    }

    @Override
    public long getEffectiveTime() {
        // Zero for both times would be an open window under
        // HeadImagePreferenceManager.isInEffectiveTime, but isInEffectiveTime below returns false
        // regardless.
        return 0;
    }

    @Override
    public long getExpirationTime() {
        return 0;
    }

    @Nullable
    @Override
    public String getFoldableScreenImagePath() {
        return null;
    }

    @Nullable
    @Override
    public String getFoldableScreenImageUrl() {
        return null;
    }

    @Nullable
    @Override
    public String getHeadSlidingUpBackgroundColor() {
        return null;
    }

    /**
     * 获取新闻栏目颜色
     *
     * @return 新闻栏目颜色
     */
    @Nullable
    @Override
    public String getNewsFeedChannelColor() {
        return null;
    }

    @Nullable
    @Override
    public String getNewsfeedChannelDefaultColor() {
        return null;
    }

    @Nullable
    @Override
    public String getNormalScreenImagePath() {
        return null;
    }

    @Nullable
    @Override
    public String getNormalScreenImageUrl() {
        return null;
    }

    @Nullable
    @Override
    public String getRedirectUrl() {
        return null;
    }

    @Override
    public int getResourceType() {
        // Same value as the preference manager's defaultResourceType, so callers see 0 both when
        // nothing is stored and when this provider is in use.
        return 0;
    }

    @Nullable
    @Override
    public String getSearchIcon() {
        return null;
    }

    @Nullable
    @Override
    public String getSearchVoiceIcon() {
        return null;
    }

    @Nullable
    @Override
    public String getTabNameColor() {
        return null;
    }

    @Nullable
    @Override
    public String getTabNameDefaultColor() {
        return null;
    }

    @Override
    public boolean isBigImageResource() {
        return false;
    }

    @Override
    public boolean isCanRedirect() {
        return false;
    }

    /**
     * 判断折叠屏前台是否预加载
     *
     * @return 折叠屏前台是否预加载
     */
    @Override
    public boolean isFoldableScreenImagePreLoad() {
        return false;
    }

    /**
     * 判断HdA是否启用
     *
     * @return HdA是否启用
     */
    @Override
    public boolean isHeadImageEnable() {
        return false;
    }

    @Override
    public boolean isHeadImageEnable(boolean fromSp) {
        // Ignores fromSp: even the raw stored switch is reported as off, unlike HeadImageManager,
        // where fromSp true reads storage.
        return false;
    }

    @Override
    public boolean isInEffectiveTime() {
        return false;
    }

    /**
     * 判断普通前台是否预加载
     *
     * @return 普通前台是否预加载
     */
    @Override
    public boolean isNormalScreenImagePreLoad() {
        return false;
    }

    @Override
    public boolean isWhiteIconStyle() {
        // False matches the preference manager's default, where only icon style 0 counts as white.
        return false;
    }
}
