package com.huawei.vassistant.readersdk.bean.callback;
public class Result {
    public int code;
    public String msg;
    public Result(int arg0) {
        this.code = arg0;
    }
    public Result(int arg0, String arg1) {
        this.code = arg0;
        this.msg = arg1;
    }
    public int getCode() {
        return code;
    }
    public String getMessage() {
        return msg;
    }
}
