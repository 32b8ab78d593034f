/*
 * Callback interface whose single method supplies the app ID string from getWXAppID.
 */
package com.huawei.fastsdk;

public interface IWXShareCallBack {
    String getWXAppID();
}
