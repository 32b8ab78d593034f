/*
 * Builds and sends a request that deletes the current user's messages, then mirrors the deletion
 * in the local message cache. The constructor fixes the request body and the list of ids to
 * report, and starts loading at its end. createCall sends that body, processResponse turns the
 * stored ids into bare MessageInfoVo objects, and saveCallResult removes them from the cache and
 * returns what remains. Error bodies are reduced to the server's code.
 */
package com.huawei.feedskit.comments.repository.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.repository.cache.CommentInfoCache;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.comments.repository.vo.MessageInfoVo;
import com.huawei.feedskit.data.model.DeleteMessageInfo;
import com.huawei.feedskit.data.model.DeleteObject;
import com.huawei.feedskit.data.model.ErrorResponse;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Delete messages of the current user.
 */
public class DeleteMessage extends BaseNetworkBoundResource<Void, List<MessageInfoVo>> {
    private static final String TAG = "DeleteMessage";

    /**
     * May be null. In that case no ids are gathered for type "1", and saveCallResult returns null
     * without touching any cache.
     */
    @Nullable
    private final CommentInfoCache<MessageInfoVo> messageInfoCache;

    private DeleteMessageInfo deleteMessageInfo = new DeleteMessageInfo();

    /**
     * Ids reported as deleted once the call succeeds. It stays null for any delete type other than
     * "1" or "2", which makes processResponse return an empty list.
     */
    @Nullable
    private List<String> messageId;

    /**
     * The construction method of DeleteMessage.
     *
     * @param context The context of android system.
     * @param messageInfoCache The data cache source.
     * @param deleteType The deletion type of the messages.
     * @param delWatermark The watermark of messages to be deleted.
     * @param messageId The id of messages to be deleted.
     */
    public DeleteMessage(Context context, @Nullable CommentInfoCache<MessageInfoVo> messageInfoCache,
            String deleteType, String delWatermark, List<String> messageId) {
        super(context);
        this.messageInfoCache = messageInfoCache;
        // Type "1" collects the id of every cached message, so the reported list covers the whole
        // cache. Type "2" reports exactly the ids passed in.
        if ("1".equals(deleteType)) {
            List<String> allMessageId = new ArrayList<>();
            if (messageInfoCache != null) {
                List<MessageInfoVo> messageList = messageInfoCache.queryAll();
                for (MessageInfoVo item : messageList) {
                    allMessageId.add(item.getMessageId());
                }
            }
            this.messageId = allMessageId;
        } else if ("2".equals(deleteType)) {
            this.messageId = messageId;
        }
        DeleteObject deleteObject = new DeleteObject();
        // The request body takes the messageId argument as given for every type, not the field
        // filled above.
        deleteObject.setDelMessageId(messageId);
        deleteObject.setDelWatermark(delWatermark);
        this.deleteMessageInfo.setDeleteObject(deleteObject);
        // A null type is sent as "0".
        this.deleteMessageInfo.setDeleteType(deleteType == null ? "0" : deleteType);
        // Called last so the request body is complete before loading starts.
        loadResource();
    }

    @NonNull
    @Override
    protected Promise<HttpResponse<Void>> createCall() {
        return getDataProvider().deleteMessage(deleteMessageInfo);
    }

    @Override
    protected int processErrorResponse(int httpCode, @Nullable ErrorResponse errorResponse) {
        if (errorResponse == null) {
            Logger.i(TAG, "httpCode: " + httpCode);
            return super.processErrorResponse(httpCode, null);
        }
        Logger.i(TAG, "httpCode: " + httpCode + " serverCode: " + errorResponse.getCode());
        return errorResponse.getCode();
    }

    @Override
    protected List<MessageInfoVo> processResponse(@NonNull Context context, @Nullable Void response) {
        Logger.i(TAG, "processResponse success");
        List<MessageInfoVo> messageInfoVoList = new ArrayList<>();
        if (this.messageId == null) {
            return messageInfoVoList;
        }
        for (String messageId : this.messageId) {
            MessageInfoVo messageInfoVo = new MessageInfoVo(messageId);
            messageInfoVoList.add(messageInfoVo);
        }
        return messageInfoVoList;
    }

    @Nullable
    @Override
    protected List<MessageInfoVo> saveCallResult(@Nullable List<MessageInfoVo> item) {
        if (messageInfoCache == null) {
            return null;
        }
        // Deletes the reported items, then returns the full remaining cache contents rather than
        // the deleted items.
        messageInfoCache.delete(item);
        return messageInfoCache.queryAll();
    }
}
