package com.huawei.codevalueplatform.util;

import com.huawei.hicloud.base.utils.SysProp;

/**
 * Attribute interface for adapting the HMS SDK and frame
 */
public class HwSdkAdapter {

    /**
     * get property
     *
     * @param key   key
     * @param defaultValue  default value
     * @return  property
     */
    public static String getProperty(String key, String defaultValue) {
        // Delegates to SysProp; the String default selects the String overload.
        return SysProp.getSystemProperty(key, defaultValue);
    }

    /**
     * get property int
     *
     * @param key   key
     * @param defaultValue  default value
     * @return  property
      */
    public static int getPropertyInt(String key, int defaultValue) {
        // The int default selects the int overload of SysProp, so no parsing happens in this
        // class.
        return SysProp.getSystemProperty(key, defaultValue);
    }
}
