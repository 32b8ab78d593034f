package com.huawei.feedskit.feedlist.view.carousel;

/**
 * Interface for determining the horizontal scrollability of a class.
 */
public interface CanScrollDeterminer {
    /**
     * @return return {@code true} if this View can be scrolled horizontally
     * */
    boolean canScrollHorizontally();
}
