package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * The user's answer to a JavaScript prompt, with the text entered.
 */
@Api
public class JsPromptResult extends JsResult {
    private String stringResult;

    public JsPromptResult(ResultReceiver receiver) {
        super(receiver);
    }

    public void confirm(String result) {
        stringResult = result;
        confirm();
    }

    public String getStringResult() {
        return stringResult;
    }
}
