/*
 * Value holder describing how a tab was opened: open type, action code, news channel id, page and
 * hot-launch flag, plus a back-swing flag that can only move from false to true. The no-arg
 * constructor leaves the references null, the flags false and the action at Integer.MIN_VALUE. The
 * open type and the back-swing flag are the only fields that can change after construction.
 */
package com.huawei.browser;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * tab打开方式
 */
public class TabOpenMode {
    private static final String logTag = "TabOpenMode";

    /**
     * Tab打开方式
     */
    @Nullable
    private TabOpenType openType;

    /**
     * 资讯频道id
     */
    @Nullable
    private String channelId;

    @Nullable
    private String page;

    /**
     * Integer.MIN_VALUE is what an instance made with the no-arg constructor reports from
     * getAction.
     */
    private int action = Integer.MIN_VALUE;

    private boolean hotLaunch;

    /**
     * 是否执行过back手势
     */
    private boolean backSwingExecuted = false;

    public TabOpenMode(@Nullable TabOpenType openType, int action, @Nullable String channelId, @Nullable String page,
        boolean isHotLaunch) {
        this.openType = openType;
        this.action = action;
        this.channelId = channelId;
        this.page = page;
        this.hotLaunch = isHotLaunch;
    }

    public TabOpenMode() {
    }

    public boolean isBackSwingExecuted() {
        return backSwingExecuted;
    }

    public int getAction() {
        return action;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public TabOpenType getOpenType() {
        return openType;
    }

    @Nullable
    public String getPage() {
        return page;
    }

    public boolean isHotLaunch() {
        return hotLaunch;
    }

    /**
     * One-way: no method clears the flag again.
     */
    public void markBackSwingExecuted() {
        Logger.infoLog(logTag, "markBackSwingExecuted");
        this.backSwingExecuted = true;
    }

    public void setOpenType(@Nullable TabOpenType openType) {
        this.openType = openType;
    }

    @Override
    public String toString() {
        // String fields are quoted, so a null channel shows as 'null'; all six fields are
        // included.
        return "TabOpenMode{"
            + "openType=" + openType
            + ", action=" + action
            + ", channelId='" + channelId + '\''
            + ", page='" + page + '\''
            + ", isHotLaunch=" + hotLaunch
            + ", isBackSwingExecuted=" + backSwingExecuted
            + "}";
    }

}
