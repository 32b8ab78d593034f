/*
 * Immutable range of positions, built through of, that answers whether a position falls inside it.
 */
package com.huawei.feedskit.ad.asyncad.schema;

import androidx.annotation.NonNull;

/**
 * 广告监测刷新区间数据结构
 */
public class RefreshRange {
    /**
     * 刷新范围开始位置
     */
    private final int begin;
    /**
     * 刷新范围结束位置
     */
    private final int end;

    private RefreshRange(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }

    @NonNull
    public static RefreshRange of(int begin, int end) {
        return new RefreshRange(begin, end);
    }

    /**
     * Both ends are inclusive: of(3, 5) hits 3, 4 and 5, and a range with begin greater than end
     * hits nothing.
     */
    public boolean isHit(int pos) {
        return pos >= begin && pos <= end;
    }
}
