package com.huawei.hicloud.sync.service.aidl;

/**
 * 本地数据格式
 */
public class LocalId {
    /**
     * 获取本地数据id
     *
     * @return 本地数据id
     */
    public String getId() {
        // Always an empty string. No setter in this class keeps its value.
        return "";
    }

    /**
     * 设置本地数据id
     *
     * @param id 本地数据id
     */
    public void setId(String id) {}

    /**
     * 获取本地dirty状态
     *
     * @return dirty状态
     */
    public int getDirty() {
        // Always 0, whatever setDirty received.
        return 0;
    }

    /**
     * 设置本地dirty状态
     *
     * @param dirty 设置本地dirty状态
     */
    public void setDirty(int dirty) {}

    /**
     * 获取文档类下载状态
     *
     * @return 文档类下载状态
     */
    public int getHaveFile() {
        // Always 0, whatever setHaveFile received.
        return 0;
    }

    /**
     * 设置文档类下载状态
     *
     * @param haveFile 文档类下载状态
     */
    public void setHaveFile(int haveFile) {}

    /**
     * 获取回收站状态码
     *
     * @return recycleStatus
     */
    public int getRecycleStatus() {
        // Always 0, whatever setRecycleStatus received.
        return 0;
    }

    /**
     * 设置回收站状态码
     *
     * @param recycleStatus 回收站状态码
     */
    public void setRecycleStatus(int recycleStatus) {}

    /**
     * 打印数据
     *
     * @return 数据描述
     */
    @Override
    public String toString() {
        // Always an empty string, so logging an instance prints nothing.
        return "";
    }
}
