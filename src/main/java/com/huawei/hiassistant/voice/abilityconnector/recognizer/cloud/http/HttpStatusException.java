/*
 * A checked exception with getters for a code and a message; nothing here sets them, so they read
 * 0 and null.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http;
public class HttpStatusException extends Exception {
    private int errorCode;
    private String errorMsg;
    public int getErrorCode() {
        return errorCode;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
}
