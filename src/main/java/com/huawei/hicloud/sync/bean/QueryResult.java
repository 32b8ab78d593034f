package com.huawei.hicloud.sync.bean;

import androidx.annotation.Nullable;

import com.huawei.hicloud.sync.service.aidl.UnstructData;

import java.util.List;

/**
 * 拉取接口返回数据格式
 */
public class QueryResult {
    /**
     * 获取uuid
     *
     * @return uuid
     */
    public String getUuid() {
        // Always returns an empty string. setUuid keeps nothing, so no getter in this class
        // reflects an earlier set call.
        return "";
    }

    /**
     * 设置uuid
     *
     * @param uuid uuid
     */
    public void setUuid(String uuid) {}

    /**
     * 获取返回数据id
     *
     * @return 数据id
     */
    public String getId() {
        // Always an empty string, whatever setId received.
        return "";
    }

    /**
     * 设置数据id
     *
     * @param id 数据id
     */
    public void setId(String id) {}

    /**
     * 获取文档类数据
     *
     * @return 文档类数据
     */
    @Nullable
    public List<UnstructData> getFileList() {
        // Always null, so callers must check for null before iterating.
        return null;
    }

    /**
     * 设置文档类数据
     *
     * @param unstructDataList 文档类数据
     */
    public void setFileList(List<UnstructData> unstructDataList) {}

    /**
     * 获取云空间uuid
     *
     * @return 云空间uuid
     */
    public String getUnstructUuid() {
        return "";
    }

    /**
     * 设置云空间uuid
     *
     * @param unstructUuid 云空间uuid
     */
    public void setUnstructUuid(String unstructUuid) {}

    /**
     * 获取数据
     *
     * @return 数据
     */
    public String getData() {
        // Always an empty string, whatever setData received.
        return "";
    }

    /**
     * 设置数据
     *
     * @param contactData 数据
     */
    public void setData(String contactData) {}

    /**
     * 获取回收站状态
     *
     * @return 回收站状态
     */
    public int getRecycleStatus() {
        // Always 0, whatever setRecycleStatus received.
        return 0;
    }

    /**
     * 设置回收站状态
     *
     * @param recycleStatus 回收站状态
     */
    public void setRecycleStatus(int recycleStatus) {}

    /**
     * 获取回收站时间
     *
     * @return 回收站时间
     */
    public long getRecycleTime() {
        // Always 0, whatever setRecycleTime received.
        return 0;
    }

    /**
     * 设置回收站时间
     *
     * @param recycleTime 回收站时间
     */
    public void setRecycleTime(long recycleTime) {}

    /**
     * 打印数据
     *
     * @return 接口返回的数据
     */
    @Override
    public String toString() {
        // Always an empty string, so logging an instance prints nothing.
        return "";
    }
}
