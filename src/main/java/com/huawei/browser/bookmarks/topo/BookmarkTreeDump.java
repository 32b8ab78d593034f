/*
 * Builds a text snapshot of the bookmark folder tree on the database executor. buildDump starts at
 * "root", fillChildren asks the provider for each node's child records and count, and addChildNode
 * recurses into each child. toDumpString then turns the node tree into nested parenthesized text.
 * Nodes are named by the first five chars of their luid, so the text shows shape and counts
 * without full ids.
 */
package com.huawei.browser.bookmarks.topo;

import androidx.annotation.NonNull;

import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class BookmarkTreeDump {
    /**
     * Nodes reached at this depth get no children and keep count 0.
     */
    static final int MAX_DEPTH = 64;

    private static final String TAG = "TreeDump";

    /**
     * Children are built depth-first before this node's count is set, and each child gets depth +
     * 1. A null child list leaves the node with only its count.
     */
    static void fillChildren(@NonNull BookmarkNode node, @NonNull String parentLuid, int depth) {

        if (depth >= MAX_DEPTH) {
            Logger.w(TAG, "Exceeded maximum recursion depth");
            return;
        }

        List<BookmarkNewItemRecord> children =
            BookmarkProvider.getInstance().findByParentLuid(parentLuid);
        int bookmarkCount = BookmarkProvider.getInstance().getChildrenCount(parentLuid);
        if (children != null) {
            children.forEach(child -> addChildNode(node, depth + 1, child));
        }
        node.setItemCount(bookmarkCount);

    }

    /**
     * A leaf prints "name" or "name(n)"; an inner node prints "name(child,child,n)". For example,
     * root with count 2 and one leaf "abcde" with count 3 gives "root(abcde(3),2)".
     */
    static String toDumpString(BookmarkNode rootNode) {
        if (rootNode.getChildren().isEmpty()) {
            if (rootNode.getItemCount() > 0) {
                return rootNode.getName() + "(" + rootNode.getItemCount() + ")";
            } else {
                return rootNode.getName();
            }
        }
        StringBuilder str = new StringBuilder();
        str.append(rootNode.getName()).append("(");
        for (int i = 0; i < rootNode.getChildren().size(); i++) {
            BookmarkNode child = rootNode.getChildren().get(i);
            str.append(toDumpString(child));
            if (i < rootNode.getChildren().size() - 1) {
                str.append(",");
            }
        }
        if (rootNode.getItemCount() > 0) {
            str.append(",").append(rootNode.getItemCount());
        }
        str.append(")");
        return str.toString();
    }

    /**
     * buildDump runs on the database executor; its string or thrown exception reaches the caller
     * through the Promise.
     */
    public static Promise<String> dumpAsync() {
        return AppExecutors.getInstance()
            .getDb()
            .promise(() -> buildDump());
    }

    private static void addChildNode(BookmarkNode parent, int depth, BookmarkNewItemRecord record) {
        // Math.min keeps substring from throwing on luids shorter than five chars.
        BookmarkNode childBookmarkNode = new BookmarkNode(record.getLuid().substring(0, Math.min(5, record.getLuid().length())));
        parent.addChild(childBookmarkNode);
        fillChildren(childBookmarkNode, record.getLuid(), depth);
    }

    private static String buildDump() throws Exception {
        BookmarkNode rootBookmarkNode = new BookmarkNode("root");
        fillChildren(rootBookmarkNode, "root", 0);
        return toDumpString(rootBookmarkNode);
    }
}
