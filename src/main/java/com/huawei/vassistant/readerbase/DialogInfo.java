/*
 * Reads the current dialog and interaction ids from MemoryCache, passing zero as the default value
 * for each lookup.
 */
package com.huawei.vassistant.readerbase;

/**
 * dialogInfo
 *
 */
public class DialogInfo {

    /**
     * dialog id
     */
    public static long getDialogId() {
        return MemoryCache.getCached("dialogId", 0L);
    }

    /**
     * interaction id
     */
    public static int getInteractionId() {
        return MemoryCache.getCached("interactionId", 0);
    }
}
