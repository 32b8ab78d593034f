// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for WebSocket.
package com.huawei.hms.network.httpclient.websocket;

public class WebSocket {
    public java.lang.Boolean send(java.lang.String p0) {
        return null;
    }

    public java.lang.Boolean send(byte[] p0) {
        return null;
    }

    public void close(int p0, java.lang.String p1) {
        
    }
}
