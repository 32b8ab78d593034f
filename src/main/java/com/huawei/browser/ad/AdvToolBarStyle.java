/*
 * Mutable holder that AdvBarManager.getAdvToolBarStyle fills with the toolbar ad's image URL,
 * image digest and clickable flag. The constructor sets only the two flags, so the URL and digest
 * stay null until set.
 */
package com.huawei.browser.ad;

import androidx.annotation.Nullable;

public class AdvToolBarStyle {
    public boolean advImageViewClickable;
    public boolean advImageViewShow;
    @Nullable public String advImageSha256;
    @Nullable public String advImageUrl;

    public AdvToolBarStyle(boolean advImageViewClickable, boolean advImageViewShow) {
        this.advImageViewClickable = advImageViewClickable;
        this.advImageViewShow = advImageViewShow;
    }

    @Nullable
    public String getAdvImageSha256() {
        return advImageSha256;
    }

    @Nullable
    public String getAdvImageUrl() {
        return advImageUrl;
    }

    /**
     * Returns the primitive field boxed, so the result is never null.
     */
    public Boolean getAdvImageViewClickable() {
        return advImageViewClickable;
    }

    public Boolean getAdvImageViewShow() {
        return advImageViewShow;
    }

    public void setAdvImageSha256(@Nullable String advImageSha256) {
        this.advImageSha256 = advImageSha256;
    }

    public void setAdvImageUrl(@Nullable String advImageUrl) {
        this.advImageUrl = advImageUrl;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setAdvImageViewClickable(Boolean advImageViewClickable) {
        this.advImageViewClickable = advImageViewClickable;
    }

    public void setAdvImageViewShow(Boolean advImageViewShow) {
        this.advImageViewShow = advImageViewShow;
    }
}
