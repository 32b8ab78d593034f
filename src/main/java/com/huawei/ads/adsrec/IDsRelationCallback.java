package com.huawei.ads.adsrec;

/**
 * Supplies the weight of a ranking factor ("ecpm", "ds") in the relation sort.
 */
public interface IDsRelationCallback {
    float getRelationCoL(String factor);
}
