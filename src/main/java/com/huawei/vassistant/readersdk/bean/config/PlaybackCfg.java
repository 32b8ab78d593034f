/*
 * Playback settings pairing a CustomPerson voice policy with an int scene; both can be set in the
 * constructor or later through setters.
 */
package com.huawei.vassistant.readersdk.bean.config;

/**
 * 阅读配置类
 */
public class PlaybackCfg {
    /**
     * 阅读音色策略
     */
    private CustomPerson customPerson;

    /**
     * 阅读场景
     */
    private int scene = -1;

    /**
     * Leaves customPerson null and scene at its -1 default.
     */
    public PlaybackCfg() {
    }

    public PlaybackCfg(CustomPerson customPerson, int scene) {
        this.customPerson = customPerson;
        this.scene = scene;
    }

    public CustomPerson getCustomPerson() {
        return customPerson;
    }

    public int getScene() {
        return scene;
    }

    public void setCustomPerson(CustomPerson customPerson) {
        this.customPerson = customPerson;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
