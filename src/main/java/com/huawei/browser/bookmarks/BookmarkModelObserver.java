package com.huawei.browser.bookmarks;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;

/**
 * BookmarkModelObserver
 *
 */
public abstract class BookmarkModelObserver {
    /**
     * This method will be called just after |node| was added to the model.
     *
     * @param node The new node that was added
     */
    public void bookmarkNodeAdded(BookmarkNewItemRecord node) {
        // By default every node-level event is funnelled into bookmarkModelChanged, so a subclass
        // only has to implement that one method.
        bookmarkModelChanged();
    }

    /**
     * This method will be called when a bookmark node changes.
     *
     * @param node the node that changed
     */
    public void bookmarkNodeChanged(BookmarkNewItemRecord node) {
        bookmarkModelChanged();
    }

    /**
     * This method will be called when a node has moved to a new position.
     *
     * @param oldParent The parent that owned the bookmark before it was moved
     * @param newParent The parent the node was moved to
     */
    public void bookmarkNodeMoved(String oldParent, String newParent) {
        // Both parent names are ignored by default; the event is treated like any other model
        // change.
        bookmarkModelChanged();
    }

    /**
     * This method will be called when a node has removed.
     */
    public void bookmarkNodeRemoved() {
        bookmarkModelChanged();
    }

    /**
     * This method will be called when the bookmark model has changed.
     */
    public abstract void bookmarkModelChanged();

    /**
     * This method will be called just after a home page bookmark node was added.
     *
     * @param node The new node that was added
     */
    public void homePageBookmarkNodeAdded(BookmarkNewItemRecord node) {}

    /**
     * Unlike the node callbacks, the home page callbacks do nothing by default and do not trigger
     * bookmarkModelChanged.
     */
    public void homePageBookmarkNodeDelete(BookmarkNewItemRecord node) {}
}
