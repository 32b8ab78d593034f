/*
 * Carries one long-press hit to the host as an immutable value: the constructor stores all nine
 * values, and each getter hands one back unchanged, so a menu built later reads the same data the
 * press produced.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * What a long press hit: link and image URLs, the page, and where the touch was (dp).
 */
@Api
public class ContextMenuParams {
    private final String pageUrl;
    private final String linkUrl;
    private final String titleText;
    private final String srcUrl;
    /**
     * Read through isIsImage, with the prefix doubled; callers must use that exact name.
     */
    private final boolean isImage;
    /**
     * Kept apart from isImage: the caller sets each flag, and nothing here derives one from the
     * other, so both may be true at once.
     */
    private final boolean hitImageInSelectAndCopyState;
    private final Referrer referrer;
    /**
     * Whole dp units; both coordinates come from the same constructor call and never change
     * afterwards.
     */
    private final int triggeringTouchXDp;
    private final int triggeringTouchYDp;

    public ContextMenuParams(String pageUrl, String linkUrl, String titleText, String srcUrl, boolean isImage,
            boolean hitImageInSelectAndCopyState, Referrer referrer, int triggeringTouchXDp,
            int triggeringTouchYDp) {
        this.pageUrl = pageUrl;
        this.linkUrl = linkUrl;
        this.titleText = titleText;
        this.srcUrl = srcUrl;
        this.isImage = isImage;
        this.hitImageInSelectAndCopyState = hitImageInSelectAndCopyState;
        this.referrer = referrer;
        this.triggeringTouchXDp = triggeringTouchXDp;
        this.triggeringTouchYDp = triggeringTouchYDp;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public boolean isIsImage() {
        return isImage;
    }

    public boolean isHitImageInSelectAndCopyState() {
        return hitImageInSelectAndCopyState;
    }

    public Referrer getReferrer() {
        return referrer;
    }

    public int getTriggeringTouchXDp() {
        return triggeringTouchXDp;
    }

    public int getTriggeringTouchYDp() {
        return triggeringTouchYDp;
    }
}
