/*
 * Handler that either claims an item entirely or lets it pass: when canHandle is false the item
 * goes to the next handler, otherwise intercept runs and the chain stops here, even if intercept
 * itself does nothing.
 */
package com.huawei.browser.shortcut.urlhandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.model.SiteItem;

/**
 * url handler
 */
public abstract class BaseUrlInterceptor extends BaseUrlHandler {

    public BaseUrlInterceptor(@NonNull SiteItem sitesItem, @Nullable UrlHandlerListener listener) {
        super(sitesItem, listener);
    }

    @Override
    public void handle() {
        if (!canHandle()) {
            super.handle();
            return;
        }
        intercept();
    }

    /**
     * can handle
     *
     * @return boolean
     */
    protected abstract boolean canHandle();

    /**
     * not calling super.handle
     */
    protected abstract void intercept();

}
