package com.huawei.feedskit.detailpage;

/**
 * Used to set status bar/navigation color and status bar hide/show.
 */
public class SystemUiParams {
    /**
     * All four values stay false or 0 until a setter or setSystemUiParams assigns them. Nothing is
     * checked or clamped.
     */
    private boolean isStatusBarTextBlack;
    private int mNavigationBarColor;
    private boolean isNavigationBarLight;
    private boolean isStatusBarHide;

    public int getNavigationBarColor() {
        return mNavigationBarColor;
    }

    public boolean isNavigationBarLight() {
        return isNavigationBarLight;
    }

    public boolean isStatusBarHide() {
        return isStatusBarHide;
    }

    public boolean isStatusBarTextBlack() {
        return isStatusBarTextBlack;
    }

    public void setNavigationBarColor(int navColor) {
        mNavigationBarColor = navColor;
    }

    public void setNavigationBarLight(boolean isLight) {
        isNavigationBarLight = isLight;
    }

    public void setStatusBarHide(boolean isHide) {
        isStatusBarHide = isHide;
    }

    public void setStatusBarTextBlack(boolean isBlackText) {
        isStatusBarTextBlack = isBlackText;
    }

    /**
     * Config params related with status bar and navigation bar.
     * @param statusBarTextBlack true, status bar text should be black.
     * @param navigationBarColor navigation bar color.
     * @param navigationBarLight true, Navi bar should be light viewed.
     * @param statusBarHide is hide status bar.
     */
    public void setSystemUiParams(boolean statusBarTextBlack, int navigationBarColor,
                                  boolean navigationBarLight, boolean statusBarHide) {
        // All four fields are overwritten together, so a caller cannot change just one value
        // through this method.
        this.isStatusBarTextBlack = statusBarTextBlack;
        this.mNavigationBarColor = navigationBarColor;
        this.isNavigationBarLight = navigationBarLight;
        this.isStatusBarHide = statusBarHide;
    }
}
