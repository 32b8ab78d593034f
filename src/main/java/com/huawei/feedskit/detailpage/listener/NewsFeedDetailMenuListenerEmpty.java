/*
 * A concrete listener whose six menu callbacks all do nothing, usable wherever a
 * NewsFeedDetailMenuListener is required but no reaction to menu, font, picture, night-mode or
 * share events is wanted.
 */
package com.huawei.feedskit.detailpage.listener;

/**
 * Empty impl of NewsFeedDetailMenuListener
 */
public class NewsFeedDetailMenuListenerEmpty implements NewsFeedDetailMenuListener {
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
    public void updateSmartNoPicture(boolean isNoPictureMode) {

    }

    @Override
    public void updateInNightMode(boolean isInNightMode) {

    }

    @Override
    public void onNewsFeedDetailShare() {

    }
}
