package com.huawei.feedskit.data.model.constant;

/**
 *  全部频道&频道专题的样式
 *
 */
public class SectionType {
    /** 普通频道*/
    public static final int NORMAL                    = 0;
    /** 频道专题*/
    public static final int BRIEFLING                 = 1;
}
