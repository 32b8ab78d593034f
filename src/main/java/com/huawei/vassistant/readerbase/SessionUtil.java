/*
 * Returns the session id cached under sessionId, with an empty-string default.
 */
package com.huawei.vassistant.readerbase;

/**
 * SessionUtil
 *
 */
public class SessionUtil {
    /**
     * 获取SessionId
     *
     * @return 字符串
     */
    public static String getSessionId() {
        return MemoryCache.getCached("sessionId", "");
    }
}
