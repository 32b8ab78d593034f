/*
 * Holds the options handed to Logger and its printer; every field starts null and keeps whatever
 * its setter last stored.
 */
package com.huawei.hicloud.log.setting;

import androidx.annotation.Nullable;

/**
 * 日志设置配置对象
 */
public class LogSettings {

    @Nullable
    private String buildTime;        // 构建时间
    @Nullable
    private String fileLogRootPath;  // 文件日志根路径
    /**
     * A null level makes Logger print every message; otherwise messages ranked below this level
     * are dropped.
     */
    @Nullable
    private Level level;             // 日志打印等级
    /**
     * Logger puts the prefix and an underscore before each tag, e.g. prefix app and tag Net give
     * app_Net; an empty or null prefix leaves the tag alone.
     */
    @Nullable
    private String prefix;           // 前缀
    @Nullable
    private String processName;      // 进程名
    @Nullable
    private String serviceEnv;       // 服务环境
    @Nullable
    private String versionName;      // 版本名称

    @Nullable
    public String getBuildTime() {
        return buildTime;
    }

    @Nullable
    public String getFileLogRootPath() {
        return fileLogRootPath;
    }

    @Nullable
    public Level getLevel() {
        return level;
    }

    @Nullable
    public String getPrefix() {
        return prefix;
    }

    /**
     * Never returns null: an unset process name reads as an empty string.
     */
    @Nullable
    public String getProcessName() {
        return processName == null ? "" : processName;
    }

    @Nullable
    public String getServiceEnv() {
        return serviceEnv;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }

    /**
     * Each setter stores its argument as given, null included, and returns this object so calls
     * can be chained.
     */
    public LogSettings setBuildTime(String buildTime) {
        this.buildTime = buildTime;
        return this;
    }

    public LogSettings setFileLogRootPath(String fileLogRootPath) {
        this.fileLogRootPath = fileLogRootPath;
        return this;
    }

    public LogSettings setLevel(Level level) {
        this.level = level;
        return this;
    }

    public LogSettings setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public LogSettings setProcessName(String processName) {
        this.processName = processName;
        return this;
    }

    public LogSettings setServiceEnv(String serviceEnv) {
        this.serviceEnv = serviceEnv;
        return this;
    }

    public LogSettings setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }
}
