package com.huawei.browser.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The URL bar of the PC layout's web page strip. Typing in it searches like the search page's bar.
 */
public class UrlBarPC extends SearchPageUrlBar {
    public UrlBarPC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
