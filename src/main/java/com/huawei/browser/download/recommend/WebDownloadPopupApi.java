package com.huawei.browser.download.recommend;

/**
 * 与下载弹窗和应用推荐弹窗相关的Api
 */
public interface WebDownloadPopupApi {

    /**
     * 设置隐藏所有弹窗，如下载弹窗和应用推荐弹窗
     */
    void setAllPopupHide();

    /**
     * @param recDownloadPopupShow 推荐弹窗是否显示
     */
    void setRecDownloadPopupShow(boolean recDownloadPopupShow);

    /**
     * 判断应用推荐弹窗是否显示
     *
     * @return 是否显示
     */
    boolean isRecDownloadPopupShow();

    /**
     * 显示应用推荐结果页弹窗
     * */
    void showRecDownloadPopup();

    /**
     * 隐藏推荐弹窗
     * */
    void hideRecDownloadPopup();

    /**
     * 判断返回目的页弹窗是否显示
     *
     * @return 是否显示
     */
    boolean isDownloadBacktraceShow();

    /**
     * 显示返回目的页弹窗
     *
     */
    void showDownloadBacktracePopup();

    /**
     * 隐藏返回目的页弹窗
     *
     */
    void hideDownloadBacktracePopup();
}
