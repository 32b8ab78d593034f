package com.huawei.hiai.torvedor.unifiedaccess;
public interface IAccessCallback {
    void onResultCode(int arg0, String arg1);
    void onResult(Object arg0);
}
