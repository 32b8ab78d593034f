/*
 * Asks the server whether the current user is banned from commenting and passes the response
 * through unchanged. Loading starts in the constructor, and the response is neither transformed
 * nor cached. An error resolves to the server's code when a body exists, or to the base class's
 * handling of the HTTP code otherwise.
 */
package com.huawei.feedskit.comments.repository.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.data.model.CommentForbiddenStatusResponse;
import com.huawei.feedskit.data.model.ErrorResponse;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

/**
 * Query if the user has been banned from commenting.
 */
public class QueryCommentForbiddenStatus extends BaseNetworkBoundResource<CommentForbiddenStatusResponse,
    CommentForbiddenStatusResponse> {
    private static final String TAG = "QueryCommentForbiddenStatus";

    public QueryCommentForbiddenStatus(Context context) {
        super(context);
        loadResource();
    }

    @NonNull
    @Override
    protected Promise<HttpResponse<CommentForbiddenStatusResponse>> createCall() {
        return getDataProvider().queryCommentForbiddenStatus();
    }

    @Override
    protected int processErrorResponse(int httpCode, @Nullable ErrorResponse errorResponse) {
        // Without an error body the HTTP code alone goes to the base implementation. With one, the
        // server's code is logged as a warning and returned.
        if (errorResponse == null) {
            return super.processErrorResponse(httpCode, null);
        } else {
            Logger.w(TAG, "httpCode: " + httpCode + " serverCode: " + errorResponse.getCode());
            return errorResponse.getCode();
        }
    }

    @Nullable
    @Override
    protected CommentForbiddenStatusResponse processResponse(@NonNull Context context,
        @Nullable CommentForbiddenStatusResponse response) {
        return response;
    }

    @Nullable
    @Override
    protected CommentForbiddenStatusResponse saveCallResult(@Nullable CommentForbiddenStatusResponse item) {
        return item;
    }

}
