/*
 * Log severities with a full name, a short name and a filtering rank.
 */
package com.huawei.hicloud.log.setting;

/**
 * 日志等级定义
 */
public enum Level {
    DEBUG("debug", "D", 0),
    INFO("info", "I", 1),
    WARN("warn", "W", 2),
    ERROR("error", "E", 3);


    private final String name;
    private final String simpName;
    /**
     * Logger prints a message when its rank is at least the configured rank: under INFO (1), DEBUG
     * (0) is dropped.
     */
    private final int value;

    Level(String name, String simpName, int value) {
        this.name = name;
        this.value = value;
        this.simpName = simpName;
    }

    public String getName() {
        return name;
    }

    public String getSimpName() {
        return simpName;
    }

    public int getValue() {
        return value;
    }
}
