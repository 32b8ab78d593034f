package com.huawei.hicloud.framework.ui;

/**
 * 弹窗优先级
 */
public class DialogPriorityConstant {

    /****************************通用弹窗优先级****************************/
    public static final int SECURE_COMMON_GUIDE_PRIORITY = 10;

    /****************************其他和未确定优先级****************************/
    public static final int DEFAULT_PRIORITY = 100;
}
