package com.huawei.hicloud.sync.service.aidl;

/**
 * 文档类回调结果
 */
public class UnstructData {

    /**
     * 服务端数据返回的id
     *
     * @return 文档类数据id
     */
    public String getId() {
        // Always an empty string. No setter in this class keeps its value.
        return "";
    }

    /**
     * 设置服务端数据返回的id
     *
     * @param id 文档类数据id
     */
    public void setId(String id) {}

    /**
     * 文档类数据名字
     *
     * @return 文档类数据名字
     */
    public String getName() {
        // Always an empty string, whatever setName received.
        return "";
    }

    /**
     * 设置文档类数据名字
     *
     * @param name 文档类数据名字
     */
    public void setName(String name) {}

    /**
     * 获取文档类散列值
     *
     * @return 文档类散列值
     */
    public String getHash() {
        // Always an empty string, so comparing hashes always finds two instances equal.
        return "";
    }

    /**
     * 设置文档类散列值
     *
     * @param hash 文档类散列值
     */
    public void setHash(String hash) {}

    /**
     * 文档类所属云空间的uuid
     *
     * @return 文档类所属云空间的uuid
     */
    public String getUnstructUuid() {
        // Always an empty string, whatever setUnstructUuid received.
        return "";
    }

    /**
     * 设置文档类所属云空间的uuid
     *
     * @param unstructUuid 文档类所属云空间的uuid
     */
    public void setUnstructUuid(String unstructUuid) {}

    /**
     * 打印数据
     *
     * @return 文档类回调数据
     */
    @Override
    public String toString() {
        // Always an empty string.
        return "";
    }
}
