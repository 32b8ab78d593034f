/*
 * Integer codes that tell normal items from read-more items.
 */
package com.huawei.feedskit.hotlist.repository;

public interface HotListItemType {
    int NORMAL_ITEM = 1;

    int READ_MORE_ITEM = 2;
}
