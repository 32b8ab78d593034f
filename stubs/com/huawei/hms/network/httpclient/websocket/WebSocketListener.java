// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for WebSocketListener.
package com.huawei.hms.network.httpclient.websocket;

/**
 * HttpClient.newWebSocket returns null in these stubs and opens nothing, so no socket reaches
 * these callbacks.
 */
public class WebSocketListener {
    public void onClosed(com.huawei.hms.network.httpclient.websocket.WebSocket socket, int code, java.lang.String reason) {
        
    }

    public void onClosing(com.huawei.hms.network.httpclient.websocket.WebSocket socket, int code, java.lang.String reason) {
        
    }

    public void onFailure(com.huawei.hms.network.httpclient.websocket.WebSocket socket, java.lang.Throwable throwable, com.huawei.hms.network.httpclient.Response<com.huawei.hms.network.httpclient.ResponseBody> response) {
        
    }

    public void onMessage(com.huawei.hms.network.httpclient.websocket.WebSocket socket, java.lang.String text) {
        
    }

    public void onOpen(com.huawei.hms.network.httpclient.websocket.WebSocket socket, com.huawei.hms.network.httpclient.Response<com.huawei.hms.network.httpclient.ResponseBody> response) {
        
    }

    public void onMessage(com.huawei.hms.network.httpclient.websocket.WebSocket webSocket, byte[] bytes) {
        
    }
}
