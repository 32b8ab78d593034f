package com.huawei.browser.headimage.api;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.homepagetab.TabHeadImage;

/**
 * headImageInfo.
 *
 */
public class HeadImageInfo {
    // head image url
    @Nullable
    private String normalScreenImageUrl;

    /**
     * Flags and paths are set by separate setters and are not checked against each other.
     */
    private boolean normalScreenImagePreLoad;

    private boolean foldableScreenImagePreLoad;

    @Nullable
    private String foldableScreenImageUrl;

    // head image display type: 0 none, 1 regular pictures, 2 large images
    @HeadImageType
    private int headImageType;

    @Nullable
    private TabHeadImage tabHeadImage;

    // head image path
    @Nullable
    private String normalScreenImagePath;

    @Nullable
    private Drawable normalScreenImageDrawable;

    /**
     * Set only through its setter; never derived from the image path.
     */
    private boolean normalScreenImageGif;
    // head image path
    @Nullable
    private String foldableScreenImagePath;

    // head image drawable
    @Nullable
    private Drawable foldableScreenImageDrawable;

    private boolean foldableScreenImageGif;

    // Effective time of image, in milliseconds
    private long effectiveTime;

    // Expiration time of image, in milliseconds
    private long expirationTime;

    /**
     * Constructor.
     */
    public HeadImageInfo() {
        // Defaults to no head image until a type is set explicitly.
        headImageType = HeadImageType.NONE;
    }

    @Nullable
    public String getNormalScreenImageUrl() {
        return normalScreenImageUrl;
    }

    public void setNormalScreenImagePreLoad(boolean normalScreenImagePreLoad) {
        this.normalScreenImagePreLoad = normalScreenImagePreLoad;
    }

    public void setNormalScreenImageUrl(
            @Nullable String normalScreenImageUrl) {
        this.normalScreenImageUrl = normalScreenImageUrl;
    }

    public void setTabHeadImage(@Nullable TabHeadImage tabHeadImage) {
        this.tabHeadImage = tabHeadImage;
    }

    /**
     * Set the foldable screen picture information.
     *
     * @param preload  Whether the preload picture flag is present
     * @param destPath Final store path
     */
    public void setFoldableScreenImageInfo(boolean preload, String destPath) {
        // Decodes the file synchronously on the calling thread; the drawable is null when the file
        // cannot be decoded.
        this.foldableScreenImagePreLoad = preload;
        this.foldableScreenImagePath = destPath;
        this.foldableScreenImageDrawable =
                Drawable.createFromPath(this.foldableScreenImagePath);
    }

    /**
     * Set the default screen picture information.
     *
     * @param preload  Whether the preload picture flag is present
     * @param destPath Final store path
     */
    public void setNormalScreenImageInfo(boolean preload, String destPath) {
        // Same as the foldable setter: the drawable is decoded from destPath right away and may be
        // null.
        this.normalScreenImagePreLoad = preload;
        this.normalScreenImagePath = destPath;
        this.normalScreenImageDrawable =
                Drawable.createFromPath(this.normalScreenImagePath);
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    @Nullable
    public Drawable getFoldableScreenImageDrawable() {
        return foldableScreenImageDrawable;
    }

    @Nullable
    public String getFoldableScreenImagePath() {
        return foldableScreenImagePath;
    }

    @Nullable
    public String getFoldableScreenImageUrl() {
        return foldableScreenImageUrl;
    }

    public int getHeadImageType() {
        return headImageType;
    }

    @Nullable
    public Drawable getNormalScreenImageDrawable() {
        return normalScreenImageDrawable;
    }

    @Nullable
    public String getNormalScreenImagePath() {
        return normalScreenImagePath;
    }

    @Nullable
    public TabHeadImage getTabHeadImage() {
        return tabHeadImage;
    }

    public boolean isFoldableScreenImageGif() {
        return foldableScreenImageGif;
    }

    public boolean isFoldableScreenImagePreLoad() {
        return foldableScreenImagePreLoad;
    }

    /**
     * Define when the current view needs to take effect.
     *
     * @return boolean
     */
    public boolean isInEffectiveTime() {
        // If the beginning and end are both 0, it means there is no special timing control
        if (this.effectiveTime == 0 && this.expirationTime == 0) {
            return true;
        }
        // Bounds are inclusive. Example: effective 1000, expiration 2000 gives true for any time
        // from 1000 to 2000.
        long currentTime = System.currentTimeMillis();

        // If the beginning is 0, it means as long as the current time is less than the end time
        if (this.effectiveTime == 0) {
            // With effectiveTime 0 the else-if below repeats this check, since currentTime is
            // never below 0.
            if (currentTime > this.expirationTime) {
                return false;
            }
        }
        if (this.expirationTime == 0) // 如果终点时间为0，代表只要输入的时间大于起时间
        {
            if (currentTime < this.effectiveTime) {
                return false;
            }
        } else if (currentTime < this.effectiveTime
                || currentTime > this.expirationTime)
        // Return false when the current time is out of the specified time interval
        {
            return false;
        }
        return true;
    }

    public boolean isNormalScreenImageGif() {
        return normalScreenImageGif;
    }

    public boolean isNormalScreenImagePreLoad() {
        return normalScreenImagePreLoad;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setFoldableScreenImageDrawable(
            @Nullable Drawable foldScreenImageDrawable) {
        this.foldableScreenImageDrawable = foldScreenImageDrawable;
    }

    public void setFoldableScreenImageGif(boolean foldScreenImageGif) {
        this.foldableScreenImageGif = foldScreenImageGif;
    }

    public void setFoldableScreenImagePath(
            @Nullable String foldScreenImagePath) {
        this.foldableScreenImagePath = foldScreenImagePath;
    }

    public void setFoldableScreenImagePreLoad(boolean foldScreenImagePreLoad) {
        this.foldableScreenImagePreLoad = foldScreenImagePreLoad;
    }

    public void setFoldableScreenImageUrl(
            @Nullable String foldScreenImageUrl) {
        this.foldableScreenImageUrl = foldScreenImageUrl;
    }

    public void setHeadImageType(int headImageType) {
        this.headImageType = headImageType;
    }

    public void setNormalScreenImageDrawable(
            @Nullable Drawable normalScreenImageDrawable) {
        this.normalScreenImageDrawable = normalScreenImageDrawable;
    }

    public void setNormalScreenImageGif(boolean normalScreenImageGif) {
        this.normalScreenImageGif = normalScreenImageGif;
    }

    public void setNormalScreenImagePath(
            @Nullable String normalScreenImagePath) {
        this.normalScreenImagePath = normalScreenImagePath;
    }
}
