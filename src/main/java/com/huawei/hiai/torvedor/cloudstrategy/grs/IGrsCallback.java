package com.huawei.hiai.torvedor.cloudstrategy.grs;
public interface IGrsCallback {
    void onGrsResult(int arg0, String arg1);
}
