package com.huawei.feedskit.feedlist;

/**
 * This class is used for language offline listener.
 *
 */
public interface LanguageOffLineListener {

    /**
     * showTips.
     */
    public void showTips();
}
