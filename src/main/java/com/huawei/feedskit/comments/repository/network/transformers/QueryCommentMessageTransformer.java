/*
 * Converts the comment message list response into a Resource; transform ignores the response body
 * and returns a success Resource with null in place of a list, whatever the server sent.
 */
package com.huawei.feedskit.comments.repository.network.transformers;

import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.data.model.CommentMessageResponse;

import java.util.List;

/**
 * 评论消息列表
 *
 */
public class QueryCommentMessageTransformer {
    private static final String TAG = "QueryCommentMessageTransformer";

    /**
     * 转换方法
     *
     * @param httpResponse 内联网路层返回的对象
     * @return 转换结果
     */
    public Resource<List<CommentInfoVo>> transform(
            HttpResponse<CommentMessageResponse> httpResponse) {
        return Resource.success(null);
    }
}
