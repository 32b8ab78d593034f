package com.huawei.vassistant.readersdk.constant;

/**
 * 切换主播的生效方式
 */
public class PersonSwitchMode {
    /**
     * 切换后立即生效并重播
     */
    public static final int ACTIVE_AND_REPLAY = 1;

    /**
     * 切换后下一篇生效
     */
    public static final int ACTIVE_IN_NEXT = 2;
    /**
     * 切换后立即生效
     */
    public static final int ACTIVE_IN_IMMEDIATELY = 3;
}
