/*
 * Result with a code and an optional message, readable through the public fields or the getters.
 */
package com.huawei.vassistant.readersdk.bean.callback;
public class Result {
    public int code;
    public String msg;
    /**
     * This constructor leaves msg null.
     */
    public Result(int code) {
        this.code = code;
    }
    public Result(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
    public int getCode() {
        return code;
    }
    public String getMessage() {
        return msg;
    }
}
