/*
 * Sends one complaint, with its chosen reasons, about a document, comment or reply through the
 * base class's network flow. The constructor builds the request and starts it. A success carries
 * null data, because processResponse returns null and saveCallResult only passes that through.
 * processErrorResponse is inherited, so a failed complaint reports server code 0.
 */
package com.huawei.feedskit.comments.repository.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.data.model.CommentComplaintsInfo;
import com.huawei.feedskit.data.model.ComplaintReason;
import com.huawei.feedskit.data.model.ComplaintTargetObject;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class ComplainComment extends BaseNetworkBoundResource<Void, List<CommentInfoVo>> {
    private static final String TAG = "ComplainComment";
    private CommentComplaintsInfo commentComplaintsInfo = new CommentComplaintsInfo();

    public ComplainComment(
            @NonNull Context context,
            @Nullable String targetType,
            @Nullable String docId,
            @Nullable String commentId,
            @Nullable String replyId,
            List<ComplaintReason> complaintReasons,
            @Nullable String entryScence) {
        super(context);
        commentComplaintsInfo.setTargetType(targetType);
        commentComplaintsInfo.setTargetObject(
                new ComplaintTargetObject(docId, commentId, replyId));
        commentComplaintsInfo.setComplaintReasons(complaintReasons);
        commentComplaintsInfo.setEntryScence(entryScence);
        // Last in the constructor, because loadResource reaches createCall, which reads
        // commentComplaintsInfo.
        loadResource();
    }

    @NonNull
    @Override
    protected Promise<HttpResponse<Void>> createCall() {
        return getDataProvider().complaintComment(commentComplaintsInfo);
    }

    @Nullable
    @Override
    protected List<CommentInfoVo> processResponse(
            @NonNull Context context, @Nullable Void response) {
        Logger.i(TAG, "ComplainComment success.");
        return null;
    }

    /**
     * A pass-through override. With the null from processResponse, nothing is cached.
     */
    @Nullable
    @Override
    protected List<CommentInfoVo> saveCallResult(@Nullable List<CommentInfoVo> response) {
        return response;
    }
}
