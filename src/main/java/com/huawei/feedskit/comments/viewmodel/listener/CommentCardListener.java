package com.huawei.feedskit.comments.viewmodel.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.PublishAnimData;
import com.huawei.feedskit.comments.widgets.CommentsLikeAnimationEndCallback;
import com.huawei.hicloud.concurrent.Action0;

/**
 * 评论交互监听（点击行为相关的各种回调监听）
 */
public interface CommentCardListener {
    /**
     * 获取点赞动画结束的回调
     *
     * @param commentInfoVo 评论实体
     * @return CommentsLikeAnimationEndCallback
     */
    CommentsLikeAnimationEndCallback getCommentsLikeAnimationCallback(@Nullable final CommentInfoVo commentInfoVo);

    /**
     * 回复
     *
     * @param commentInfo 评论实体
     * @param pageName    回复所在的区域
     */
    void clickToReply(@Nullable final CommentInfoVo commentInfo, @NonNull String pageName);

    /**
     * 检查后开始输入
     *
     * @param action 要执行的动作
     */
    void checkAndStartInput(@NonNull final Action0 action);

    /**
     * 显示更多菜单
     *
     * @param anchorView    指向的View
     * @param commentInfoVo 评论实体
     */
    void showMoreMenu(@Nullable View anchorView, @Nullable CommentInfoVo commentInfoVo);

    /**
     * 点赞评论
     *
     * @param commentInfoVo 评论实体
     */
    void clickToLike(@Nullable final CommentInfoVo commentInfoVo);

    /**
     * 切换展开状态
     *
     * @param commentInfoVo 评论的实体类
     */
    void expandChange(@Nullable CommentInfoVo commentInfoVo);

    /**
     * 删除评论
     *
     * @param commentInfoVo 评论实体
     */
    void deleteComment(final @Nullable CommentInfoVo commentInfoVo);

    /**
     * 举报评论
     *
     * @param commentInfoVo 评论实体
     */
    void complaintComment(final CommentInfoVo commentInfoVo);

    /**
     * 获取评论区域的布局模式
     *
     * @return CommentAreaMode
     */
    Constants.CommentAreaMode getLayoutType();

    /**
     * 获取评论发布动画需要的参数
     *
     * @return PublishAnimData
     */
    @Nullable
    PublishAnimData getPublishAnimData();

    /**
     * 进入feeds详情页面
     */
    void openFeedsDetailPage();
}
