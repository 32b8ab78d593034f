/*
 * Default pager limits: a page cap and a web view tag name.
 */
package com.huawei.litefeedskit.widget.viewpager;

public interface PagerWebViewConstants
{
    int DEFAULT_MAX_PAGE_COUNT = 50;

    String DEFAULT_WEB_VIEW_TAG_NAME = "PagerWebView-";
}
