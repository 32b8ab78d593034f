package com.huawei.hicloud.sync.bean;

/**
 * Counts reported after an update. Every getter returns a fixed default, and the setters keep
 * nothing.
 */
public class ReportUpdateResult {

    /**
     * 获取数据类型
     *
     * @return 修改的数据类型
     */
    public String getDataType() {
        // Always an empty string, whatever setDataType received.
        return "";
    }

    /**
     * 获取删除的数据
     *
     * @return int
     */
    public int getDeletedSize() {
        // Always 0.
        return 0;
    }

    /**
     * 设置删除的数据
     *
     * @param deletedSize 删除的数据大小
     */
    public void setDeletedSize(int deletedSize) {}

    /**
     * 获取修改的数据
     *
     * @return 修改的数据大小
     */
    public int getModifiedSize() {
        return 0;
    }

    /**
     * 设置修改的数据
     *
     * @param modifiedSize 修改的数据大小
     */
    public void setModifiedSize(int modifiedSize) {}

    /**
     * 获取新增的数据大小
     *
     * @return 新增的数据大小
     */
    public int getAddedSize() {
        // Always 0, so added, modified and deleted counts all read as zero.
        return 0;
    }

    /**
     * 设置新增的数据大小
     *
     * @param addedSize 新增的数据大小
     */
    public void setAddedSize(int addedSize) {}

    /**
     * 设置修改的数据类型
     *
     * @param dataType 数据类型
     */
    public void setDataType(String dataType) {}

    /**
     * 获取回收站新增的记录条数
     *
     * @return 回收站新增的记录条数
     */
    public int getRecycleAddedSize() {
        return 0;
    }

    /**
     * 设置回收站新增的记录条数
     *
     * @param recycleAddedSize 回收站新增的记录条数
     */
    public void setRecycleAddedSize(int recycleAddedSize) {}

    /**
     * 回收站修改的记录条数
     *
     * @return 回收站修改的记录条数
     */
    public int getRecycleModifiedSize() {
        return 0;
    }

    /**
     * 设置回收站修改的记录条数
     *
     * @param recycleModifiedSize 回收站修改的记录条数
     */
    public void setRecycleModifiedSize(int recycleModifiedSize) {}

    /**
     * 是否为回收站数据
     *
     * @return 回收站标志
     */
    public boolean isRecycle() {
        // Always false, whatever setRecycle received.
        return false;
    }

    /**
     * 设置回收站标志
     *
     * @param isRecycle 回收站标志
     */
    public void setRecycle(boolean isRecycle) {}

    /**
     * 打印数据
     *
     * @return 数据描述
     */
    @Override
    public String toString() {
        // Always an empty string.
        return "";
    }
}
