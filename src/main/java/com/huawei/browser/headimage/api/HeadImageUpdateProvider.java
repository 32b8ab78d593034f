package com.huawei.browser.headimage.api;

import androidx.annotation.Nullable;

/**
 * Head image update provider
 *
 */
public interface HeadImageUpdateProvider {

    /**
     * Clear the head image information.
     */
    void clear();

    /**
     * Set whether the head image is enabled.
     *
     * @param headImageEnable boolean
     */
    void setHeadImageEnable(boolean headImageEnable);

    /**
     * Save the header image side list color information.
     *
     * @param headSlidingUpBackgroundColor String.
     */
    void saveHeadSlidingUpBackgroundColor(@Nullable String headSlidingUpBackgroundColor);

    /**
     * Set the icon style status.
     *
     * @param whiteIconStyle icon style
     */
    void setIconStyle(int whiteIconStyle);

    /**
     * Save tab color.
     *
     * @param tabNameColor String
     */
    void saveTabNameColor(@Nullable String tabNameColor);

    /**
     * Save news feed channel default color.
     *
     * @param newsfeedChannelDefaultColor String
     */
    void saveNewsfeedChannelDefaultColor(@Nullable String newsfeedChannelDefaultColor);

    /**
     * Save tab default color.
     *
     * @param tabNameDefaultColor String
     */
    void saveTabNameDefaultColor(@Nullable String tabNameDefaultColor);

    /**
     * Save effective time.
     *
     * @param effectiveTime Long
     */
    void saveEffectiveTime(@Nullable Long effectiveTime);

    /**
     * Save expiration time.
     *
     * @param expirationTime Long
     */
    void saveExpirationTime(@Nullable Long expirationTime);

    /**
     * Set whether it is large.
     *
     * @param isBigImageResource boolean
     */
    void saveBigImageResource(boolean isBigImageResource);

    /**
     * Save background type.
     *
     * @param bgType Integer
     */
    void saveBgType(@Nullable Integer bgType);

    /**
     * Save background color.
     *
     * @param bgColor Background color
     */
    void saveBgColor(@Nullable String bgColor);

    /**
     * Set the news feed channel label color.
     *
     * @param color News feed channel label color
     */
    void setNewsfeedChannelColor(@Nullable String color);

    /**
     * Set the suspension icon path of the foldable screen
     *
     * @param foldableScreenImagePath Suspension icon path of the foldable screen
     */
    void setFoldableScreenImagePath(@Nullable String foldableScreenImagePath);

    /**
     * Set the suspension icon download address of the foldable screen.
     *
     * @param foldableScreenImageUrl Suspension icon download address of the foldable screen
     */
    void setFoldableScreenImageUrl(@Nullable String foldableScreenImageUrl);

    /**
     * Set the default screen picture path.
     *
     * @param normalScreenImagePath Default screen picture path
     */
    void setNormalScreenImagePath(@Nullable String normalScreenImagePath);

    /**
     * Set the default screen picture download address.
     *
     * @param normalScreenImageUrl Default screen picture download address
     */
    void setNormalScreenImageUrl(@Nullable String normalScreenImageUrl);

    /**
     * Save the resource type.
     *
     * @param resourceType {@link HeadImageType}
     */
    void saveResourceType(int resourceType);

    /**
     * Set whether the foldable screen picture is preloaded.
     *
     * @param foldableScreenImagePreLoad Whether the foldable screen picture is preloaded
     */
    void setFoldableScreenImagePreLoad(boolean foldableScreenImagePreLoad);

    /**
     * Set whether the default screen picture is preloaded.
     *
     * @param normalScreenImagePreLoad Whether the default screen picture is preloaded
     */
    void setNormalScreenImagePreLoad(boolean normalScreenImagePreLoad);

    /**
     * Save redirect URL.
     *
     * @param redirectUrl Redirect URL
     */
    void saveRedirectUrl(@Nullable String redirectUrl);

    /**
     * Save whether to redirect the URL.
     *
     * @param canRedirect Whether to redirect the URL
     */
    void saveCanRedirect(boolean canRedirect);

    /**
     * Reload head image relevant information.
     */
    void reload();
}
