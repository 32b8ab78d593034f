/*
 * Each value is a single bit: 8 and 16 as int, and EQUITY_FUNCTION_ENABLE_FOLLOW as 2 widened to
 * long.
 */
package com.huawei.feedskit.data.model.constant;

public class FunctionFlag {

    // 每个再扩展功能，则长度翻倍
    public static final int FUNCTION_ID_AD_POSITION = 1 << 3;
    public static final int FUNCTION_ID_FORCED_DISPLAY = 1 << 4;
    public static final long EQUITY_FUNCTION_ENABLE_FOLLOW = 1 << 1;
}
