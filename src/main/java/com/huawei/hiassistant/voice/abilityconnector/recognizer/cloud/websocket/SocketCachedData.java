package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.websocket;
public class SocketCachedData {
    private Object data;
    public SocketCachedData(int arg0, Object arg1) {
    }
    public Object getData() {
        return data;
    }

    public static class DataType {
        public static final int TEXT = 1;
        public static final int BYTE = 2;
    }
}
