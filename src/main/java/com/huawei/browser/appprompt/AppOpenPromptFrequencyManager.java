/*
 * Process-wide gate for the app open prompt. One eagerly created instance owns a DisplayTimeStore
 * backed by the "AppOpenPromptFrequency" file. It records each shown prompt through that store and
 * answers whether another prompt may show. Both methods only delegate, so the history lives
 * entirely in the store.
 */
package com.huawei.browser.appprompt;

import androidx.annotation.NonNull;

/**
 * Description：拉起弹窗频率管理类
 */
class AppOpenPromptFrequencyManager {

    private static final String TAG = "AppOpenPromptFrequencyManager";

    private static final String SP_NAME = "AppOpenPromptFrequency";

    private static final AppOpenPromptFrequencyManager INSTANCE = new AppOpenPromptFrequencyManager();

    @NonNull
    private DisplayTimeStore displayTimeStore;

    private AppOpenPromptFrequencyManager() {
        // The saved timestamps are loaded once, when the class initializes.
        displayTimeStore = new DisplayTimeStore(SP_NAME);
    }

    /**
     * 静态方法返回生成类单例对象
     *
     * @return 单例对象
     */
    static AppOpenPromptFrequencyManager getInstance() {
        return INSTANCE;
    }

    /**
     * 记录拉起提示弹出时间
     */
    public void recordDisplay() {
        displayTimeStore.recordDisplayTime();
    }

    /**
     * 判断提示能否弹出
     *
     * @param maxDisplayTimes 最大显示次数
     * @param displayInterval 弹窗展示间隔时常
     * @return 是否展示
     */
    public boolean canDisplay(int maxDisplayTimes, long displayInterval) {
        return displayTimeStore.canDisplay(maxDisplayTimes, displayInterval);
    }

}
