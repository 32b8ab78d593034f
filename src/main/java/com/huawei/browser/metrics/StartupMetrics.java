package com.huawei.browser.metrics;

import androidx.annotation.NonNull;

/**
 * 开机关键时序指标测量工具类
 *
 */
public interface StartupMetrics {
    /**
     * 单例类
     */
    StartupMetricsImpl INSTANCE = new StartupMetricsImpl();

    /**
     * 获取单例对象
     *
     */
    static StartupMetricsImpl getInstance() {
        // INSTANCE is implicitly static final, so every caller shares one StartupMetricsImpl.
        // start() should run first, because elapsed times count from it.
        return INSTANCE;
    }

    /**
     * 记录耗时流程的完成步骤
     *
     * @param step 步骤名称
     */
    void logStep(@NonNull String step);

    /**
     * 记录耗时流程的完成步骤
     *
     * @param prefix 步骤名称前缀
     * @param step 步骤名称
     */
    void logStep(@NonNull String prefix, @NonNull String step);

    /**
     * 记录耗时流程的开始
     *
     * @param step 步骤名称
     */
    void measureBegin(@NonNull String step);

    /**
     * 记录耗时流程的开始
     *
     * @param prefix 步骤名称前缀
     * @param step 步骤名称
     */
    void measureBegin(@NonNull String prefix, @NonNull String step);

    /**
     * 记录耗时流程的结束
     *
     * @param step 步骤名称
     * @return 耗时长度
     */
    long measureEnd(@NonNull String step);

    /**
     * 记录耗时流程的结束
     *
     * @param prefix 步骤名称前缀
     * @param step 步骤名称
     * @return 耗时长度
     */
    long measureEnd(@NonNull String prefix, @NonNull String step);

    /**
     * 开机时标记启动时间
     */
    void start();
}
