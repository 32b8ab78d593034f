/*
 * Result object carrying a status code, an optional message and an optional list of bookmark
 * records, each set and read through plain accessors.
 */
package app.bookmark.backup;

import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;

import java.util.List;

public class ZennoNorResult {
    /**
     * A new result's code is 0, so one whose code is never set reads as CODE_SUCCESS.
     */
    public static final int CODE_SUCCESS = 0;

    public static final int CODE_FAILURE = 1;

    public static final int CODE_CANCELLED = 2;

    /**
     * 结果code
     */
    private int code;

    /**
     * 结果信息
     */
    @Nullable
    private String message;

    /**
     * 书签列表
     */
    @Nullable
    private List<BookmarkNewItemRecord> bookmarks;

    /**
     * Null when no list was set, so callers must check before iterating.
     */
    public @Nullable List<BookmarkNewItemRecord> getBookmarks() {
        return bookmarks;
    }

    public int getCode() {
        return code;
    }

    public @Nullable String getMessage() {
        return message;
    }

    public void setBookmarks(@Nullable List<BookmarkNewItemRecord> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }
}
