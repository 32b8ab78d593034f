package com.huawei.browser.jump.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;

/**
 * 链接处理器
 *
 */
public interface UrlHandler {
    /**
     * 获取当前处理器的后续处理器
     *
     * @return 处理器
     */
    @Nullable
    UrlHandler getNext();

    /**
     * URL处理器处理过程
     *
     * @param jumpHandlerContext 处理过程所需的上下文类信息
     * @param jumpParam          跳转参数信息
     */
    void handle(@NonNull JumpHandlerContext jumpHandlerContext, @NonNull JumpParam jumpParam);

    /**
     * 设置后续处理器
     *
     * @param urlHandler 链接处理器
     * @return 参数urlHandler对应的处理器
     */
    @NonNull
    UrlHandler setNext(@NonNull UrlHandler urlHandler);
}
