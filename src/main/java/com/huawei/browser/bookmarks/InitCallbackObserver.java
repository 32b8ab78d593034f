/*
 * Adapts a one-shot InitCallback to the model's list of init observers: on a completion notice it
 * first unregisters itself, then passes the success flag to the callback.
 */
package com.huawei.browser.bookmarks;

class InitCallbackObserver extends BookmarkModel.BaseBookmarkInitObserver {
    final BookmarkModel bookmarkModel;

    final BookmarkModel.InitCallback initCallback;

    InitCallbackObserver(final BookmarkModel model, final BookmarkModel.InitCallback initCallback) {
        model.super();
        this.bookmarkModel = model;
        this.initCallback = initCallback;
    }

    @Override
    public void bookmarkInitCompleted(boolean result) {
        bookmarkModel.removeInitObserver(this);
        initCallback.onInitialized(result);
    }
}
