package com.huawei.browser.init;

/**
 * 开屏广告点击拉起控制器
 */
public interface SplashAdClickStartupController {

    /**
     * 广告点击拉起延时任务控制
     *
     * @param task 延时执行的任务
     */
    void addDelayTask(Runnable task);

    /**
     * 收到广告点击的事件, 设置广告点击标志
     */
    void handleAdClick();

    /**
     * 收到广告已加载的事件, 设置广告已加载标志
     */
    void handleAdLoad();

    /**
     * 收到广告加载完成的事件, 设置广告加载完成标志
     */
    void handleAdFinish();

    /**
     * 判断是否执行添加延迟任务的任务
     */
    void executeTask();

    /**
     * 广告是否已经点击
     *
     * @return 广告是否已经点击
     */
    boolean isAdClicked();

    /**
     * 广告是否已经加载
     *
     * @return 广告是否已经加载
     */
    boolean isAdLoaded();
}
