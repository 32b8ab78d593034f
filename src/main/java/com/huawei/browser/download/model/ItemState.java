package com.huawei.browser.download.model;

/**
 * Represents the state of a download.
 */
public enum  ItemState {
    /**
     * INT 没有被初始化
     */
    UNKOWN(-1),
    /**
     * 刚刚发起下载
     */
    INIT(0),
    /**
     * 等待下载
     */
    WAITING(1),
    /**
     * 正在下载中
     */
    IN_PROGRESS(2),
    /**
     * 这一次的下载 被暂停
     */
    PAUSE(3),
    /**
     * 下载完成
     */
    COMPLETE(4),
    /**
     * 下载失败
     */
    FAIL(5),
    /**
     * APK 包正在安装
     */
    INSTALLING(6),
    /**
     * 安装APK包失败
     */
    INSTALL_FAIL(7),
    /**
     * 安装APK包成功
     */
    INSTALL_SUC(8),

    /**
     * 等待wifi而暂停
     */
    PAUSED_WAIT_WIFI(9);

    /**
     * These numbers differ from PreVersionDownloadState for the same meaning, for example COMPLETE
     * is 4 here and 1 there.
     */
    int nativeInt;

    ItemState(int nativeInt) {
        this.nativeInt = nativeInt;
    }

    /**
     * Returns the fixed number, not the ordinal, so UNKOWN maps to -1.
     */
    public int getNativeInt() {
        return nativeInt;
    }
}
