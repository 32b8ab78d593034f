package com.huawei.hicloud.persistance;

/**
 * 存储和恢复接口
 */
public interface Storable {
    /**
     * 存储数据
     *
     * @return 需要存储的字符串
     */
    String store();

    /**
     * 恢复数据
     *
     * @param input 需要恢复的字符串
     * @return 是否恢复成功
     */
    boolean restore(String input);
}
