/*
 * Immutable pairing of a non-null FirstStartPage with an int type tag; the two constants name the
 * tag values, but the constructor accepts any int.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.NonNull;

//记录第一个页面的信息，type记录内容的类型
public class DefaultPageInfo {

    //feeds流第一屏的数据
    public static final int TYP_LIST_CONTENT = 2;

    //feeds流第一屏的主图数据
    public static final int TYPE_LIST_HEAD_IMAGE = 1;


    private final int type;
    @NonNull
    private final FirstStartPage page;

    public DefaultPageInfo(int type, @NonNull FirstStartPage page) {
        this.type = type;
        this.page = page;
    }

    @NonNull
    public FirstStartPage getPage() {
        return this.page;
    }

    public int getType() {
        return this.type;
    }
}
