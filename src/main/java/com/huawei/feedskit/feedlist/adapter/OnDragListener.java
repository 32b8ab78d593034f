package com.huawei.feedskit.feedlist.adapter;

/**
 * channel drag
 */
public interface OnDragListener {
    /**
     * on select
     */
    void onSelected();

    /**
     * on finish
     */
    void onFinish();

    /**
     * on drag
     *
     * @param from from
     * @param to to
     */
    void onDrag(int from, int to);
}
