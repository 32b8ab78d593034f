package com.huawei.vassistant.readerbase;

/**
 * 标记接口
 */
public interface ReaderCallbackMarker {
}
