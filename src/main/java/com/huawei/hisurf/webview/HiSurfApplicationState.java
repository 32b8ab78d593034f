/*
 * Defines int codes for application state: 0 is unknown, 1 is foreground and 2 is background.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class HiSurfApplicationState {
    public static final int APPLICATION_BACKGROUND = 2;
    public static final int APPLICATION_FOREGROUND = 1;
    public static final int UNKNOWN = 0;
}
