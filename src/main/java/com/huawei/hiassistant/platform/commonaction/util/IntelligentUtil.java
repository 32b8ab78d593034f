/*
 * Answers false for every card type, null included, so no card counts as an intelligent intent.
 */
package com.huawei.hiassistant.platform.commonaction.util;
public class IntelligentUtil {
    public static boolean isIntelligentIntent(String cardType) {
        return false;
    }
}
