/*
 * Keeps per-document comment-area state in an LRU cache of at most 20 entries, keyed by a current
 * document id. Callers first set the id with updateCurrentDocId. Then add stores a snapshot that
 * holds the Comment component and its URL. Later calls read or update that snapshot's saved scroll
 * and anchor positions, its forbidden-style flag and its response flag. Every per-document
 * accessor works only on the entry for the current id, and returns null, 0 or false when no id is
 * set or its entry has been evicted or removed; isRelatedView instead scans all cached entries.
 */
package com.huawei.feedskit.detailpage.comment;

import android.util.LruCache;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * Save or restore every parameter in the view model.
 * </p>
 */
public class CommentAreaCache {
    /**
     * Log tag; in this class only updateReceivedCommentResponse writes to the log.
     */
    private static final String TAG = "CommentAreaCache";

    /**
     * Counts entries, not bytes: LruCache's default sizeOf counts each entry as 1, so storing a
     * 21st document evicts the least recently used one.
     */
    private static final int MAX_CACHE_SIZE = 20;

    /**
     * Exposed cache data for comment list, web content, and position snapshot like comment list scroll offset
     */
    public static class PlaceAndAnchorInfo {
        /**
         * Record anchor position in web content.
         */
        private int anchorPos;
        private int anchorOffset;

        /**
         * Record top-anchor position in comment area.
         * ScrollY and offset both displays the same usage, ScrollY is for scrollBy while offset is for getTop.
         */
        private int anchorCommentScrollY;
        private int anchorCommentOffset;

        /**
         * Record anchor position of whole comment view.
         * ScrollY and offset both displays the same usage, ScrollY is for scrollBy while offset is for getTop.
         */
        private int anchorWebScrollY;
        private int anchorWebOffset;

        /**
         * Record current position in comment area.
         */
        private int currentPos;
        private int currentOffset;

        /**
         * Record needed scrollBy parameter on parent view(nestedScrollView) for remeasure.
         * In certain scenes like WebView height changes before Comment, we can only scrollBy parent view.
         * ScrollY and offset both displays the same usage, ScrollY is for scrollBy while offset is for getTop.
         */
        private int currentParentScrollY;

        /**
         * The parameters run in a different order from the field declarations, with the three
         * current values first and then the six anchor values. All nine are plain ints, so a
         * swapped argument still compiles; callers must keep this order.
         */
        public PlaceAndAnchorInfo(int currentPos, int currentOffset, int currentParentScrollY,
                                  int anchorPos, int anchorOffset,
                                  int anchorCommentScrollY, int anchorCommentOffset,
                                  int anchorWebScrollY, int anchorWebOffset) {
            this.currentPos = currentPos;
            this.currentOffset = currentOffset;
            this.currentParentScrollY = currentParentScrollY;
            this.anchorPos = anchorPos;
            this.anchorOffset = anchorOffset;
            this.anchorCommentScrollY = anchorCommentScrollY;
            this.anchorCommentOffset = anchorCommentOffset;
            this.anchorWebScrollY = anchorWebScrollY;
            this.anchorWebOffset = anchorWebOffset;
        }

        /**
         * Copies all nine fields into a separate object, so the copy and the source can change
         * independently; CommentSnapshot relies on this to hold its own copy.
         */
        public PlaceAndAnchorInfo(PlaceAndAnchorInfo info) {
            this.currentPos = info.currentPos;
            this.currentOffset = info.currentOffset;
            this.currentParentScrollY = info.currentParentScrollY;
            this.anchorPos = info.anchorPos;
            this.anchorOffset = info.anchorOffset;
            this.anchorCommentScrollY = info.anchorCommentScrollY;
            this.anchorCommentOffset = info.anchorCommentOffset;
            this.anchorWebScrollY = info.anchorWebScrollY;
            this.anchorWebOffset = info.anchorWebOffset;
        }

        public int getAnchorCommentOffset() {
            return anchorCommentOffset;
        }

        public int getAnchorCommentScrollY() {
            return anchorCommentScrollY;
        }

        public int getAnchorOffset() {
            return anchorOffset;
        }

        public int getAnchorPos() {
            return anchorPos;
        }

        public int getAnchorWebOffset() {
            return anchorWebOffset;
        }

        public int getAnchorWebScrollY() {
            return anchorWebScrollY;
        }

        public int getCurrentOffset() {
            return currentOffset;
        }

        public int getCurrentParentScrollY() {
            return currentParentScrollY;
        }

        public int getCurrentPos() {
            return currentPos;
        }

        public void setAnchorCommentOffset(int anchorCommentOffset) {
            this.anchorCommentOffset = anchorCommentOffset;
        }

        public void setAnchorCommentScrollY(int anchorCommentScrollY) {
            this.anchorCommentScrollY = anchorCommentScrollY;
        }

        public void setAnchorOffset(int anchorOffset) {
            this.anchorOffset = anchorOffset;
        }

        public void setAnchorPos(int anchorPos) {
            this.anchorPos = anchorPos;
        }

        public void setAnchorWebOffset(int anchorWebOffset) {
            this.anchorWebOffset = anchorWebOffset;
        }

        public void setAnchorWebScrollY(int anchorWebScrollY) {
            this.anchorWebScrollY = anchorWebScrollY;
        }

        public void setCurrentOffset(int currentOffset) {
            this.currentOffset = currentOffset;
        }

        public void setCurrentParentScrollY(int currentParentScrollY) {
            this.currentParentScrollY = currentParentScrollY;
        }

        public void setCurrentPos(int currentPos) {
            this.currentPos = currentPos;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints every field for logging, anchor fields first and current fields last.
            return "PlaceAndAnchorInfo {"
                + "anchorPos=" + anchorPos + ", anchorOffset=" + anchorOffset
                + ", anchorCommentScrollY=" + anchorCommentScrollY
                + ", anchorCommentOffset=" + anchorCommentOffset
                + ", anchorWebScrollY=" + anchorWebScrollY + ", anchorWebOffset=" + anchorWebOffset
                + ", currentPos=" + currentPos + ", currentOffset=" + currentOffset
                + ", currentParentScrollY=" + currentParentScrollY
                + "}";
        }
    }

    /**
     * Record the forbidden style
     */
    private static class CommentSnapshot {
        /**
         * The View identity of this component is what isRelatedView compares. The forbidden state
         * and the first total count are read live from the component rather than stored in the
         * snapshot.
         */
        @NonNull
        private Comment commentView;

        @Nullable
        private PlaceAndAnchorInfo placeAndAnchorInfo;

        @Nullable
        private String relatedUrl;

        /**
         * Both flags start false in each new snapshot, so calling add again for the same doc id
         * resets them along with the saved position.
         */
        private boolean showForbiddenStyle = false;

        private boolean receivedCommentResponse = false;

        public CommentSnapshot(@NonNull Comment commentView, @Nullable String relatedUrl) {
            this.commentView = commentView;
            this.relatedUrl = relatedUrl;
        }

        @NonNull
        public Comment getCommentView() {
            return commentView;
        }

        public int getFirstTotalComments() {
            return commentView.getFirstTotalComments();
        }

        @Nullable
        public PlaceAndAnchorInfo getPlaceAndAnchor() {
            return placeAndAnchorInfo;
        }

        @Nullable
        public String getRelatedUrl() {
            return relatedUrl;
        }

        public boolean isCommentForbidden() {
            return commentView.isCommentForbidden();
        }

        public boolean isReceivedCommentResponse() {
            return receivedCommentResponse;
        }

        public boolean isShowForbiddenStyle() {
            return showForbiddenStyle;
        }

        public void setCommentView(@NonNull Comment commentView) {
            this.commentView = commentView;
        }

        /**
         * Stores a copy rather than the caller's object, so later changes to the passed info do
         * not alter the cached position. getPlaceAndAnchor, however, returns this stored copy
         * itself.
         */
        public void setPlaceAndAnchor(PlaceAndAnchorInfo placeAndAnchorInfo) {
            this.placeAndAnchorInfo = new PlaceAndAnchorInfo(placeAndAnchorInfo);
        }

        public void setReceivedCommentResponse(boolean isReceivedCommentResponse) {
            this.receivedCommentResponse = isReceivedCommentResponse;
        }

        public void setShowForbiddenStyle(boolean showForbiddenStyle) {
            this.showForbiddenStyle = showForbiddenStyle;
        }
    }

    /**
     * Keyed by document id and reassigned by removeAll, which is why it is not final.
     */
    private LruCache<String, CommentSnapshot> cache = new LruCache<>(MAX_CACHE_SIZE);

    /**
     * The key for every single-entry read and write; while it is null, add and every per-document
     * getter and setter do nothing or return defaults.
     */
    @Nullable
    private String currentDocId;

    public CommentAreaCache() {

    }

    /**
     * Refresh the state only when start new page load.
     *
     * @param commentView Record current comment area with the snapshot.
     * @param url         Related url.
     */
    public void add(@NonNull Comment commentView, @Nullable String url) {
        // Without a current id there is no key, so the component is not stored.
        if (currentDocId == null) {
            return;
        }
        // Replaces any earlier snapshot for this id, which drops its saved position and both
        // flags.
        cache.put(currentDocId, new CommentSnapshot(commentView, url));
    }

    public void appendPlaceAndAnchor(PlaceAndAnchorInfo info) {
        if (currentDocId == null) {
            return;
        }

        // LruCache.get also marks the entry as the most recently used, which protects it from the
        // next eviction.
        CommentSnapshot snapshot = cache.get(currentDocId);
        if (snapshot == null) {
            return;
        }

        snapshot.setPlaceAndAnchor(info);
        cache.put(currentDocId, snapshot);
    }

    /**
     * Returns 0 both when no snapshot exists and when the component reports zero comments, so a
     * caller cannot tell these cases apart from the result alone.
     */
    public int getCommentTotalNums() {
        if (currentDocId == null) {
            return 0;
        }

        CommentSnapshot snapshot = cache.get(currentDocId);
        if (snapshot == null) {
            return 0;
        }

        return snapshot.getFirstTotalComments();
    }

    @Nullable
    public Comment getCommentView() {
        if (currentDocId == null) {
            return null;
        }

        CommentSnapshot snapshot = cache.get(currentDocId);
        if (snapshot == null) {
            return null;
        }

        return snapshot.getCommentView();
    }

    @Nullable
    public String getCurrentDocId() {
        return currentDocId;
    }

    @Nullable
    public PlaceAndAnchorInfo getPlaceAndAnchor() {
        if (currentDocId == null) {
            return null;
        }

        CommentSnapshot snapshot = cache.get(currentDocId);
        if (snapshot == null) {
            return null;
        }

        return snapshot.getPlaceAndAnchor();
    }

    /**
     * The forbidden state comes from the Comment component itself, unlike showForbiddenStyle,
     * which reads the flag set through updateForbiddenStyle.
     */
    public boolean isCommentForbidden() {
        if (currentDocId == null) {
            return false;
        }

        CommentSnapshot snapshot = cache.get(currentDocId);
        if (snapshot == null) {
            return false;
        }

        return snapshot.isCommentForbidden();
    }

    public boolean isReceivedCommentResponse() {
        if (currentDocId == null) {
            return false;
        }
        CommentSnapshot snapshot = cache.get(currentDocId);
        if (snapshot == null) {
            return false;
        }
        return snapshot.isReceivedCommentResponse();
    }

    /**
     * Unlike the other queries, this scans every cached entry and not only the current doc id. It
     * returns true when some snapshot holds this exact View instance, compared by reference, and
     * that snapshot's URL equals url after both have passed through
     * UrlUtils.getDefaultPortRemovedUrl.
     */
    public boolean isRelatedView(@Nullable View someView, String url) {
        if (someView == null) {
            return false;
        }

        String noDefaultPort = UrlUtils.getDefaultPortRemovedUrl(url);
        // LruCache.snapshot returns a copy of the entries, so this loop does not change the access
        // order and is not affected by concurrent changes to the cache.
        for (CommentSnapshot snapshot : cache.snapshot().values()) {
            if (someView == snapshot.getCommentView().getView()) {
                if (StringUtils.equals(UrlUtils.getDefaultPortRemovedUrl(snapshot.getRelatedUrl()), noDefaultPort)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Drops the current entry and clears the id, so every later per-document call is a no-op until
     * updateCurrentDocId is called again.
     */
    public void remove() {
        removeSnapshot();
        currentDocId = null;
    }

    /**
     * Discards every entry by swapping in a new cache but keeps currentDocId, so a following add
     * stores under the same id.
     */
    public void removeAll() {
        cache = new LruCache<>(MAX_CACHE_SIZE);
    }

    /**
     * Removes only the current entry and leaves the id in place, so add can store a fresh snapshot
     * for the same document.
     */
    public void removeSnapshot() {
        if (currentDocId != null) {
            cache.remove(currentDocId);
        }
    }

    public boolean showForbiddenStyle() {
        if (currentDocId == null) {
            return false;
        }

        CommentSnapshot snapshot = cache.get(currentDocId);
        if (snapshot == null) {
            return false;
        }

        return snapshot.isShowForbiddenStyle();
    }

    /**
     * Only changes the key and neither creates nor removes entries. After a switch, the getters
     * return whatever state is stored for the new id, or defaults if nothing was added for it.
     */
    public void updateCurrentDocId(@Nullable String docId) {
        this.currentDocId = docId;
    }

    /**
     * Changes the stored snapshot in place; LruCache returns the stored instance, so no put is
     * needed for the change to persist.
     */
    public void updateForbiddenStyle(boolean showForbiddenStyle) {
        if (currentDocId == null) {
            return;
        }

        CommentSnapshot snapshot = cache.get(currentDocId);
        if (snapshot == null) {
            return;
        }
        snapshot.setShowForbiddenStyle(showForbiddenStyle);
    }

    /**
     * The log line is written before the checks, so it appears even when no snapshot gets updated.
     */
    public void updateReceivedCommentResponse(boolean isReceivedCommentResponse) {
        Logger.i(TAG, "updateReceivedCommentResponse " + isReceivedCommentResponse);
        if (currentDocId == null) {
            return;
        }
        CommentSnapshot snapshot = cache.get(currentDocId);
        if (snapshot == null) {
            return;
        }
        snapshot.setReceivedCommentResponse(isReceivedCommentResponse);
    }
}
