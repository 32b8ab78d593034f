/*
 * Holds the content provider authority, path and column keys used for bookmark backup and restore
 * data, plus the integer flags that mark a bookmark, a folder and an end node.
 */
package com.huawei.browser.bookmarks.constants;

/**
 * 书签备份与恢复ContentProvider存放的数据model接口.
 */
public interface BookmarkCloneConstant {
    String AUTHORITY = "com.huawei.browser.bookmark.provider";

    String PATH_BOOK_MARK = "bookmarks";

    String KEY_URL = "url";

    String KEY_TITLE = "title";

    String KEY_FOLDER = "folder";

    String KEY_IS_END = "isEnd";

    String KEY_PARENT_ID = "parent-id";

    int IS_BOOKMARK = 0;

    int IS_DIRECTORY = 1;

    int IS_END_NODE = 1;
}
