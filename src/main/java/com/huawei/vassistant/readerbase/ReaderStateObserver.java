/*
 * Callback told of a data change, with a ReadState and a list of integers.
 */
package com.huawei.vassistant.readerbase;
import java.util.List;

public interface ReaderStateObserver {
    void onDataChanged(ReadState arg0, List<Integer> arg1);
}
