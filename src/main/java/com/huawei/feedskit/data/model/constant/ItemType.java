package com.huawei.feedskit.data.model.constant;

/**
 *  item 的类型
 *
 */
public class ItemType {
    /** 早报 */
    public static final String MORNING                              = "newslist_hw_morning";
    /** 午报 */
    public static final String NOON                                 = "newslist_hw_noon";
    /** 晚报 */
    public static final String EVENING                              = "newslist_hw_evening";
}
