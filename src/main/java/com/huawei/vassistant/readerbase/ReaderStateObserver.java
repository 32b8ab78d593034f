package com.huawei.vassistant.readerbase;
public interface ReaderStateObserver {
}
