package com.huawei.feedskit.comments.api;

import androidx.annotation.Nullable;

/**
 * The comment feature config.
 */
public interface CommentFeatureConfig {

    /**
     * 是否支持评论功能，代表全局开关是否生效，如设置该字段true，代表全局开关生效；
     * 如设置该字段false，佣金界面将不显示“写评论”，
     * 其他依赖评论、点赞等等的功能也不会生效，如“我的发表”、“我的点赞”、“清除消息中心入口”等等
     *
     * @return 全局开关是否生效
     */
    boolean globalSupportComment();

    /**
     * 默认不支持匿名撰写评论
     * 是否支持匿名评论
     *
     * @return 是否匿名
     */
    boolean isSupportAnonymous();

    /**
     * 读取消息中心超时信息
     *
     * @return unread message validity
     */
    @Nullable
    String unreadMessageValidity();

    /**
     * 设置是否需要校验匿名昵称可以头像,默认需要校验
     *
     * @return the flag
     */
    boolean isCheckNicknameAvatar();

    /**
     * Get native ad timeout.
     *
     * @return native ad ms time
     */
    int getNativeAdTimeoutMilliseconds();
}
