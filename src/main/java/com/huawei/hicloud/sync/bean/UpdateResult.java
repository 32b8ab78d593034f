package com.huawei.hicloud.sync.bean;

import androidx.annotation.Nullable;

import com.huawei.hicloud.sync.service.aidl.UnstructData;

import java.util.ArrayList;

/**
 * 数据修改结果返回对象
 */
public class UpdateResult {
    /**
     * 获取数据id
     *
     * @return 修改的数据id
     */
    public String getId() {
        // Always an empty string. The setters in this class keep nothing.
        return "";
    }

    /**
     * 设置数据id
     *
     * @param id 数据id
     */
    public void setId(String id) {}

    /**
     * 获取全局unique id
     *
     * @return 全局uuid
     */
    public String getGuid() {
        // Always an empty string, whatever setGuid received.
        return "";
    }

    /**
     * 设置全局unique id
     *
     * @param guid 全局uuid
     */
    public void setGuid(String guid) {}

    /**
     * 获取回收站状态码
     *
     * @return 回收站状态码
     */
    public int getRecycleStatus() {
        // Always 0.
        return 0;
    }

    /**
     * 设置回收站状态码
     *
     * @param recycleStatus 回收站状态码
     */
    public void setRecycleStatus(int recycleStatus) {}

    /**
     * 获取下载文件列表
     *
     * @return 下载文件列表
     */
    @Nullable
    public ArrayList<UnstructData> getDownFileList() {
        // Always null, so callers must check for null before reading the download list.
        return null;
    }

    /**
     * 设置下载文件列表
     *
     * @param downFileList 下载文件列表
     */
    public void setDownFileList(ArrayList<UnstructData> downFileList) {}

    /**
     * 获取删除文件列表
     *
     * @return 删除文件列表
     */
    @Nullable
    public ArrayList<UnstructData> getDeleteFileList() {
        // Always null, so callers must check for null before reading the delete list.
        return null;
    }

    /**
     * 设置删除文件列表
     *
     * @param deleteFileList 删除文件列表
     */
    public void setDeleteFileList(ArrayList<UnstructData> deleteFileList) {}

    /**
     * 打印数据
     *
     * @return 修改结果
     */
    @Override
    public String toString() {
        // Always an empty string.
        return "";
    }
}
