/*
 * Holds one comment list in memory as an insertion-ordered map from comment id to value object,
 * together with paging and display state: the next-page cursor, two comment totals, the anonymous
 * flag, the end-of-list flag, a refresh count, an unsent input draft and the last accepted server
 * error code. Map reads and writes, and the cursor, go through one lock. Inserts keep arrival
 * order, and insertByIndex reorders entries to place an item at a given position. Changes to the
 * totals or the error code post a callback to the listener on the UI thread, while map changes do
 * not notify.
 */
package com.huawei.feedskit.comments.repository.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.comments.data.Constants;
import com.huawei.feedskit.comments.repository.vo.CommentVo;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommentInfoCache<T extends CommentVo> {
    private static final String TAG = "CommentInfoCache";

    /**
     * Keyed by CommentVo.getId(). Iteration order is the order in which keys were first put, and
     * queryAll and indexOf expose that order as list order. The 80 is only the initial capacity.
     */
    @NonNull private final LinkedHashMap<String, T> commentInfoMap = new LinkedHashMap<>(80);
    /**
     * Guards commentInfoMap and cursor. The counters and flags are read and written outside it.
     */
    private final Object commentInfoLock = new Object();

    @Nullable private String inputDraft;
    /**
     * Starts at "0" and is replaced only by an insert(List, String) call whose list has items.
     */
    @Nullable private String cursor = "0";
    private int firstTotalComments;
    private int totalComments;
    private boolean anonymous;
    private boolean isEnd;
    private int refreshNum;
    /**
     * Last accepted error code, 0 when none is held.
     */
    private int serverCode;
    @Nullable private Comment.DataChangedListener dataChangedListener;

    /**
     * Puts key at position index by moving every entry from index onward to the end, after the new
     * key. Example: with keys [a, b, c], index 1 and key x, it collects [b, c]; put gives [a, b,
     * c, x]; re-putting b and then c gives [a, x, b, c]. An index at or past the size collects
     * nothing, so the key is appended. Each moved entry is removed before it is put again, because
     * put on a key that is already present keeps its old position.
     */
    private static <K, V> void add(
            final LinkedHashMap<K, V> accessOrderedMap, int index, K key, V value) {
        List<Map.Entry<K, V>> entries = new ArrayList<>();
        int i = 0;
        for (Map.Entry<K, V> entry : accessOrderedMap.entrySet()) {
            if (i++ >= index) {
                entries.add(entry);
            }
        }
        accessOrderedMap.put(key, value);
        for (Map.Entry<K, V> entry : entries) {
            accessOrderedMap.remove(entry.getKey());
            accessOrderedMap.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The listener is checked again inside the posted task because that task runs later on the UI
     * thread. The listener always receives null.
     */
    private void onDataChanged() {
        if (dataChangedListener != null) {
            ThreadUtils.postOnUiThread(
                    () -> {
                        if (dataChangedListener != null) {
                            dataChangedListener.onDataChanged(null);
                        }
                    });
        }
    }

    public void clear() {
        Logger.i(TAG, "clear the cache!");
        synchronized (commentInfoLock) {
            commentInfoMap.clear();
        }
    }

    public boolean contains(@Nullable String commentId) {
        synchronized (commentInfoLock) {
            return commentInfoMap.containsKey(commentId);
        }
    }

    public CommentInfoCache() {}

    public CommentInfoCache(@Nullable Comment.DataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    /**
     * Lowers both totals by one and clamps each at 0, so a total of 0 stays 0 rather than becoming
     * -1.
     */
    public void decreaseTotalComments() {
        if (--firstTotalComments < 0) {
            firstTotalComments = 0;
        }

        if (--totalComments < 0) {
            totalComments = 0;
        }
        onDataChanged();
    }

    @Nullable
    public T query(@Nullable String commentId) {
        synchronized (commentInfoLock) {
            return commentInfoMap.get(commentId);
        }
    }

    /**
     * Returns the number of entries removed, which is 0 or 1.
     */
    public int delete(T commentInfoVo) {
        if (commentInfoVo == null) {
            Logger.e(TAG, "commentInfoVo is null!");
            return 0;
        }
        return delete(commentInfoVo.getId());
    }

    public int delete(@Nullable String commentId) {
        int rowCount = 0;
        if (commentId == null) {
            Logger.w(TAG, "delete input params invalid!");
            return rowCount;
        }

        synchronized (commentInfoLock) {
            final T removeObject = commentInfoMap.remove(commentId);
            if (removeObject != null) {
                rowCount++;
            }
        }

        return rowCount;
    }

    /**
     * Holds the lock across the loop so the whole batch is removed in one step. The synchronized
     * block inside delete(String) re-enters the same lock, which Java monitors allow. Null items
     * are logged and count as 0.
     */
    public int delete(@Nullable List<T> commentInfoVoList) {
        int rowCount = 0;
        if (commentInfoVoList == null || ListUtil.isEmpty(commentInfoVoList)) {
            Logger.e(TAG, "commentInfoVoList is empty!");
            return rowCount;
        }

        synchronized (commentInfoLock) {
            for (T commentInfoVo : commentInfoVoList) {
                rowCount += delete(commentInfoVo);
            }
        }

        return rowCount;
    }

    /**
     * An id that is already present keeps its position and gets the new value, while a new id goes
     * to the end. Always returns 1 for non-null input.
     */
    public int insert(T commentInfoVo) {
        if (commentInfoVo == null) {
            Logger.w(TAG, "insert input params invalid!");
            return 0;
        }
        synchronized (commentInfoLock) {
            commentInfoMap.put(commentInfoVo.getId(), commentInfoVo);
        }
        return 1;
    }

    /**
     * The cursor is saved only when the list has items, so an empty page leaves the previous
     * cursor in place.
     */
    public int insert(@Nullable List<T> commentInfoVo, @Nullable String cursor) {
        int rowCount = 0;
        if (commentInfoVo == null || ListUtil.isEmpty(commentInfoVo)) {
            Logger.w(TAG, "insert list input params invalid!");
            return rowCount;
        }

        synchronized (commentInfoLock) {
            for (T commentInfoVo1 : commentInfoVo) {
                rowCount += insert(commentInfoVo1);
            }
            this.cursor = cursor;
        }
        return rowCount;
    }

    /**
     * commentInfoVo must be non-null, because its id is read with no check.
     */
    public void insertByIndex(int index, @NonNull T commentInfoVo) {
        synchronized (commentInfoLock) {
            add(commentInfoMap, index, commentInfoVo.getId(), commentInfoVo);
        }
    }

    /**
     * Replaces an existing entry in place. It never adds a comment or changes the order, and it
     * returns 0 when the id is absent.
     */
    public int update(T commentInfoVo) {
        if (commentInfoVo == null) {
            Logger.w(TAG, "update input params invalid!");
            return 0;
        }

        synchronized (commentInfoLock) {
            if (!commentInfoMap.containsKey(commentInfoVo.getId())) {
                Logger.w(TAG, "update not contains the commentId!");
                return 0;
            }

            commentInfoMap.put(commentInfoVo.getId(), commentInfoVo);
        }

        return 1;
    }

    public int size() {
        synchronized (commentInfoLock) {
            return commentInfoMap.size();
        }
    }

    public boolean isEmpty() {
        synchronized (commentInfoLock) {
            return commentInfoMap.isEmpty();
        }
    }

    /**
     * Finds the position in insertion order by copying all keys, so each call takes time
     * proportional to the cache size. Returns -1 for a null or absent id.
     */
    public int indexOf(String commentId) {
        if (commentId == null) {
            return -1;
        }
        synchronized (commentInfoLock) {
            if (!commentInfoMap.containsKey(commentId)) {
                return -1;
            }
            List<String> keyList = new ArrayList<>(commentInfoMap.keySet());
            return keyList.indexOf(commentId);
        }
    }

    public void increaseTotalComments() {
        firstTotalComments++;
        totalComments++;
        onDataChanged();
    }

    /**
     * Returns a new list, so callers can iterate it without holding the lock, and later edits to
     * the cache do not change the list itself.
     */
    @NonNull
    public List<T> queryAll() {
        synchronized (commentInfoLock) {
            return new ArrayList<>(commentInfoMap.values());
        }
    }

    /**
     * Once a positive value is stored, later calls are ignored until decreaseTotalComments brings
     * it back to 0. Storing 0 or a negative value leaves the setter open to the next call.
     */
    public void setFirstTotalComments(int firstTotalComments) {
        // 只接受第一次的参数
        if (this.firstTotalComments > 0) {
            return;
        }
        this.firstTotalComments = firstTotalComments;
        onDataChanged();
    }

    public int getFirstTotalComments() {
        return firstTotalComments;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
        onDataChanged();
    }

    @Nullable
    public String getCursor() {
        synchronized (commentInfoLock) {
            return cursor;
        }
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public int getRefreshNum() {
        return refreshNum;
    }

    public void setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
    }

    @Nullable
    public String getInputDraft() {
        return inputDraft;
    }

    public void setInputDraft(@Nullable String inputDraft) {
        this.inputDraft = inputDraft;
    }

    /**
     * Keeps a server code only for HTTP 400 replies whose code Constants.ServerCode classifies as
     * forbidden-comment or comment-deleted, and it notifies only when the stored code changes.
     * Example: (400, X), where X is a deleted code that differs from the stored one, stores X and
     * posts a callback. (200, X), or a second (400, X), does nothing.
     */
    public void updateGlobalErrorStatus(int httpCode, int serverCode) {
        Logger.i(TAG, "updateGlobalErrorStatus " + httpCode + ", " + serverCode + ", " + this.serverCode);
        if (httpCode != 400) {
            return;
        }

        if (this.serverCode == serverCode) {
            return;
        }

        final boolean isForbidden = Constants.ServerCode.isNewsForbiddenComment(serverCode);
        final boolean isDeleted = Constants.ServerCode.isCommentDeleted(serverCode);
        if (!isForbidden && !isDeleted) {
            return;
        }

        this.serverCode = serverCode;
        onDataChanged();
    }

    /**
     * Resets the code to 0 and notifies even when no error was stored.
     */
    public void updateGlobalErrorStatusSuccess() {
        this.serverCode = 0;
        onDataChanged();
    }

    /**
     * This check and isCommentDeleted read the code kept by updateGlobalErrorStatus, so they stay
     * true until updateGlobalErrorStatusSuccess clears it.
     */
    public boolean isCommentForbidden() {
        return Constants.ServerCode.isNewsForbiddenComment(serverCode);
    }

    public boolean isCommentDeleted() {
        return Constants.ServerCode.isCommentDeleted(serverCode);
    }
}
