package com.huawei.feedskit.comments.api;

import android.app.Activity;

import androidx.annotation.UiThread;

/**
 * PopupComment interface.
 *
 */
public interface PopupComment {
    /**
     * Start launching popup comment from another module
     * @param activity activity to launch from
     * @param callback callback of closing popupcomment
     */
    void startPopupComment(Activity activity, PopupCommentCallback callback);
    /**
     *  PopupCommentCallback
     */
    @UiThread
    interface PopupCommentCallback {
        /**
         *  Called when the popup comment is closed, passing the number of comments
         *  and whether the account signed out.
         * @param params CallbackParams
         */
        void popupCommentCloseCallback(CallbackParams params);
    }
    /**
     *  CallbackParams
     */
    class CallbackParams {
        /**
         *  docId
         */
        public String docId;
        /**
         *  commentNum
         */
        public int commentNum;

        /**
         * Mark whether the user has logged out.
         */
        public boolean isSignOut;
    }
}
