/*
 * Pairs a payload with a type tag from DataType (TEXT is 1, BYTE is 2). Only the payload has a
 * getter, so the tag is not readable here.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.websocket;
public class SocketCachedData {
    private Object data;
    private int dataType;
    public SocketCachedData(int dataType, Object data) {
        this.dataType = dataType;
        this.data = data;
    }
    public Object getData() {
        return data;
    }

    public static class DataType {
        public static final int TEXT = 1;
        public static final int BYTE = 2;
    }
}
