package com.huawei.browser.pagelink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * PageLinkHandler
 * 页面链接跳转请求处理器，可参考"责任链"模式
 *
 */
public interface PageLinkHandler {

    /**
     * 追加一个处理器
     *
     * @param handler 处理器
     */
    void append(@Nullable PageLinkHandler handler);

    /**
     * 获取下一个处理器
     *
     * @return 下一个处理器
     */
    @Nullable
    PageLinkHandler getNext();

    /**
     * page link处理方法
     */
    void handle();

    /**
     * 是否存在后置的处理器
     *
     * @return true 存在，false 不存在
     */
    boolean hasNext();

    /**
     * 设置后置处理器
     *
     * @param handler 处理器
     * @return 当前处理器
     */
    @NonNull
    PageLinkHandler setNext(@Nullable PageLinkHandler handler);
}
