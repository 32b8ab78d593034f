package com.huawei.feedskit.common.base.utils;

/**
 * how to intercept touch event listener.
 */
public interface InterceptTouchEventInterface {
    /**
     * requestDisallowInterceptTouchEvent.
     *
     * @param disallowIntercept disallowIntercept.
     * @param isRecursive isRecursive.
     */
    void requestDisallowInterceptTouchEvent(boolean disallowIntercept, boolean isRecursive);
}
