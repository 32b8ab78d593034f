/*
 * Base link of the support chain: holds the next handler and by default answers false, so a
 * subclass that does not override supportAppGuide stops the walk.
 */
package com.huawei.browser.agd.appdiversion;

import androidx.annotation.Nullable;

/**
 * Base handler .
 *
 */
class AppDiversionHandler implements AppDiversionSupport {
    @Nullable
    private AppDiversionHandler nextHandler;

    @Nullable
    AppDiversionHandler getNextHandler() {
        return nextHandler;
    }

    void setNextHandler(@Nullable AppDiversionHandler nextHandler) {
        this.nextHandler = nextHandler;
    }

    @Override
    public boolean supportAppGuide() {
        return false;
    }

}
