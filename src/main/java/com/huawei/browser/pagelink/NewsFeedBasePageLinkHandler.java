/*
 * Base of the chain: holds the shared context and params and a single next pointer, and by default
 * forwards handle() to the next handler. Subclasses call super.handle() to fall back. A plain
 * instance is the empty head that NewsFeedPageLinkUtils builds on.
 */
package com.huawei.browser.pagelink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * NewsFeedBasePageLinkHandler
 * NewsFeed-页面链接跳转处理器
 *
 */
public class NewsFeedBasePageLinkHandler implements PageLinkHandler {
    @NonNull
    protected final NewsFeedPageLinkContext context;

    @NonNull
    protected final NewsFeedPageLinkParams params;

    @Nullable
    private PageLinkHandler nextHandler;

    public NewsFeedBasePageLinkHandler(@NonNull NewsFeedPageLinkContext context,
                                       @NonNull NewsFeedPageLinkParams params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Walks the next pointers to the tail and attaches there, so handlers run in the order they
     * were appended; null is ignored.
     */
    @Override
    public void append(@Nullable PageLinkHandler handler) {
        if (handler == null) {
            return;
        }
        PageLinkHandler lastHandler = this;
        PageLinkHandler next = getNext();
        while (next != null) {
            lastHandler = next;
            next = next.getNext();
        }
        lastHandler.setNext(handler);
    }

    @Override
    @Nullable
    public PageLinkHandler getNext() {
        return nextHandler;
    }

    /**
     * At the tail this does nothing, so the chain ends silently once every handler has fallen
     * back.
     */
    @Override
    public void handle() {
        if (nextHandler != null) {
            nextHandler.handle();
        }
    }

    @Override
    public boolean hasNext() {
        return nextHandler != null;
    }

    @Override
    @NonNull
    public PageLinkHandler setNext(@Nullable PageLinkHandler handler) {
        if (handler != null) {
            nextHandler = handler;
        }
        return this;
    }
}
