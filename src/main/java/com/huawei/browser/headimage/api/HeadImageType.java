package com.huawei.browser.headimage.api;

/**
 * Head image type
 *
 */
public @interface HeadImageType {
    /**
     * No head image
     */
    int NONE = 0;

    /**
     * Support for regular pictures
     */
    int NORMAL = 1;

    /**
     * Support for large images
     */
    int BIG = 2;
}
