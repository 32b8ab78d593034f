package com.huawei.feedskit.redpacket;

/**
 * 商品库数据类型
 */
public class ProductInventoryDataType {

    /**
     * DATA_TYPE_NONE
     */
    public static final int DATA_TYPE_NONE = 0;

    /**
     * DATA_TYPE_AD
     */
    public static final int DATA_TYPE_AD = 1;

    /**
     * DATA_TYPE_CREATIVE
     */
    public static final int DATA_TYPE_CREATIVE = 4;

    /**
     * DATA_TYPE_CREATIVE_GAME
     */
    public static final int DATA_TYPE_CREATIVE_GAME = 5;
}
