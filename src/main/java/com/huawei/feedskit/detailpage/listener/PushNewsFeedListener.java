/*
 * Abstract base that turns five menu callbacks into no-ops, so subclasses need only supply
 * updateInNightMode plus anything else the interface declares.
 */
package com.huawei.feedskit.detailpage.listener;

/**
 * implement of {@link NewsFeedDetailMenuListener} for news Push
 */
public abstract class PushNewsFeedListener implements NewsFeedDetailMenuListener {
    @Override
    public void onNewsFeedDetailMenuShown(int menuType) {
    }

    @Override
    public void onNewsFeedDetailMenuHidden(int menuType) {
    }

    @Override
    public void updateFontSize(float fontScale) {
    }

    @Override
    public void onNewsFeedDetailShare() {
    }

    @Override
    public void updateSmartNoPicture(boolean isNoPictureMode) {
    }
}
