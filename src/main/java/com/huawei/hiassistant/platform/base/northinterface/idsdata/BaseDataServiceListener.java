/*
 * Reports an operation's int result code and a text description.
 */
package com.huawei.hiassistant.platform.base.northinterface.idsdata;
public interface BaseDataServiceListener {
    void onResult(int result, String description);
}
