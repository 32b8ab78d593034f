/*
 * Holds the image side of a head background, filled by Gson from the @SerializedName keys. It
 * carries normal-screen and foldable-screen image URLs, a big-image flag, a head sliding-up
 * background color string, and optional redirect data. generateContentString renders every field
 * into one string, which TabHeadImageBgConfig includes in its own signature.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TabHeadImageBgImageConfig {
    /**
     * A boxed Boolean, so an absent key gives null rather than false. isCanRedirect returns it as
     * is, and callers must handle null before unboxing.
     */
    @SerializedName("canRedirect")
    @Nullable
    private Boolean canRedirect;

    @SerializedName("foldableScreenImageUrl")
    @Nullable
    private String foldableScreenImageUrl;

    @SerializedName("headSlidingUpBackgroundColor")
    @Nullable
    private String headSlidingUpBackgroundColor;

    @SerializedName("isBigImageResource")
    @Nullable
    private Boolean isBigImageResource;

    @SerializedName("normalScreenImageUrl")
    @Nullable
    private String normalScreenImageUrl;

    @SerializedName("redirectUrl")
    @Nullable
    private String redirectUrl;

    public TabHeadImageBgImageConfig() {
    }

    @NonNull
    public String generateContentString() {
        // Covers all six fields, so a change in any of them changes the signature. String values
        // are wrapped in single quotes, so a null URL appears as 'null'. The two Booleans print as
        // true, false or null without quotes.
        return "TabHeadImageBgImageConfig{normalScreenImageUrl='"
                + normalScreenImageUrl
                + '\''
                + ", foldableScreenImageUrl='"
                + foldableScreenImageUrl
                + '\''
                + ", isBigImageResource="
                + isBigImageResource
                + ", headSlidingUpBackgroundColor='"
                + headSlidingUpBackgroundColor
                + '\''
                + ", canRedirect="
                + canRedirect
                + ", redirectUrl='"
                + redirectUrl
                + '\''
                + '}';
    }

    @Nullable
    public String getFoldableScreenImageUrl() {
        return foldableScreenImageUrl;
    }

    @Nullable
    public String getHeadSlidingUpBackgroundColor() {
        return headSlidingUpBackgroundColor;
    }

    @Nullable
    public String getNormalScreenImageUrl() {
        return normalScreenImageUrl;
    }

    @Nullable
    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * The setter drops the is prefix, so setBigImageResource is the method that writes
     * isBigImageResource. Like isCanRedirect, this getter may return null.
     */
    @Nullable
    public Boolean isBigImageResource() {
        return isBigImageResource;
    }

    @Nullable
    public Boolean isCanRedirect() {
        return canRedirect;
    }

    public void setBigImageResource(@Nullable Boolean bigImageResource) {
        isBigImageResource = bigImageResource;
    }

    public void setCanRedirect(@Nullable Boolean canRedirect) {
        this.canRedirect = canRedirect;
    }

    public void setFoldableScreenImageUrl(@Nullable String foldableScreenImageUrl) {
        this.foldableScreenImageUrl = foldableScreenImageUrl;
    }

    public void setHeadSlidingUpBackgroundColor(@Nullable String headSlidingUpBackgroundColor) {
        this.headSlidingUpBackgroundColor = headSlidingUpBackgroundColor;
    }

    public void setNormalScreenImageUrl(@Nullable String normalScreenImageUrl) {
        this.normalScreenImageUrl = normalScreenImageUrl;
    }

    public void setRedirectUrl(@Nullable String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
