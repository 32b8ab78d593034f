/*
 * isOverseaByLanguage returns false for every language, including null.
 */
package com.huawei.hiai.tts.constants;
public class BaseConstants {
    public static boolean isOverseaByLanguage(String language) {
        return false;
    }
}
