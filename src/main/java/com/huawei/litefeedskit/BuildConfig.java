package com.huawei.litefeedskit;

/**
 * 编译配置信息
 */
public final class BuildConfig {

    /**
     * DEBUG, 是否为调试构建
     */
    public static final boolean DEBUG = false;

    /**
     * APPLICATION_ID, 包名
     */
    public static final String APPLICATION_ID = "com.huawei.litefeedskit";

    /**
     * BUILD_TYPE, 构建类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * VERSION_CODE, 版本号
     */
    public static final int VERSION_CODE = 2;

    /**
     * VERSION_NAME, 版本名称
     */
    public static final String VERSION_NAME = "HWNF-UI-R-1127|";
}
