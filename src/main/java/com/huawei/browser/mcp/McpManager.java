/*
 * Process-wide singleton reached only through getInstance, since the constructor is private.
 */
package com.huawei.browser.mcp;

import androidx.annotation.Nullable;

import com.huawei.browser.mcp.report.McpReportCallback;

/**
 * mcp业务管理类
 *
 */
public class McpManager {
    /**
     * Created eagerly at class load, so getInstance needs no locking and always returns the same
     * object.
     */
    private static final McpManager INSTANCE = new McpManager();

    private McpManager() {
    }

    public static McpManager getInstance() {
        return INSTANCE;
    }

    /**
     * 清除内存缓存的所有的emui和mcp账号信息
     */
    public synchronized void clearState() {
    }

    /**
     * 设置上送SessionId的回调函数
     *
     */
    public synchronized void setReportCallback(@Nullable McpReportCallback callback) {
    }
}
