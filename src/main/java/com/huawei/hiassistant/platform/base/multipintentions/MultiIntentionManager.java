/*
 * Exposes a static destroy entry point whose body is empty.
 */
package com.huawei.hiassistant.platform.base.multipintentions;
public class MultiIntentionManager {
    public static void destroy() {
    }
}
