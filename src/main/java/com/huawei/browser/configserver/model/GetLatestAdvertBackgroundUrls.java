/*
 * Carries four nullable strings that Gson binds to JSON keys of the same names: a screen value and
 * a picture digest for a foldable layout, and the same pair for a normal layout. The class adds no
 * checks and no defaults, so any key missing from the JSON stays null and its getter returns null.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class GetLatestAdvertBackgroundUrls {
    /**
     * Pairs with foldableScreen, but nothing here makes the two be set together.
     */
    @SerializedName("foldablePicDigest")
    @Nullable
    private String foldablePicDigest;

    @SerializedName("foldableScreen")
    @Nullable
    private String foldableScreen;

    /**
     * Pairs with normalScreen and, like the foldable pair, is stored exactly as received.
     */
    @SerializedName("normalPicDigest")
    @Nullable
    private String normalPicDigest;

    @SerializedName("normalScreen")
    @Nullable
    private String normalScreen;

    @Nullable
    public String getFoldablePicDigest() {
        return this.foldablePicDigest;
    }

    @Nullable
    public String getFoldableScreen() {
        return this.foldableScreen;
    }

    @Nullable
    public String getNormalPicDigest() {
        return this.normalPicDigest;
    }

    @Nullable
    public String getNormalScreen() {
        return this.normalScreen;
    }

    public void setFoldablePicDigest(@Nullable String foldablePicDigest) {
        this.foldablePicDigest = foldablePicDigest;
    }

    public void setFoldableScreen(@Nullable String foldableScreen) {
        this.foldableScreen = foldableScreen;
    }

    public void setNormalPicDigest(@Nullable String normalPicDigest) {
        this.normalPicDigest = normalPicDigest;
    }

    public void setNormalScreen(@Nullable String normalScreen) {
        this.normalScreen = normalScreen;
    }
}
