/*
 * Mutable holder for one custom tab menu entry: an action code, a title id, separate resources for
 * vertical and horizontal layouts, and a layout flag. The two-argument constructor sets both
 * resource ids to -1. The no-argument constructor leaves every int at 0 and the flag false, for
 * setters to fill. Because all fields are primitives, clone gives a fully independent copy.
 */
package com.huawei.browser.customtab.userdefine;

import androidx.annotation.NonNull;

/**
 * 菜单项信息
 *
 */
public class MenuItemInfo implements Cloneable
{
    /**
     * Every int stays 0 and horizontal stays false.
     */
    public MenuItemInfo()
    {
    }

    public MenuItemInfo(final int code,
                        final int titleId)
    {
        // Both layout resources are set to -1.
        this(code, -1, -1, titleId);
    }

    /**
     * No constructor sets horizontal; it starts false and changes only through setHorizontal.
     */
    public MenuItemInfo(final int code,
                        final int verticalRes,
                        final int horizontalRes,
                        final int titleId)
    {
        this.verticalResId = verticalRes;
        this.horizontalResId = horizontalRes;
        this.actionCode = code;
        this.titleId = titleId;
    }

    public int getActionCode()
    {
        return actionCode;
    }

    /**
     * 点击事件标签
     */
    private int actionCode;

    public int getHorizontalResId() {
        return horizontalResId;
    }

    /**
     * 菜单显示资源
     */
    private int horizontalResId;

    public int getTitleId() {
        return titleId;
    }

    /**
     * 标题ID
     */
    private int titleId;

    public boolean isHorizontal() {
        return horizontal;
    }

    /**
     * 水平/垂直
     */
    private boolean horizontal = false;

    /**
     * Implementing Cloneable lets Object.clone copy every field without throwing.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getVerticalResId() {
        return verticalResId;
    }

    /**
     * 菜单显示资源
     */
    private int verticalResId;

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setHorizontalResId(int horizontalResId) {
        this.horizontalResId = horizontalResId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public void setVerticalResId(int verticalResId) {
        this.verticalResId = verticalResId;
    }
}
