/*
 * Converts the response of the comment forbidden-status query into a Resource; transform reads
 * nothing from the response, whatever its content, and returns a success Resource whose data is
 * null.
 */
package com.huawei.feedskit.comments.repository.network.transformers;

import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.data.model.CommentForbiddenStatusResponse;

import java.util.List;

/**
 * 查询评论权限转换器
 *
 */
public class QueryCommentForbiddenStatusTransformer {
    private static final String TAG = "QueryCommentForbiddenStatusTransformer";

    /**
     * 转换方法
     *
     * @param httpResponse 内联网路层返回的对象
     * @return 转换结果
     */
    public Resource<List<CommentInfoVo>> transform(
            HttpResponse<CommentForbiddenStatusResponse> httpResponse) {
        return Resource.success(null);
    }
}
