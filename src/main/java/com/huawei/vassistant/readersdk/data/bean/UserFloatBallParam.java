/*
 * Value holder for where the floating widget lands: a location string plus a bottom margin and a
 * landscape bottom margin, set together by the constructor or one by one through setters.
 */
package com.huawei.vassistant.readersdk.data.bean;

/**
 * 小部件落点参数
 *
 */
public class UserFloatBallParam {
    private float marginBottom;
    private String location;
    /**
     * Kept separately from marginBottom and never derived from it; both are plain floats with no
     * range check.
     */
    private float marginBottomLand;

    /**
     * UserFloatBallParam 参数说明
     *
     * @param marginBottom 底边距
     * @param location 位置
     * @param marginBottomLand  横屏下底边距
     */
    public UserFloatBallParam(float marginBottom, String location, float marginBottomLand) {
        this.marginBottom = marginBottom;
        this.location = location;
        this.marginBottomLand = marginBottomLand;
    }

    public String getLocation() {
        return location;
    }

    public float getMarginBottom() {
        return this.marginBottom;
    }

    public float getMarginBottomLand() {
        return marginBottomLand;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginBottomLand(float marginBottomLand) {
        this.marginBottomLand = marginBottomLand;
    }
}
