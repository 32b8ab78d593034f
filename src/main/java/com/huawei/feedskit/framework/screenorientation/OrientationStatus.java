package com.huawei.feedskit.framework.screenorientation;

/**
 * The class denotes status related to screen orientation.
 */
public enum OrientationStatus {
    /**
     * Denotes not in horizontal nor vertical.
     */
    STATUS_NONE(0),
    /**
     * Denotes in horizontal left.
     */
    STATUS_HORIZONTAL_LEFT(1),
    /**
     * Denotes in horizontal right.
     */
    STATUS_HORIZONTAL_RIGHT(-1),
    /**
     * Denotes in vertical.
     */
    STATUS_VERTICAL(2);

    /**
     * Left and right landscape carry opposite signs, 1 and -1; none is 0 and vertical is 2.
     */
    private final int status;

    OrientationStatus(int state) {
        status = state;
    }

    public int getStatus() {
        return status;
    }
}
