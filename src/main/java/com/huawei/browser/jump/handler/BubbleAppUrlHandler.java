/*
 * App URL handler whose shouldForceBrowser hook always returns true.
 */
package com.huawei.browser.jump.handler;

public class BubbleAppUrlHandler extends AppUrlHandler {
    private static final String TAG = "BubbleAppUrlHandler";

    @Override
    protected boolean shouldForceBrowser() {
        return true;
    }
}
