package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * How a URL is encoded: the URL, its Unicode form, and whether its host has an internationalised
 * (IDN) label. Plain fields, so the object serialises as is.
 */
@Api
public class UrlEncodeInfo {
    public String url;
    public String unicodeUrl;
    public boolean hasIDNComponent;
}
