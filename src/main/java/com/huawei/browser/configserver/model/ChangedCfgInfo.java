/*
 * One entry of a changed-config check: a numeric config name, its version and a flag saying
 * whether the client should pull that config again.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class ChangedCfgInfo {
    /**
     * 配置名称.
     */
    @SerializedName("name")
    private int name;
    /**
     * 版本号.
     */
    @SerializedName("ver")
    private long ver = 0;

    /**
     * 标记是否需要进行配置服务的拉取更新.
     */
    @SerializedName("b")
    private boolean needUpdate = false;

    public int getName() {
        return name;
    }

    public long getVer() {
        return ver;
    }

    /**
     * Read from the short JSON key "b". It is false when the key is absent, so an entry without it
     * never asks for an update.
     */
    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }
}
