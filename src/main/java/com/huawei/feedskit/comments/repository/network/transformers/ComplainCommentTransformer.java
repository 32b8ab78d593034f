/*
 * Turns the network response to a comment complaint into a Resource; transform does not read the
 * response at all and hands back a success Resource carrying null instead of a list.
 */
package com.huawei.feedskit.comments.repository.network.transformers;

import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.comments.repository.vo.Resource;

import java.util.List;

/**
 * 评论举报返回数据转换器
 *
 */
public class ComplainCommentTransformer {
    private static final String TAG = "ComplainCommentTransformer";

    /**
     * 转换方法
     *
     * @param httpResponse 内联网路层返回的对象
     * @return 转换结果
     */
    public Resource<List<CommentInfoVo>> transform(HttpResponse<Void> httpResponse) {
        return Resource.success(null);
    }
}
