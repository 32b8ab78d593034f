package com.huawei.hwidauth.api;

/**
 * A rejected account call parameter.
 */
public class o_2 extends Exception {
    public o_2(String message) {
        super(message);
    }
}
