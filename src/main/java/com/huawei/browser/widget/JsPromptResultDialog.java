/*
 * Answers a page's prompt() with text. confirmJsResult passes confirmText, which the positive
 * button in JavascriptAppModalDialog sets from the prompt field, to JsPromptResult.confirm.
 */
package com.huawei.browser.widget;

import androidx.annotation.NonNull;

import com.huawei.hisurf.webview.JsPromptResult;
import com.huawei.hisurf.webview.JsResult;

/**
 * Defines js prompt result dialog class.
 *
 */
public class JsPromptResultDialog extends BaseJsDialog {
    public JsPromptResultDialog(@NonNull JsResult jsResult, String promptText) {
        super(jsResult, promptText);
    }

    @Override
    protected void confirmJsResult(JsResult result) {
        // Results of any other type are ignored here.
        if (!(result instanceof JsPromptResult)) {
            return;
        }

        JsPromptResult jsPromptResult = (JsPromptResult) result;
        jsPromptResult.confirm(confirmText);
    }
}
