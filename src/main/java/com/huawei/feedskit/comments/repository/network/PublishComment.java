/*
 * Publishes a comment on a document and keeps the shared account status in step with the server's
 * answer. The constructor packs the content, target type, target object (document id, topic,
 * source language), anonymity flag and extra fields into one request and starts loading, and
 * createCall sends it. A successful response sets the user status to "normal" and is transformed
 * into a PublicationComment for the given target type. An error response either records a
 * commenting ban with its time range or resets the status to normal. Nothing is cached:
 * saveCallResult returns its input.
 */
package com.huawei.feedskit.comments.repository.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.account.AccountStatusManager;
import com.huawei.feedskit.comments.data.Constants;
import com.huawei.feedskit.comments.repository.network.transformers.PublicCommentTransformer;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.comments.repository.vo.PublicationComment;
import com.huawei.feedskit.data.model.CommentContent;
import com.huawei.feedskit.data.model.CommentPublicationInfo;
import com.huawei.feedskit.data.model.CommentPublicationResponse;
import com.huawei.feedskit.data.model.ErrorResponse;
import com.huawei.feedskit.data.model.PublicTargetObject;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.Map;

/**
 * Create a comment.
 */
public class PublishComment extends BaseNetworkBoundResource<CommentPublicationResponse, PublicationComment> {
    private static final String TAG = "PublicComment";

    private static final String FORBID_FROM = "forbidFrom";

    private static final String FORBID_TO = "forbidTo";

    private CommentPublicationInfo commentPublicationInfo = new CommentPublicationInfo();

    /**
     * Kept only for log lines.
     */
    private String docId;

    /**
     * Passed again to the transformer when the response is converted.
     */
    private String targetType;

    public PublishComment(@NonNull Context context, String docId, @Nullable String topic,
        @Nullable String fromLanguage, String targetType, CommentContent commentContent, boolean anonymous,
        @Nullable String lpConfigFactor, @Nullable String entryScence) {
        super(context);
        this.docId = docId;
        this.targetType = targetType;
        commentPublicationInfo.setContent(commentContent);
        commentPublicationInfo.setTargetType(targetType);
        commentPublicationInfo.setPublicTargetObject(new PublicTargetObject(docId, topic, fromLanguage));
        commentPublicationInfo.setLpConfigFactor(lpConfigFactor);
        commentPublicationInfo.setAnonymous(anonymous);
        commentPublicationInfo.setEntryScence(entryScence);
        loadResource();
    }

    /**
     * Reads the ban start and end from the error's extension map under the forbidFrom and forbidTo
     * keys and hands them to AccountStatusManager as longs, with 0L as the fallback for each. A
     * null map leaves the stored range unchanged.
     */
    private void updateForbiddenRangeTime(@Nullable Map<String, String> extensions) {
        if (extensions == null) {
            return;
        }
        String fromTime = extensions.get(FORBID_FROM);
        String toTime = extensions.get(FORBID_TO);
        Logger.i(TAG, "Forbidden comment, from: " + fromTime + ", to: " + toTime);
        AccountStatusManager.instance()
            .updateForbiddenRangeTime(StringUtils.parseLong(fromTime, 0L), StringUtils.parseLong(toTime, 0L));
    }

    @NonNull
    @Override
    protected Promise<HttpResponse<CommentPublicationResponse>> createCall() {
        return getDataProvider().publicComment(commentPublicationInfo);
    }

    @Override
    protected int processErrorResponse(int httpCode, @Nullable ErrorResponse errorResponse) {
        if (errorResponse == null) {
            // Without an error body the method returns -1 and leaves the user status as it was.
            return -1;
        }
        Logger.i(TAG, "PublishComment docid: " + docId + " httpCode: " + httpCode + " serverCode: "
            + errorResponse.getCode());
        int serverCode = errorResponse.getCode();
        // Only the forbidden-comment code marks the user as banned. Every other server code resets
        // the status to "normal", and the server code itself is returned either way.
        if (serverCode == Constants.ServerCode.USER_FORBIDDEN_COMMENT.getType()) {
            updateForbiddenRangeTime(errorResponse.getExtensions());
            AccountStatusManager.instance().setUserStatus("forbidden");
        } else {
            AccountStatusManager.instance().setUserStatus("normal");
        }
        return serverCode;
    }

    @Nullable
    @Override
    protected PublicationComment processResponse(@NonNull Context context,
        @Nullable CommentPublicationResponse response) {
        Logger.i(TAG, "PublishComment docid: " + docId);
        AccountStatusManager.instance().setUserStatus("normal");
        return new PublicCommentTransformer().transform(response, targetType);
    }

    @Nullable
    @Override
    protected PublicationComment saveCallResult(@Nullable PublicationComment item) {
        return item;
    }
}
