package com.huawei.vassistant.readersdk.bean.callback;
public class Result {
    private Object code;
    public Result(int arg0) {
    }
    public Result(int arg0, String arg1) {
    }
    public Object getCode() {
        return code;
    }
}
