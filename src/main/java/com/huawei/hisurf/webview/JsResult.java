package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * The user's answer to a JavaScript dialog. The receiver hears of it once confirm or cancel is
 * called.
 */
@Api
public class JsResult {
    /**
     * Passes the answer on to whoever showed the dialog.
     */
    public interface ResultReceiver {
        void onJsResultComplete(JsResult result);
    }

    private final ResultReceiver receiver;
    private boolean result;

    public JsResult(ResultReceiver receiver) {
        this.receiver = receiver;
    }

    public final void cancel() {
        result = false;
        wakeUp();
    }

    public final void confirm() {
        result = true;
        wakeUp();
    }

    public final boolean getResult() {
        return result;
    }

    private void wakeUp() {
        if (receiver != null) {
            receiver.onJsResultComplete(this);
        }
    }
}
