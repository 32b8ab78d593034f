/*
 * Holds a mutable style id and a selected flag for one browser style choice. The class also
 * defines two style id strings and three integer type codes, one of which marks no type.
 */
package com.huawei.browser.ui;

/**
 * Browser style
 */
public class BrowserStyleItem {
    private static final String TAG = "BrowserStyle";

    public static final String STYLE_CHROME = "browser_style_chrome";

    public static final String STYLE_NORMAL = "browser_style_normal";

    public static final int TYPE_NONE = 0;

    public static final int TYPE_CHROME = 1;

    public static final int TYPE_NORMAL = 2;

    /**
     * One of the STYLE_ constants is expected here, but any string is accepted and kept as given.
     */
    private String styleId;

    private boolean selected;

    public BrowserStyleItem(String styleId, boolean selected) {
        this.styleId = styleId;
        this.selected = selected;
    }

    public String getStyleId() {
        return styleId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
