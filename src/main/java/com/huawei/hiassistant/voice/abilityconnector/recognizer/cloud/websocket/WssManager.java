/*
 * Keeps one shared WebSocket connection to the cloud recognizer and routes text and binary frames
 * over it. Callers register a callback under an event tag and trigger connect, which builds the
 * URL and headers from a Bundle and opens the socket. Until the listener reports onOpen, anything
 * passed to sendString or sendByteData is queued in order; onOpen marks the link established,
 * calls onInit on every callback and flushes the queue. Text replies are parsed and handed, with
 * form-style headers, to the callback under "startVoiceRecognize". Status, socket, queue and
 * callbacks are shared state, mostly changed under LOCK, and destroy resets all of them.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.websocket;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.base.util.SynchronizedArrayMap;
import com.huawei.hiassistant.platform.base.util.UuidUtils;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.HttpConfig;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.OkClientMgr;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.websocket.WebSocket;
import com.huawei.hms.network.httpclient.websocket.WebSocketListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Websocket网络连接管理类
 *
 */
public class WssManager {
    /**
     * Guards status changes, the cache queue, sending and the socket swap, so a frame is either
     * sent on an established socket or queued, never lost between the status check and the send.
     */
    private static final Object LOCK = new Object();
    private static final String TAG = WssManager.class.getSimpleName();

    /**
     * IDLE is the start state and is restored by onClosed and destroy; connect only proceeds from
     * IDLE or CONNECTE_FAILED.
     */
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_CONNECTING = 1;
    private static final int STATUS_CONNECTE_FAILED = 2;
    private static final int STATUS_ESTABLISHEDED = 3;

    /**
     * Dedicated client derived from the shared client in the constructor; every socket opened by
     * this manager uses it.
     */
    private HttpClient mHttpClient;
    private WebSocketListener mWebSocketListener;

    /**
     * The socket currently owned; the listener compares incoming events against it so that events
     * from a replaced or destroyed socket are ignored.
     */
    private volatile WebSocket mWebSocket;
    private volatile int mSocketStatus = STATUS_IDLE;
    /**
     * Set when a socket is requested; onOpen logs the connect cost and onFailure logs how long the
     * connection lasted, both measured from it.
     */
    private long mConnectStartTime;

    /**
     * Frames sent while not established, kept in arrival order; unbounded, emptied by the onOpen
     * flush, by connect and by destroy.
     */
    private LinkedBlockingDeque<SocketCachedData> mCachedDataDeque = new LinkedBlockingDeque<>();

    /**
     * Callbacks by event tag; onOpen and onFailure notify every entry, while text replies go only
     * to the entry looked up by handleWssMsg.
     */
    private SynchronizedArrayMap<String, WssClientCallback> mClientCallbackMap =
            new SynchronizedArrayMap<>(new ArrayMap<String, WssClientCallback>(4));
    /**
     * Hash code of the socket that last opened, used only to tell connections apart in logs;
     * destroy resets it to 0.
     */
    private volatile int instanceId;

    /**
     * 单例
     *
     */
    private static class SingletonHolder {
        private static final WssManager INSTANCE = new WssManager();
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static WssManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private WssManager() {
        mWebSocketListener = new WssWebSocketListener();
        // Adds write, read and connect timeouts and a ping interval to a builder taken from the
        // shared client.
        mHttpClient = OkClientMgr.getInstance().getOkHttpClient().newBuilder()
                .writeTimeout(60000)
                .readTimeout(60000)
                .connectTimeout(10000)
                .pingInterval(20000).build();
    }

    private class WssWebSocketListener extends WebSocketListener {
        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            super.onClosed(socket, code, reason);
            // After destroy mWebSocket is null, so the close events of the destroyed socket also
            // take this branch; destroy has already set IDLE.
            if (socket != mWebSocket) {
                KitLog.error(TAG, "onClosed skip; webSocket not equal");
                return;
            }
            KitLog.info(TAG, "onClosed, code:" + code + " ,reason:" + reason + " ,current instance: " + instanceId
                    + " ,old: " + Optional.ofNullable(socket).map(WebSocket::hashCode).orElse(-1));
            // Only the status changes here; callbacks are not told about a normal close.
            mSocketStatus = STATUS_IDLE;
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            super.onClosing(socket, code, reason);
            if (socket != mWebSocket) {
                KitLog.error(TAG, "onClosing skip, webSocket not equal");
                return;
            }
            KitLog.info(TAG, "onClosing, code:" + code + " ,reason:" + reason + " ,current instance: " + instanceId
                    + " old: " + Optional.ofNullable(socket).map(WebSocket::hashCode).orElse(-1));
        }

        @Override
        public void onFailure(WebSocket socket, Throwable throwable, Response<ResponseBody> response) {
            super.onFailure(socket, throwable, response);
            if (socket != mWebSocket) {
                KitLog.error(TAG, "onFailure skip; webSocket not equal");
                return;
            }
            // The failed status lets the next connect call open a fresh socket; queued frames stay
            // until that connect clears them.
            mSocketStatus = STATUS_CONNECTE_FAILED;
            Optional.ofNullable(response)
                    .ifPresent(response1 -> KitLog.debug(TAG, "onFailure, response code = {} ,body = {} ,throwable = {}",
                            response1.getCode(), response1.getBody(), Optional.ofNullable(throwable).orElse(null)));
            KitLog.error(TAG, "onFailure current instance: " + instanceId + ", old: "
                    + Optional.ofNullable(socket).map(WebSocket::hashCode).orElse(-1)
                    + ", websocket maintained time\uff1a " + (System.currentTimeMillis() - mConnectStartTime));
            // Every registered callback gets the error, whatever tag it was registered under.
            Iterator<Map.Entry<String, WssClientCallback>> iterator = mClientCallbackMap.getIterator();
            while (iterator.hasNext()) {
                Optional.ofNullable(iterator.next()).map(Map.Entry::getValue).ifPresent(
                        v -> v.onError(throwable, response));
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            super.onMessage(socket, text);
            if (socket != mWebSocket) {
                KitLog.error(TAG, "onMessage skip; webSocket not equal");
                return;
            }
            handleWssMsg(text);
        }

        @Override
        public void onOpen(WebSocket socket, Response<ResponseBody> response) {
            super.onOpen(socket, response);
            // Checked before taking LOCK, so a null socket or response never changes the state.
            if (socket == null || response == null) {
                KitLog.error(TAG, "onOpen error");
                return;
            }
            // Taken so the status switch and the flush below cannot interleave with a concurrent
            // sendString, sendByteData or destroy.
            synchronized (LOCK) {
                if (socket != mWebSocket) {
                    KitLog.error(TAG, "onOpen skip; webSocket not equal");
                    return;
                }
                Optional.ofNullable(response).ifPresent(result -> KitLog.debug(TAG, "onOpen, response code = {} ,body = {}",
                        result.getCode(), result.getBody()));
                // Hash code of the opened socket, or -1 when none.
                instanceId = Optional.ofNullable(socket).map(WebSocket::hashCode).orElse(-1);
                KitLog.info(TAG, new StringBuilder().append("onOpen, connectSuccess: ").append(response.getCode() == 101)
                        .append(" ,instance: ").append(instanceId).append(", cost time\uff1a ")
                        .append(System.currentTimeMillis() - mConnectStartTime).toString());
                // Must be set before the flush: sendString and sendByteData check this status, and
                // while it is not established they would queue each polled item again and the loop
                // would never empty the deque.
                mSocketStatus = STATUS_ESTABLISHEDED;
                Iterator<Map.Entry<String, WssClientCallback>> iterator = mClientCallbackMap.getIterator();
                while (iterator.hasNext()) {
                    Optional.ofNullable(iterator.next()).map(Map.Entry::getValue).ifPresent(WssClientCallback::onInit);
                }

                // 连接建立后发送连接期间缓存的数据
                while (!mCachedDataDeque.isEmpty()) {
                    // Items keep their original order because they are polled from the head where
                    // they were offered at the tail.
                    Optional.ofNullable(mCachedDataDeque.poll()).ifPresent(wssDataEntity -> {
                        if (wssDataEntity.getData() instanceof String) {
                            sendString((String) wssDataEntity.getData());
                        } else if (wssDataEntity.getData() instanceof byte[]) {
                            sendByteData((byte[]) wssDataEntity.getData());
                        } else {
                            KitLog.error(TAG, "onOpen,dataType invalid");
                        }
                    });
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, byte[] bytes) {
            super.onMessage(webSocket, bytes);
            if (webSocket != mWebSocket) {
                KitLog.error(TAG, "onMessage skip, webSocket not equal");
                return;
            }
            // Binary replies are only logged; no callback receives them.
            KitLog.debug(TAG, "onMessage bytes, size =" + bytes.length + " ,instance: " + instanceId);
        }
    }

    private void handleWssMsg(String text) {
        KitLog.debug(TAG, "handleWssMsg text = {}", text);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The lookup key does not depend on the parsed message, so every text reply goes to the
        // callback registered as "startVoiceRecognize", or to the default callback when none is
        // registered.
        VoiceKitMessage message = GsonUtils.toBean(text, VoiceKitMessage.class);
        WssClientCallback callback = getCallback(getVoiceRecognizeEventName(message));
        Map headers = buildFormHeaders(message);
        callback.onResult(headers, text);
    }

    private String getVoiceRecognizeEventName(VoiceKitMessage message) {
        return "startVoiceRecognize";
    }

    private WssClientCallback getCallback(String eventKey) {
        WssClientCallback callback = mClientCallbackMap.get(eventKey);
        // Falls back to the shared default callback so the caller always has a non-null callback
        // to invoke.
        return callback == null ? WssRspCallBack.BACK_DEFAULT_CALLBACK : callback;
    }

    private String getRecognizeEventName() {
        // Chooses the recognize event used for both URL and headers: business type "AiAssistant"
        // gives "startRecognizeForOemLong"; any other value, or none (defaulting to ""), gives
        // "fullDuplexRecognize".
        return TextUtils.equals("AiAssistant",
                VoiceKitSdkContext.getInstance().getRecognizeContext("businessType",
                        String.class).orElse(""))
                ? "startRecognizeForOemLong" :
                "fullDuplexRecognize";
    }

    private Map buildFormHeaders(VoiceKitMessage message) {
        Map<String, String> headers = new HashMap<>(4);
        // A null message or session, or a missing name, yields "" and so the json branch.
        String messageType = Optional.ofNullable(message)
                .map(voiceKitMessage -> voiceKitMessage.getSession())
                .map(session -> session.getMessageName())
                .orElse("");
        // Maps the message name to the form part name; for example "dialogResult" gives name="dm",
        // "startRecognize" gives name="asr", anything else gives name="json".
        switch (messageType) {
            case "startRecognize":
                headers.put("content-disposition", "form-data; name=\"asr\"");
                break;
            case "dialogResult":
                headers.put("content-disposition", "form-data; name=\"dm\"");
                break;
            default:
                headers.put("content-disposition", "form-data; name=\"json\"");
                break;
        }
        return headers;
    }

    private Map<String, String> getRequestHeaders(HttpConfig config, Bundle bundle) {
        // A new UUID is generated on every connect, so each connection carries its own plan id.
        String planId = UuidUtils.getUuid();
        return config.getRequestHeaders(getRecognizeEventName(), planId, bundle);
    }

    private void connect(Bundle bundle) {
        // Skipping in these two states keeps a single socket; a failed or idle manager opens a new
        // one.
        if (mSocketStatus == STATUS_ESTABLISHEDED || mSocketStatus == STATUS_CONNECTING) {
            KitLog.info(TAG, "connect skip for socketStatus is "
                    + (mSocketStatus == STATUS_ESTABLISHEDED ? "STATUS_ESTABLISHEDED" : "STATUS_CONNECTING"));
            return;
        }
        // Set before the request is built so concurrent sends start queuing immediately.
        mSocketStatus = STATUS_CONNECTING;
        HttpConfig config = new HttpConfig();
        // A missing "recognizeUrl" or "accessToken" becomes an empty string rather than null.
        config.setConnectAddress(SecureIntentUtil.getSecureBundleString(bundle, "recognizeUrl", ""));
        config.setAccessToken(SecureIntentUtil.getSecureBundleString(bundle, "accessToken", ""));

        Map<String, String> headers = getRequestHeaders(config, bundle);
        // The deflate extension header is only requested when the SDK config asks for it.
        if (IAssistantConfig.getInstance().sdkConfig().isNeedWsDeflate()) {
            KitLog.info(TAG, "do ws deflate");
            headers.put("Sec-WebSocket-Extensions", "permessage-deflate");
        }
        Request request = buildRequest(headers, config);
        KitLog.debug(TAG, "print websocket Request.headers: {}", request.getHeaders());
        KitLog.info(TAG, "clear socketCachedDataDeque size = " + mCachedDataDeque.size());
        // Frames queued before this connect, for example during a failed attempt, are dropped so
        // only data sent after this point is flushed on open.
        mCachedDataDeque.clear();
        openWebSocket(request);
    }

    private Request buildRequest(Map<String, String> headers, HttpConfig config) {
        Request.Builder requestBuilder = mHttpClient.newRequest();
        Optional.ofNullable(headers).ifPresent(map -> addHeaders(requestBuilder, map));
        // The URL is only set when config is non-null; here connect always passes one.
        Optional.ofNullable(config).map(this::getEventsUrl).ifPresent(requestUrl -> setUrl(requestBuilder, requestUrl));
        return requestBuilder.build();
    }

    private String getEventsUrl(HttpConfig httpConfig) {
        return httpConfig.getEventsUrl(getRecognizeEventName());
    }

    private static void setUrl(Request.Builder builder, String url) {
        KitLog.debug(TAG, "connect url : " + url);
        builder.url(url);
    }

    private static void addHeaders(Request.Builder builder, Map headers) {
        // Keys and values are cast to String, so the map must hold only strings.
        headers.forEach((key, value) -> addHeader(builder, (String) key, (String) value));
    }

    private static void addHeader(Request.Builder builder, String line, String value) {
        builder.addHeader(line, value);
    }

    private void openWebSocket(Request request) {
        mConnectStartTime = System.currentTimeMillis();
        // Replacing mWebSocket here is what makes the listener ignore events from any earlier
        // socket.
        mWebSocket = mHttpClient.newWebSocket(request, mWebSocketListener);
        KitLog.info(TAG, "request, connect new websocket has sent.");
    }

    /**
     * 发送字符串消息
     *
     * @param text 待发送字符串
     */
    public void sendString(String text) {
        // Empty or null text is dropped and never queued.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        synchronized (LOCK) {
            // Covers idle, connecting and failed alike; in all three the text is queued for the
            // next onOpen flush.
            if (mSocketStatus != STATUS_ESTABLISHEDED) {
                KitLog.debug(TAG, "socketStatus != STATUS_ESTABLISHEDED, cached text = {}", text);
                mCachedDataDeque.offer(new SocketCachedData(SocketCachedData.DataType.TEXT, text));
            } else {
                boolean success = Optional.ofNullable(mWebSocket)
                        .map(webSocket1 -> sendTextToSocket(text, webSocket1)).orElse(false);
                KitLog.debug(TAG, "sendStringData text = {}, successfully sent = {}", text, success);
            }
        }
    }

    private static Boolean sendTextToSocket(String text, WebSocket webSocket) {
        return webSocket.send(text);
    }

    /**
     * 发送二进制消息
     *
     * @param audio 待发送二进制数据
     */
    public void sendByteData(byte[] audio) {
        // Null or empty arrays are dropped and never queued.
        if (audio == null || audio.length == 0) {
            return;
        }
        synchronized (LOCK) {
            if (mSocketStatus != STATUS_ESTABLISHEDED) {
                KitLog.debug(TAG, "socketStatus != STATUS_ESTABLISHEDED, cached data.len = {}", audio.length);
                // Same queuing rule as sendString, so text and binary frames keep one shared
                // order.
                mCachedDataDeque.offer(new SocketCachedData(SocketCachedData.DataType.BYTE, audio));
            } else {
                boolean success = Optional.ofNullable(mWebSocket).map(webSocket -> sendBytesToSocket(audio, webSocket))
                        .orElse(false);
                KitLog.debug(TAG, "sendByteData data.len = {}, successfully sent = {}", audio.length, success);
            }
        }
    }

    private static Boolean sendBytesToSocket(byte[] bytes, WebSocket webSocket) {
        return webSocket.send(bytes);
    }

    /**
     * 关闭连接并清理缓存数据与回调
     */
    public void destroy() {
        synchronized (LOCK) {
            KitLog.info(TAG, "begin socket destroy");
            try {
                // A failing close is caught so the state below is still reset.
                Optional.ofNullable(mWebSocket).ifPresent(this::destroyWebSocket);
            } catch (IllegalArgumentException e) {
                KitLog.error(TAG, "webSocket close error");
            }
            // Cleared before the listener events of the closed socket arrive, so those events are
            // skipped by the identity checks.
            mWebSocket = null;
            mSocketStatus = STATUS_IDLE;
            instanceId = 0;
            mCachedDataDeque.clear();
            // Callbacks are removed as well, so later users must register again through
            // registerAndConnect.
            mClientCallbackMap.clear();
        }
    }

    private void destroyWebSocket(WebSocket webSocket) {
        KitLog.info(TAG, "start destroy instance: " + instanceId);
        // Runs under LOCK already held by destroy; when established the end marker is sent before
        // the close, otherwise it is only queued and then dropped by the clear in destroy.
        sendString("--end--");
        // 1000 is the WebSocket normal-closure code.
        webSocket.close(1000, "client close socket");
    }

    /**
     * 注册回调函数，并连接到服务器
     *
     * @param bundle 发起连接的参数
     * @param eventTag 事件标识
     * @param callback 回调函数
     * @param cover 是否覆盖原句柄
     */
    public void registerAndConnect(Bundle bundle, String eventTag, WssClientCallback callback, boolean cover) {
        synchronized (LOCK) {
            KitLog.info(TAG, "registerAndConnect");
            registerCallback(eventTag, callback, cover);
            // Registration happens first so that, when connect starts a new socket, the onOpen
            // loop already includes this callback.
            connect(bundle);
            // 已经建立连接
            if (mSocketStatus == STATUS_ESTABLISHEDED) {
                Optional.ofNullable(callback).ifPresent(WssClientCallback::onInit);
            }
        }
    }

    private void registerCallback(String tag, WssClientCallback callback, boolean cover) {
        // A null tag or callback is ignored; connect still runs afterwards.
        if (tag == null || callback == null) {
            KitLog.warn(TAG, "registerWssClientCallback failed, parameter is incorrect.");
            return;
        }
        // An existing entry is kept unless cover is true, in which case the new callback replaces
        // it.
        if (mClientCallbackMap.containsKey(tag) && !cover) {
            return;
        }
        KitLog.info(TAG, "registerWssClientCallback, tag = " + tag);
        mClientCallbackMap.put(tag, callback);
    }
}
