package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * The page theme (colours, fonts) that the engine applies to web content.
 */
@Api
public class ThemeProperty {
}
