/*
 * Base link of a handler chain: it keeps the site item, an optional listener and an optional next
 * handler, and its handle only forwards to the next handler, doing nothing at the end of the
 * chain.
 */
package com.huawei.browser.shortcut.urlhandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.model.SiteItem;

/**
 * url handler
 */
public class BaseUrlHandler implements UrlHandler {

    protected static final int LOAD_URL_DELAY_MILLIS = 30;

    @NonNull
    protected SiteItem sitesItem;

    @Nullable
    protected UrlHandlerListener listener;

    @Nullable
    private UrlHandler nextHandler;

    public BaseUrlHandler(@NonNull SiteItem sitesItem, @Nullable UrlHandlerListener listener) {
        this.sitesItem = sitesItem;
        this.listener = listener;
    }

    @Override
    public void handle() {
        if (nextHandler != null) {
            nextHandler.handle();
        }
    }

    @NonNull
    @Override
    public UrlHandler setNext(@NonNull UrlHandler urlHandler) {
        nextHandler = urlHandler;
        // Returns the argument rather than this, so a.setNext(b).setNext(c) builds the chain a,
        // then b, then c.
        return urlHandler;
    }
}
