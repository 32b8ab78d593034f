package com.huawei.ads.adsrec;

import com.huawei.ads.adsrec.bean.AdRankBean;

import java.util.List;

/**
 * Orders a list of ranked ads in place.
 */
public abstract class BaseItemSorter {
    protected final List<AdRankBean> items;

    protected BaseItemSorter(List<AdRankBean> items) {
        this.items = items;
    }

    public abstract void sort();
}
