/*
 * Holds three ints kept alongside an AgdDownloadRequest outside its AgdInfo record: app type,
 * stage and status. Each has named constants, and the AppType and Stage annotations mark the
 * allowed values for the first two.
 */
package com.huawei.hicloud.download.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 封装了 AgdDownloadRequest 需要添加到AgdInfo 数据库外的参数
 */
public class AgdStatus {
    public static final int APP_INSTALL = 1;
    public static final int APP_DOWNLOAD = 2;
    public static final int APP_API = 3;
    public static final int DOWNLOAD = 4;
    public static final int INSTALL = 5;
    public static final int CANCEL = 6;
    /**
     * Status values reuse the numbers 0 to 3, which overlap APP_INSTALL through APP_API, so a bare
     * int does not show which group it belongs to. setStatus carries no IntDef and accepts any
     * int.
     */
    public static final int CONNECT = 0;
    public static final int START_DOWNLOAD = 1;
    public static final int PAUSE = 2;
    public static final int RESUME = 3;
    private int appType;
    private int stage;
    private int status;

    /**
     * 应用类型
     */
    @IntDef({APP_INSTALL, APP_DOWNLOAD, APP_API})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppType {}

    /**
     * 段状态
     */
    @IntDef({DOWNLOAD, INSTALL, CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Stage {}

    public int getAppType() {
        return appType;
    }

    public int getStage() {
        return stage;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The IntDef has source retention, so only lint checks the argument. At runtime any int is
     * stored.
     */
    public void setAppType(@AppType int appType) {
        this.appType = appType;
    }

    public void setStage(@Stage int stage) {
        this.stage = stage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AgdStatus{" + "status=" + status + ", stage=" + stage + ", appType=" + appType + '}';
    }

    /**
     * Leaves all three fields at 0, which is CONNECT for status but matches no AppType or Stage
     * constant.
     */
    public AgdStatus() {
    }

    public AgdStatus(@AppType int appType, @Stage int stage, int status) {
        this.appType = appType;
        this.stage = stage;
        this.status = status;
    }
}
