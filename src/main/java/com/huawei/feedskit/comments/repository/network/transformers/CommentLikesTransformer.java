/*
 * Turns the network response to a comment-like request into a Resource for the comments
 * repository; transform never reads the response and always reports success with null data instead
 * of a comment list.
 */
package com.huawei.feedskit.comments.repository.network.transformers;

import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.comments.repository.vo.Resource;

import java.util.List;

/**
 * 点赞评论返回数据转换器
 *
 */
public class CommentLikesTransformer {
    private static final String TAG = "CommentLikesTransformer";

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
