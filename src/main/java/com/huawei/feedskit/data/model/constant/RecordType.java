/*
 * Integer codes 1 to 3 that name record styles; the class holds only static constants, with no
 * state or behavior.
 */
package com.huawei.feedskit.data.model.constant;

/**
 * 记录展和点的样式信息
 */

public class RecordType {
    /**
     * 纵向大图文
     */
    public static final int VERTICAL_BIG_PIC_RECORD = 1;

    public static final int EXT_LINK_RECORD = 2;

    /**
     * 轮播图文
     */
    public static final int CAROUSEL_RECORD = 3;
}
