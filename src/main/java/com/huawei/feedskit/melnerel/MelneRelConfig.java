/*
 * Process-wide settings for the mourning-day grey feed: the scenario code and the refresh number
 * that multiplies the list height into the grey threshold. Both start at 0, so
 * needCalculateScenario is false until the setters change them.
 */
package com.huawei.feedskit.melnerel;

/**
 * 哀悼日配置类
 */
public class MelneRelConfig {
    private static final MelneRelConfig INSTANCE = new MelneRelConfig();

    private int scenario;

    /**
     * 哀悼日刷新加载显示黑色个数
     */
    private int refreshNumber;

    private MelneRelConfig() {
        scenario = 0;
        refreshNumber = 0;
    }

    public static MelneRelConfig getInstance() {
        return INSTANCE;
    }


    public int getRefreshNumber() {
        return refreshNumber;
    }

    public int getScenario() {
        return scenario;
    }

    public void setRefreshNumber(int refreshNumber) {
        this.refreshNumber = refreshNumber;
    }

    public void setScenario(int scenario) {
        this.scenario = scenario;
    }
}
