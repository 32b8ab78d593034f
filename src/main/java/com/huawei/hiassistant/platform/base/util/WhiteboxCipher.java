/*
 * Exposes one static method, decrypt4Aes, which returns null whatever string it is given.
 */
package com.huawei.hiassistant.platform.base.util;
public class WhiteboxCipher {
    public static String decrypt4Aes(String arg0) {
        return null;
    }
}
