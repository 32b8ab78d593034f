package com.huawei.vassistant.readerbase;

/**
 * ReaderEventMarker
 */
public interface ReaderEventMarker {}
