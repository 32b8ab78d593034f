/*
 * Sends one like request for a document, comment or reply and reports the outcome through the base
 * class's LiveData. The constructor fills in the request body and starts loading at once. A
 * success carries null data, because processResponse returns null and the inherited saveCallResult
 * also returns null.
 */
package com.huawei.feedskit.comments.repository.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.data.model.CommentLikesInfo;
import com.huawei.feedskit.data.model.ErrorResponse;
import com.huawei.feedskit.data.model.LikeTargetObject;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class CommentLikes extends BaseNetworkBoundResource<Void, List<CommentInfoVo>> {
    private static final String TAG = "CommentLikes";
    private CommentLikesInfo commentLikesInfo = new CommentLikesInfo();

    /**
     * Used only in log lines. The same value also goes into the request body.
     */
    private String action;

    public CommentLikes(
            Context context,
            String targetType,
            String docId,
            String commentId,
            @Nullable String replyId,
            String action,
            String entryScence) {
        super(context);
        this.action = action;
        commentLikesInfo.setTargetType(targetType);
        commentLikesInfo.setTargetObject(
                new LikeTargetObject(
                        docId,
                        commentId,
                        replyId));
        commentLikesInfo.setAction(action);
        commentLikesInfo.setEntryScence(entryScence);
        // Must stay last, because loadResource calls createCall, which sends commentLikesInfo as
        // built above.
        loadResource();
    }

    @NonNull
    @Override
    protected Promise<HttpResponse<Void>> createCall() {
        return getDataProvider().likeComment(commentLikesInfo);
    }

    /**
     * Returns the error body's code, or 0 when there is no body, and logs it together with the
     * action.
     */
    @Override
    protected int processErrorResponse(int httpCode, @Nullable ErrorResponse errorResponse) {
        int serverCode = 0;
        if (errorResponse != null) {
            serverCode = errorResponse.getCode();
        }

        Logger.e(TAG, "error from server, httpCode: " + httpCode + " serverCode: "
            + serverCode + ", action: " + action);
        return serverCode;
    }

    @Nullable
    @Override
    protected List<CommentInfoVo> processResponse(
            @NonNull Context context, @Nullable Void response) {
        Logger.i(TAG, "processResponse. action: " + action);
        return null;
    }
}
