package com.huawei.vassistant.readerbase;

import java.util.List;

/**
 * 提供数据回调
 *
 */
public interface ReaderDataCallback {
    /**
     * 数据变化回调
     *
     * @param state   阅读状态
     * @param changed 变化位置
     */
    void onDataChanged(ReadState state, List<Integer> changed);
}
