package com.huawei.feedskit.comments.api;

import android.app.Activity;

import androidx.annotation.UiThread;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

/**
 * Comment message center.
 */
@UiThread
public interface CommentMessageCenter {

    /**
     * Comment message center data changed listener.
     */
    interface DataChangedListener {
        /**
         * Callback on comment message center data changed.
         *
         * @param total total unread message count in message center.
         */
        void onUnreadMessageCountChanged(int total);
    }

    /**
     * Comment message center call back.
     */
    interface MessageCenterCallBack {
        /**
         * callback when a Messagecenter is finished.
         * @param requestCode request start
         * @param resultCode the result
         */
        void messageCenterCallBack(int requestCode, boolean resultCode);
    }

    /**
     * Start comment message center detail page.
     *
     * @param activity The activity Context.
     */
    void startMessageCenter(Activity activity);

        /**
     * Start comment message center detail page.
     *
     * @param activity The activity Context.
     * @param messageCenterCallBack callback when message center finished
     * @param commentMessageCenterSettings settings of comment message center.
     * @param requestCode request start message center
     */
    void startMessageCenter(Activity activity, final MessageCenterCallBack messageCenterCallBack,
                            Comments.CommentMessageCenterSettings commentMessageCenterSettings, int requestCode);

    /**
     * Start comment message center detail page.
     *
     * @param activity The activity Context.
     * @param commentMessageCallBack callback when message center finished
     */
    void startMessageCenter(Activity activity, final MessageCenterCallBack commentMessageCallBack);

    /**
     * Start comment message center detail page.
     *
     * @param uiChangeViewModel The ui change view model.
     */
    void startMessageCenter(UiChangeViewModel uiChangeViewModel);

    /**
     * Add comment message unread message count changed listener.
     *
     * @param commentUnreadDataChangedListener comment data changed listener
     */
    void addDataChangedListener(DataChangedListener commentUnreadDataChangedListener);

    /**
     * Remove comment message unread message count changed listener.
     *
     * @param commentUnreadDataChangedListener comment data changed listener
     */
    void removeDataChangedListener(DataChangedListener commentUnreadDataChangedListener);

    /**
     * Initiate a request for unread message counts.
     *
     * @param isRefresh whether to refresh the number of reads
     */
    void queryMessageCount(boolean isRefresh);
}
