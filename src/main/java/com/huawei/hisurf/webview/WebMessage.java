package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A message posted to or from a page, with the ports it carries.
 */
@Api
public class WebMessage {
    private final String data;
    private final WebMessagePort[] ports;

    public WebMessage(String data) {
        this(data, null);
    }

    public WebMessage(String data, WebMessagePort[] ports) {
        this.data = data;
        this.ports = ports;
    }

    public String getData() {
        return data;
    }

    public WebMessagePort[] getPorts() {
        return ports;
    }
}
