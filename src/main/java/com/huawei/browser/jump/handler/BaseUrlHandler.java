/*
 * Base of a chain of handlers for jumps. Each handler holds at most one next handler, and the
 * default handle just forwards to it, so a subclass calls super.handle to pass on a jump. When the
 * last handler passes, nothing happens. append walks to the end of the chain before linking.
 * setNext replaces only the direct successor and returns the handler passed in, so calls can be
 * chained as a.setNext(b).setNext(c).
 */
package com.huawei.browser.jump.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.jump.listener.UrlHandlerReportListener;
import com.huawei.browser.log.Logger;

/**
 * 链接处理基类
 *
 */
public abstract class BaseUrlHandler implements UrlHandler {
    public static final String TAG = "BaseUrlHandler";

    @Nullable
    private UrlHandler nextHandler;

    /**
     * 将参数urlHandler处理器添加至处理链末尾
     *
     * @param urlHandler 链接处理器
     */
    public void append(@NonNull UrlHandler urlHandler) {
        // Appends after the current tail, unlike setNext, which would drop any handlers already
        // linked after this one.
        getLastUrlHandler().setNext(urlHandler);
    }

    @Override
    @Nullable
    public UrlHandler getNext() {
        return nextHandler;
    }

    @Override
    public void handle(@NonNull JumpHandlerContext jumpHandlerContext,
                       @NonNull JumpParam jumpParam) {
        if (nextHandler != null) {
            nextHandler.handle(jumpHandlerContext, jumpParam);
        }
    }

    /**
     * 跳转成功后的回调
     *
     * @param webReportListener 链接上报监听器
     * @param webUrl            链接
     * @param urlHandlerTag     链接处理器标志
     */
    protected void onLoadSuccess(
            @Nullable UrlHandlerReportListener webReportListener, @NonNull String webUrl,
            @NonNull String urlHandlerTag) {
        Logger.infoLog(TAG, "load success");
        // A null listener skips the report, but the log line is still written.
        if (webReportListener != null) {
            webReportListener.onLoadSuccess(webUrl, urlHandlerTag);
        }
    }

    @Override
    @NonNull
    public UrlHandler setNext(@NonNull UrlHandler urlHandler) {
        this.nextHandler = urlHandler;
        return urlHandler;
    }

    /**
     * Example: for a chain this → b → c it returns c; with no successor it returns this handler.
     */
    private UrlHandler getLastUrlHandler() {
        if (nextHandler == null) {
            return this;
        }
        UrlHandler lastUrlHandler = nextHandler;
        while (lastUrlHandler.getNext() != null) {
            lastUrlHandler = lastUrlHandler.getNext();
        }
        return lastUrlHandler;
    }
}
