/*
 * Implements every detail-page menu callback as a no-op, so an ad detail page can pass a listener
 * that ignores menu show and hide, font size, no-picture mode, night mode and share events.
 */
package com.huawei.feedskit.detailpage.listener;

/**
 * Actions on detail page for ad infoFLow.
 */
public class AdDetailMenuListener implements NewsFeedDetailMenuListener {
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
    public void updateSmartNoPicture(boolean isSmartNp) {

    }

    @Override
    public void updateInNightMode(boolean isInNightMode) {

    }

    @Override
    public void onNewsFeedDetailShare() {

    }
}
