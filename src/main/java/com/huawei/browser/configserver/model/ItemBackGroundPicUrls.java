/*
 * Holds a pair of optional background picture links, one for a foldable screen and one for a
 * normal screen, filled by Gson from the JSON keys named in the SerializedName annotations.
 * Equality and hashing cover both links, so two instances holding the same strings compare equal.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 类描述：背景图片链接
 */

public class ItemBackGroundPicUrls {
    @Nullable
    @SerializedName("foldableScreen")
    private String foldableScreen;

    @Nullable
    @SerializedName("normalScreen")
    private String normalScreen;

    @Override
    public boolean equals(Object in) {
        if (this == in) {
            return true;
        }
        if (!(in instanceof ItemBackGroundPicUrls)) {
            return false;
        }
        ItemBackGroundPicUrls lastInfo = (ItemBackGroundPicUrls) in;
        // Objects.equals treats two null links as equal, and the instanceof check lets a subclass
        // instance match as well.
        return Objects.equals(this.normalScreen, lastInfo.normalScreen)
                && Objects.equals(this.foldableScreen, lastInfo.foldableScreen);
    }

    @Nullable
    public String getFoldableScreen() {
        return foldableScreen;
    }

    @Nullable
    public String getNormalScreen() {
        return normalScreen;
    }

    @Override
    public int hashCode() {
        // This is the usual 17/31 hash; with both links null the result is 31 * (31 * 17) = 16337.
        int result = 17;
        result = 31 * result + (normalScreen == null ? 0 : normalScreen.hashCode());
        result = 31 * result + (foldableScreen == null ? 0 : foldableScreen.hashCode());
        return result;
    }

    public void setFoldableScreen(@Nullable String foldableScreen) {
        this.foldableScreen = foldableScreen;
    }

    public void setNormalScreen(@Nullable String normalScreen) {
        this.normalScreen = normalScreen;
    }
}
