package com.huawei.feedskit.comments.repository.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterManager;
import com.huawei.feedskit.data.model.UserMessageDigestResponse;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Asks the comment server for the user's message digest (the unread message count) once, and
 * tells the callback the count, or that the query failed.
 */
public class QueryUserMessageDigest {
    private static final String TAG = "QueryUserMessageDigest";

    public QueryUserMessageDigest(@NonNull Context context,
        @NonNull CommentMessageCenterManager.UserMessageDigestCallback callback) {
        if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.w(TAG, "no network");
            callback.onFailed();
            return;
        }
        Comments.instance().getDataProvider().queryUserMessageDigest().thenAccept(result -> {
            HttpResponse<UserMessageDigestResponse> response = result == null ? null : result.getResult();
            if (response == null || !response.isSuccess() || !HttpResponse.isHttpResultSuccess(response.getHttpCode())
                || response.getData() == null) {
                Logger.w(TAG, "query user message digest failed");
                callback.onFailed();
                return;
            }
            callback.onSuccess(response.getData().getUnreadMessageCount());
        });
    }
}
