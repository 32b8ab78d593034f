/*
 * Mutable tree node for the bookmark dump. It holds a display name, a list of children appended in
 * order, and an item count that is set apart from the children.
 */
package com.huawei.browser.bookmarks.topo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BookmarkNode {
    private final String name;

    /**
     * Stays 0 until setItemCount is called, and the dump prints no count when it is 0 or less.
     */
    private int itemCount;

    @NonNull
    private final List<BookmarkNode> children;

    public BookmarkNode(String str) {
        name = str;
        children = new ArrayList<>();
    }

    public void addChild(@NonNull BookmarkNode bookmarkNode) {
        children.add(bookmarkNode);
    }

    public List<BookmarkNode> getChildren() {
        return children;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getName() {
        return name;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
