package com.huawei.browser.jsbridge.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.LinkedList;

/**
 * NativeToJsMessageQueue
 */
public class NativeToJsMessageQueue {
    private static final String TAG = "NativeToJsMessageQueue";

    /**
     * 16 * 1024 * 1024 = 16,777,216 characters.
     */
    private static final int MAX_PAYLOAD_SIZE = 16 * 1024 * 1024;

    private final LinkedList<JsMessage> pendingMessages = new LinkedList<>();

    @NonNull
    private final BridgeMode bridgeMode;

    private boolean paused;

    /**
     * NativeToJsMessageQueue constructor.
     *
     * @param bridgeMode The mode whether it is hisurf or sysWeview.
     */
    public NativeToJsMessageQueue(@NonNull BridgeMode bridgeMode) {
        this.bridgeMode = bridgeMode;
    }

    // Length of a message encoded as "<length> <payload>".
    private int encodedLength(JsMessage message) {
        // For a 120-character payload: 1 space + 3 digits + 120 = 124, matching "120 " followed by
        // the payload.
        int totalPayloadLen = message.computeEncodedLength();
        return 1 + String.valueOf(totalPayloadLen).length() + totalPayloadLen;
    }

    /**
     * While paused, messages only accumulate. They are then taken by popAndEncode, or flushed when
     * setPaused(false) is called.
     */
    private synchronized void enqueue(JsMessage message) {
        pendingMessages.add(message);
        if (!paused) {
            bridgeMode.onNativeToJsMessageAvailable(this);
        }
    }

    /**
     * The prefix is the payload length without itself, which is the same layout encodedLength
     * counts.
     */
    private void appendMessage(JsMessage message, StringBuilder sb) {
        int totalPayloadLen = message.computeEncodedLength();
        sb.append(totalPayloadLen).append(' ');
        message.appendMessage(sb);
    }

    /**
     * enqueueJs
     *
     * @param statement JS statement string
     */
    public void enqueueJs(String statement) {
        enqueue(new JsMessage(statement));
    }

    /**
     * enqueueResult
     *
     * @param pluginResult pluginResult
     * @param callbackId callbackId
     */
    public void enqueueResult(PluginResult pluginResult, String callbackId) {
        if (callbackId == null) {
            Logger.e(TAG, "Got plugin result with no callbackId", new Throwable());
            return;
        }
        // A NO_RESULT that keeps its callback has nothing to deliver.
        if (pluginResult.getStatus() == PluginResult.Status.STATUS_NO_RESULT.ordinal()
                && pluginResult.isKeepCallback()) {
            return;
        }
        enqueue(new JsMessage(pluginResult, callbackId));
    }

    /**
     * If pendingMessages is empty, return true.
     *
     * @return Return true if there is no pending message.
     */
    public boolean isQueueEmpty() {
        return pendingMessages.isEmpty();
    }

    /**
     * Encodes and removes all pending messages.
     *
     * @return The encoded messages, each prefixed with its length, or null if the queue is empty.
     */
    @Nullable
    public synchronized String popAndEncode() {
        if (pendingMessages.isEmpty()) {
            Logger.d(TAG, "popAndEncode queue is empty.");
            return null;
        }

        // Going over the limit is only logged here. All messages are still encoded and removed.
        int totalPayloadLen = 0;
        for (JsMessage message : pendingMessages) {
            totalPayloadLen += encodedLength(message);
            if (totalPayloadLen > MAX_PAYLOAD_SIZE) {
                Logger.w(TAG, "popAndEncodeAsJs too large: " + message.callbackId);
            }
        }

        // Sized to the exact encoded length, so the builder never grows.
        StringBuilder sb = new StringBuilder(totalPayloadLen);
        for (JsMessage message : pendingMessages) {
            appendMessage(message, sb);
        }
        pendingMessages.clear();
        return sb.toString();
    }

    /**
     * Combines pending messages into a single JavaScript statement.
     *
     * @return return null if pending messages list is empty otherwise return combined JS message.
     */
    @Nullable
    public synchronized String popAndEncodeAsJs() {
        int size = pendingMessages.size();
        if (size == 0) {
            return null;
        }

        // Each message adds 50 characters of overhead when encoded.
        int length = 0;

        // The first message is always taken, even if it alone is over the limit, so an oversized
        // message cannot block the queue. Taking stops at the first later message that would pass
        // the limit, and the rest stay queued.
        int numMessagesToSend = 0;
        for (JsMessage message : pendingMessages) {
            int messageSize = 50 + message.computeEncodedLength();
            if (numMessagesToSend > 0 && length + messageSize > MAX_PAYLOAD_SIZE) {
                Logger.w(
                        TAG,
                        "popAndEncodeAsJs too large: "
                                + message.callbackId
                                + ", size: "
                                + messageSize);
                break;
            } else {
                length += messageSize;
            }
            numMessagesToSend += 1;
        }
        boolean willSendAllMessages = numMessagesToSend == pendingMessages.size();

        // The extra 100 leaves room for the pollOnce statement when messages are split.
        StringBuilder sb = new StringBuilder(length + (willSendAllMessages ? 0 : 100));
        // Each message except the last sent is wrapped in try/finally, so one callback that throws
        // does not stop the ones after it. With three messages, all sent, the result is
        // try{A}finally{try{B}finally{C}}.
        for (int i = 0; i < numMessagesToSend; ++i) {
            JsMessage message = pendingMessages.removeFirst();
            if (willSendAllMessages && i + 1 == numMessagesToSend) {
                // The last message needs no try/finally wrapper.
                message.appendCallbackScript(sb);
            } else {
                sb.append("try{");
                message.appendCallbackScript(sb);
                sb.append("}finally{");
            }
        }
        if (!willSendAllMessages) {
            // When messages are left behind, the script schedules a poll so the JS side fetches
            // the rest.
            sb.append("window.setTimeout(function(){hwbr.require('hwbr/plugin/android/polling').pollOnce();},0);");
        }
        // One closing brace is added per open finally block. It is one fewer when all messages are
        // sent, because the last message opened none.
        for (int i = willSendAllMessages ? 1 : 0; i < numMessagesToSend; ++i) {
            sb.append('}');
        }
        return sb.toString();
    }

    public synchronized void clear() {
        pendingMessages.clear();
    }

    /**
     * Pausing is not counted. After two setPaused(true) calls, a single setPaused(false) resumes
     * the queue.
     */
    public void setPaused(boolean value) {
        if (paused && value) {
            Logger.e(TAG, "nested call to setPaused detected.", new Throwable());
        }
        paused = value;
        if (!value) {
            // Resuming flushes anything that arrived while paused. The check and the notify hold
            // the same lock as enqueue.
            synchronized (this) {
                if (!pendingMessages.isEmpty()) {
                    bridgeMode.onNativeToJsMessageAvailable(this);
                }
            }
        }
    }

    /**
     * ValueCallback
     *
     * @param <T> Any type
     */
    public interface ValueCallback<T> {
        /**
         * onReceiveValue
         *
         * @param value value
         */
        void onReceiveValue(T value);
    }

    /**
     * Define two modes and run them respectively in systemWebView and hisurfWebView
     */
    public abstract static class BridgeMode {
        /**
         * onNativeToJsMessageAvailable
         *
         * @param queue js message queue
         */
        public abstract void onNativeToJsMessageAvailable(NativeToJsMessageQueue queue);

        /**
         * onJavascriptAvailable
         *
         * @param statement js function statement
         * @param callback callback function
         * @param recheckInTrustList RecheckInTrustList object
         */
        public void onJavascriptAvailable(@NonNull String statement,
                                          @Nullable ValueCallback<String> callback,
                                          @Nullable RecheckInTrustList recheckInTrustList) {
        }

        /**
         * Resets the bridge mode.
         */
        public void reset() {}

        /**
         * Rechecks a url against the trust list.
         */
        interface RecheckInTrustList {
            /**
             * recheck
             *
             * @param url url
             * @return True means in trustlist.
             */
            boolean recheck(@Nullable String url);
        }
    }

    /**
     * Nested class: SystemBridgeMode extends {@see BridgeMode}. Bridge mode for systemWebView.
     */
    public static class SystemBridgeMode extends BridgeMode {
        private final android.webkit.WebView webView;

        /**
         * SystemBridgeMode constructor
         *
         * @param webView The type is android.webkit.WebView
         */
        public SystemBridgeMode(android.webkit.WebView webView) {
            this.webView = webView;
        }

        private void evaluateIfAllowed(
                BridgeMode.RecheckInTrustList recheckInTrustList,
                String statement,
                android.webkit.ValueCallback valueCallback) {
            // The URL is checked on the UI thread just before running, so a navigation after the
            // request is seen. A null recheck means the statement always runs.
            if (recheckInTrustList == null || recheckInTrustList.recheck(webView.getUrl())) {
                webView.evaluateJavascript(
                        statement,
                        valueCallback);
            }
        }

        private void evaluatePending(NativeToJsMessageQueue queue) {
            // This can be null if an earlier flush already drained the queue.
            String js = queue.popAndEncodeAsJs();
            if (js != null) {
                webView.evaluateJavascript(
                        js,
                        null);
            }
        }

        @Override
        public void onJavascriptAvailable(@NonNull String statement,
                                          @Nullable ValueCallback<String> callback,
                                          @Nullable RecheckInTrustList recheckInTrustList) {
            final android.webkit.ValueCallback<String> valueCallback =
                    callback == null ? null : value -> callback.onReceiveValue(value);
            ThreadUtils.runOnUiThread(
                    () -> evaluateIfAllowed(recheckInTrustList, statement, valueCallback));
        }

        @Override
        public void onNativeToJsMessageAvailable(NativeToJsMessageQueue queue) {
            ThreadUtils.runOnUiThread(
                    () -> evaluatePending(queue));
        }
    }

    /**
     * HisurfBridgeMode
     */
    public static class HisurfBridgeMode extends BridgeMode {
        private final WebView webView;

        /**
         * HisurfBridgeMode constructor
         *
         * @param webView The HisurfWebView
         */
        public HisurfBridgeMode(WebView webView) {
            this.webView = webView;
        }

        private void evaluateIfAllowed(
                BridgeMode.RecheckInTrustList recheckInTrustList,
                String statement,
                com.huawei.hisurf.webview.ValueCallback valueCallback) {
            // This follows the same rule as SystemBridgeMode: the current URL is rechecked just
            // before running, and a null recheck always runs the statement.
            if (recheckInTrustList == null || recheckInTrustList.recheck(webView.getUrl())) {
                webView.evaluateJavascript(
                        statement,
                        valueCallback);
            }
        }

        private void evaluatePending(NativeToJsMessageQueue queue) {
            String js = queue.popAndEncodeAsJs();
            if (js != null) {
                webView.evaluateJavascript(
                        js,
                        null);
            }
        }

        @Override
        public void onJavascriptAvailable(@NonNull String statement,
                                          @Nullable ValueCallback<String> callback,
                                          @Nullable RecheckInTrustList recheckInTrustList) {
            final com.huawei.hisurf.webview.ValueCallback<String> valueCallback =
                    callback == null ? null : value -> callback.onReceiveValue(value);
            ThreadUtils.runOnUiThread(
                    () -> evaluateIfAllowed(recheckInTrustList, statement, valueCallback));
        }

        @Override
        public void onNativeToJsMessageAvailable(NativeToJsMessageQueue queue) {
            ThreadUtils.runOnUiThread(
                    () -> evaluatePending(queue));
        }
    }
}
