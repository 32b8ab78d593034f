package com.huawei.feedskit.comments.api;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

/**
 * CommentInput
 */
@UiThread
public interface CommentInput {

    /**
     * Comment reply callback.
     */
    @UiThread
    interface ReplyCallback {
        /**
         * Callback when inputted result is returned.
         *
         * @param data Intent type that contains information of reply such as target comment id and reply content.
         * @return reply result. False indicates that the replied content cannot be published because of some woring parameters,
         * such as empty content, input for same reply, and illegal content.
         */
        boolean replyCallback(Intent data);

        /**
         * Identify whether reply is anonymous.
         *
         * @return anonymous
         */
        boolean isAnonymous();

        /**
         * Get input draft.
         *
         * @return draft
         */
        @Nullable
        String getInputDraft();
    }


    /**
     * Start comment input activity. After input is done, @param replyCallback#reply() will callback
     * to get reply content.
     *
     * @param activity      Activity type. An activity context for starting comment input activity.
     * @param replyCallback Comment reply callback.
     */
    void startInput(Activity activity, ReplyCallback replyCallback);

    /**
     * Start comment input activity. After input is done, @param replyCallback#reply() will callback
     * to get reply content.
     *
     * @param uiChangeViewModel The ui change view model for starting comment input activity.
     * @param replyCallback Comment reply callback.
     */
    void startInput(UiChangeViewModel uiChangeViewModel, ReplyCallback replyCallback);

    /**
     * For opening keyboard translation callback.
     */
    @UiThread
    interface InputTranslationCallback {

        /**
         * Callback when input translation open.
         *
         * @param isCommentForbidden comment forbidden or not
         * @param translationY       y
         */
        void onInputTranslationOpen(boolean isCommentForbidden, float translationY);

        /**
         * Callback when input translation closed.
         *
         * @param isKeyboardVisible is visible
         * @param translationY      y
         * @param totalComments     size
         */
        void onInputTranslationClose(boolean isKeyboardVisible, float translationY, int totalComments);
    }

}
