/*
 * Pairs one clicked hot word, which may be null, with the time it was clicked; both fields are
 * mutable through setters and nothing is validated, so any long is kept as the click time.
 */
package com.huawei.browser.model;

import androidx.annotation.Nullable;

/**
 * 热词点击记录
 */
public class HotWordRecord {
    /**
     * hot word内容
     */
    @Nullable
    private String hotWordContent;

    /**
     * hot word点击时间
     */
    private long clickTime;

    public HotWordRecord(@Nullable String hotWordContent, long clickTime) {
        this.hotWordContent = hotWordContent;
        this.clickTime = clickTime;
    }

    public long getClickTime() {
        return clickTime;
    }

    @Nullable
    public String getHotWordContent() {
        return hotWordContent;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setHotWordContent(@Nullable String hotWordContent) {
        this.hotWordContent = hotWordContent;
    }
}
