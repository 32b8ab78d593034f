package com.huawei.vassistant.readersdk.bean.callback;
public class Result {
    public int code;
    public String msg;
    private Object message;
    public Result(int arg0) {
        this.code = arg0;
    }
    public Result(int arg0, String arg1) {
        this.code = arg0;
        this.msg = arg1;
    }
    public int getCode() {
        return 0;
    }
    public Object getMessage() {
        return message;
    }
}
