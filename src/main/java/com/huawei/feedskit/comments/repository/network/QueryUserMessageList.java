package com.huawei.feedskit.comments.repository.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.repository.cache.CommentInfoCache;
import com.huawei.feedskit.comments.repository.network.transformers.QueryMessageListTransformer;
import com.huawei.feedskit.comments.repository.strategy.FooterStrategy;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.comments.repository.vo.MessageInfoVo;
import com.huawei.feedskit.comments.repository.vo.ServerResponseInfo;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.data.model.ErrorResponse;
import com.huawei.feedskit.data.model.MessageListInfo;
import com.huawei.feedskit.data.model.MessageListResponse;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Query the user's comment messages, one page after what the cache already holds.
 */
public class QueryUserMessageList extends BaseNetworkBoundResource<MessageListResponse, List<MessageInfoVo>> {
    private static final String TAG = "QueryUserMessageList";

    private final CommentInfoCache<MessageInfoVo> messageCache;

    private final MessageListInfo messageListInfo = new MessageListInfo();

    @Nullable
    private String nextCursor;

    private boolean isEnd;

    public QueryUserMessageList(@NonNull Context context, @NonNull CommentInfoCache<MessageInfoVo> messageCache) {
        super(context);
        this.messageCache = messageCache;
        messageListInfo.setStrCursor(messageCache.getCursor());
        this.loadResource();
    }

    @NonNull
    @Override
    protected Promise<HttpResponse<MessageListResponse>> createCall() {
        return getDataProvider().queryMessageList(messageListInfo);
    }

    @Override
    protected int processErrorResponse(int httpCode, @Nullable ErrorResponse errorResponse) {
        int serverCode = super.processErrorResponse(httpCode, errorResponse, TAG);
        messageCache.updateGlobalErrorStatus(httpCode, serverCode);
        return serverCode;
    }

    @Override
    protected List<MessageInfoVo> getAllData(Status status) {
        return new FooterStrategy().applyToMessageInfoCache(messageCache, isEnd, status);
    }

    @Nullable
    @Override
    protected List<MessageInfoVo> processResponse(@NonNull Context context,
        @Nullable MessageListResponse itemResponse) {
        if (itemResponse == null) {
            Logger.w(TAG, "response is null.");
            return new ArrayList<>();
        }
        ServerResponseInfo responseInfo = new QueryMessageListTransformer().trans(context, itemResponse);
        isEnd = responseInfo.isEnd();
        messageCache.setEnd(isEnd);
        nextCursor = responseInfo.getNextCursor();
        messageCache.updateGlobalErrorStatusSuccess();
        List<MessageInfoVo> messages = responseInfo.getMessageInfoVos();
        return messages == null ? new ArrayList<>() : messages;
    }

    @Override
    protected List<MessageInfoVo> saveCallResult(@Nullable List<MessageInfoVo> item) {
        messageCache.insert(item, nextCursor);
        return getAllData(Status.SUCCESS);
    }
}
