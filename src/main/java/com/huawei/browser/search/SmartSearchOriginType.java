package com.huawei.browser.search;

/**
 * smart search origin type
 */
public abstract class SmartSearchOriginType {
    /** 首焦query */
    public static final String HOME = "home";

    /** 输入框suglist query */
    public static final String SUGGEST_HW = "suggest_hw";
}
