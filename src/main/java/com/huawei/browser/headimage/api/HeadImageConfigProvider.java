package com.huawei.browser.headimage.api;

import androidx.annotation.Nullable;

/**
 * Head image config information provider
 *
 */
public interface HeadImageConfigProvider {
    /**
     * Get the background type.
     *
     * @return Background type
     */
    @Nullable
    Integer getBgType();

    /**
     * Whether the head image is enabled.
     *
     * @param flag boolean
     * @return Whether the head image is enabled.
     */
    boolean isHeadImageEnable(boolean flag);

    /**
     * Get the header image side list color information
     *
     * @return Header image side list color information
     */
    @Nullable
    String getHeadSlidingUpBackgroundColor();

    /**
     * Get the icon style status
     *
     * @return Whether the white icon style is used
     */
    boolean isWhiteIconStyle();

    /**
     * Get tab color
     *
     * @return Tab color
     */
    @Nullable
    String getTabNameColor();

    /**
     * Get tab default color
     *
     * @return Tab default color
     */
    @Nullable
    String getTabNameDefaultColor();

    /**
     * Whether the effective time is met
     *
     * @return boolean
     */
    boolean isInEffectiveTime();

    /**
     * Whether it is a big picture
     *
     * @return boolean
     */
    boolean isBigImageResource();

    /**
     * Get the background color of the head image
     *
     * @return The background color of the head image
     */
    @Nullable
    String getBgColor();

    /**
     * Get the icon path for search boxes.
     *
     * @return Search icon path
     */
    @Nullable
    String getSearchIcon();

    /**
     * Get the voice interaction icon path of the search box
     *
     * @return The voice interaction icon path of the search box
     */
    @Nullable
    String getSearchVoiceIcon();

    /**
     * Get the suspension icon path of foldable screen
     *
     * @return Suspension icon path of foldable screen
     */
    @Nullable
    String getFoldableScreenImagePath();

    /**
     * Get the suspension icon download address of foldable screen
     *
     * @return Suspension icon download URL of foldable screen
     */
    @Nullable
    String getFoldableScreenImageUrl();

    /**
     * Get the news feed channel label color.
     *
     * @return News feed channel color
     */
    @Nullable
    String getNewsFeedChannelColor();

    /**
     * Get the news feed channel default label color.
     *
     * @return News feed channel default color
     */
    @Nullable
    String getNewsfeedChannelDefaultColor();

    /**
     * Get the default screen picture path.
     *
     * @return Default screen picture path
     */
    @Nullable
    String getNormalScreenImagePath();

    /**
     * Get the default screen picture download address.
     *
     * @return Default screen picture download address
     */
    @Nullable
    String getNormalScreenImageUrl();

    /**
     * Get the resource type of the head image.
     *
     * @return Resource type of the head image
     */
    int getResourceType();

    /**
     * Timing of head image usage
     *
     * @return The timing to use the head image
     */
    long getEffectiveTime();

    /**
     * Expiration time of head image
     *
     * @return Expiration time of head image
     */
    long getExpirationTime();

    /**
     * Whether the foldable screen picture is preloaded.
     *
     * @return Whether the foldable screen picture is preloaded
     */
    boolean isFoldableScreenImagePreLoad();

    /**
     * Whether the default screen picture is preloaded.
     *
     * @return Whether the default screen picture is preloaded
     */
    boolean isNormalScreenImagePreLoad();

    /**
     * Get redirect url.
     *
     * @return Redirect URL
     */
    @Nullable
    String getRedirectUrl();

    /**
     * Judge whether to redirect the URL.
     *
     * @return Whether to redirect the URL
     */
    boolean isCanRedirect();

    /**
     * Is the head image feature enabled.
     *
     * @return Head image enable status
     */
    boolean isHeadImageEnable();
}
