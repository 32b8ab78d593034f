/*
 * Lets a view report whether it can scroll horizontally or vertically.
 */
package com.huawei.feedskit.widget;

public interface ScrollableView {

    boolean canScrollHorizontal();

    boolean canScrollVertical();

}
