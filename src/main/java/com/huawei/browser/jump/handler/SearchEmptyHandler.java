/*
 * Placeholder handler that does nothing of its own: it logs a warning and passes every request to
 * the base handler's handle.
 */
package com.huawei.browser.jump.handler;

import androidx.annotation.NonNull;

import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.log.Logger;

public class SearchEmptyHandler extends BaseUrlHandler {
    private static final String TAG = "SearchEmptyHandler";

    @Override
    public void handle(@NonNull JumpHandlerContext jumpHandlerContext, @NonNull JumpParam jumpParam) {
        Logger.w(TAG, "this is an empty handler");
        super.handle(jumpHandlerContext, jumpParam);
    }
}
