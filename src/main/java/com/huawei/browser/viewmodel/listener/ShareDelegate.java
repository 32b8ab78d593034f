package com.huawei.browser.viewmodel.listener;

import android.net.Uri;

/**
 * Share actions. Image and text shares take their content as an argument, while web page and
 * search URL shares take none.
 */
public interface ShareDelegate {
    /**
     * do image share.
     *
     * @param imageUri Uri Local album Uri.
     */
    void onImageShareClick(Uri imageUri);

    /**
     * do action item share
     *
     * @param shareText String text to be shared.
     */
    void onActionItemShareClick(String shareText);

    /**
     * do WebPage share
     */
    void onWebUrlShareClick();

    /**
     * do search url share.
     */
    void onSearchUrlShareClick();
}
