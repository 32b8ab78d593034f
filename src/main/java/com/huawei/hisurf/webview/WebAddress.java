package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A parsed web address, as the engine cookie store takes it.
 */
@Api
public class WebAddress {
}
