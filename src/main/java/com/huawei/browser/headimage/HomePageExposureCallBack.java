package com.huawei.browser.headimage;

/**
 * 主页原生控件实际被用户看到时间冲击耗费的回调类
 *
 */
public interface HomePageExposureCallBack {
    /**
     * 主页原生页被用户看到的时候回调此接口
     *
     */
    void onNativeHomePageExpose();
}
