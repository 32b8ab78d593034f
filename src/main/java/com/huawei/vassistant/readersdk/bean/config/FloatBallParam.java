/*
 * Settings for the floating voice ball, held by ReaderParam: a default height, a default side, and
 * top and bottom drag distances. The only constructor takes all four values, and this class does
 * not fix a unit for the float values.
 */
package com.huawei.vassistant.readersdk.bean.config;

/**
 * 声球参数设置
 */
public class FloatBallParam {
    /**
     * 声球停靠左侧
     */
    public static final String LOCATION_LEFT = "left";

    /**
     * 声球停靠右侧
     */
    public static final String LOCATION_RIGHT = "right";

    private float defaultHeight;
    private String defaultLocation;
    private float dragTopDistance;
    private float dragBottomDistance;

    /**
     * Argument order is height, location, top distance, bottom distance; the last two share a
     * type, so swapping them compiles but inverts them.
     */
    public FloatBallParam(float defaultHeight, String defaultLocation, float dragTopDistance, float dragBottomDistance) {
        this.defaultHeight = defaultHeight;
        this.defaultLocation = defaultLocation;
        this.dragTopDistance = dragTopDistance;
        this.dragBottomDistance = dragBottomDistance;
    }

    public float getDefaultHeight() {
        return defaultHeight;
    }

    public String getDefaultLocation() {
        return defaultLocation;
    }

    public float getDragBottomDistance() {
        return dragBottomDistance;
    }

    public float getDragTopDistance() {
        return dragTopDistance;
    }

    public void setDefaultHeight(float defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    /**
     * Accepts any string; nothing here checks it against LOCATION_LEFT or LOCATION_RIGHT.
     */
    public void setDefaultLocation(String defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    public void setDragBottomDistance(float dragBottomDistance) {
        this.dragBottomDistance = dragBottomDistance;
    }

    public void setDragTopDistance(float dragTopDistance) {
        this.dragTopDistance = dragTopDistance;
    }
}
