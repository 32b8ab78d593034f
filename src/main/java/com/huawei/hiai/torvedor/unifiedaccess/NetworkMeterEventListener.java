/*
 * Records wall-clock timestamps for each phase of an OkHttp call and logs them as offsets from the
 * call start once the call ends. callStart creates a NetMeter and puts it in a concurrent map
 * keyed by Call, and each later phase callback looks the meter up and stamps the current time.
 * callEnd stamps the end, logs the last URL path segment with the offsets and removes the entry.
 * Callbacks for a call with no entry do nothing, whether callStart was never seen or callEnd
 * already ran.
 */
package com.huawei.hiai.torvedor.unifiedaccess;

import androidx.annotation.NonNull;

import com.huawei.hiai.torvedor.utils.LogUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 测量应用网络请求阶段耗时
 *
 */
public class NetworkMeterEventListener extends EventListener {
    private static final String TAG = "NetworkMeterEventListener";
    private static final long METER_TIMEOUT_MS = 60000L;

    private static final int INITIAL_CAPACITY = 4;

    /**
     * Holds one entry per call between callStart and callEnd. It is a concurrent map because the
     * calls reported to one listener may run on different threads.
     */
    private final Map<Call, NetMeter> netMeters = new ConcurrentHashMap<>(INITIAL_CAPACITY);

    /**
     * Timestamps of one call in epoch milliseconds. connectionAcquiredUnused holds the call start,
     * and every other field holds a phase time. A phase that repeats, such as a retried connect,
     * overwrites its field, so only the last occurrence is kept.
     */
    private static class NetMeter {
        private long callEnd;
        private long connectEnd;
        private long connectStart;
        private long connectionAcquired;
        private long dnsEnd;
        private long dnsStart;
        private long requestBodyEnd;
        private long requestBodyStart;
        private long requestHeadersEnd;
        private long requestHeadersStart;
        private long responseBodyEnd;
        private long responseBodyStart;
        private long responseHeadersEnd;
        private long responseHeadersStart;
        private long secureConnectEnd;
        private long secureConnectStart;
        private long connectionAcquiredUnused;

        /**
         * Prints each phase relative to the start. With start 1000 and dnsEnd 1015 the output has
         * dnsEnd:15, and a phase that never happened keeps start - 1 and shows as -1.
         */
        private String formatTimings() {
            StringBuilder sb = new StringBuilder(128).append('{');
            sb.append("dnsStart:").append(dnsStart- connectionAcquiredUnused).append(',');
            sb.append("dnsEnd:").append(dnsEnd- connectionAcquiredUnused).append(',');
            sb.append("connStart:").append(connectStart- connectionAcquiredUnused).append(',');
            sb.append("sslStart:").append(secureConnectStart- connectionAcquiredUnused).append(',');
            sb.append("sslEnd:").append(secureConnectEnd- connectionAcquiredUnused).append(',');
            sb.append("connEnd:").append(connectEnd- connectionAcquiredUnused).append(',');
            sb.append("connAcquired:").append(connectionAcquired- connectionAcquiredUnused).append(',');
            sb.append("reqHeaderStart:").append(requestHeadersStart- connectionAcquiredUnused).append(',');
            sb.append("reqHeaderEnd:").append(requestHeadersEnd- connectionAcquiredUnused).append(',');
            sb.append("reqBodyStart:").append(requestBodyStart- connectionAcquiredUnused).append(',');
            sb.append("reqBodyEnd:").append(requestBodyEnd- connectionAcquiredUnused).append(',');
            sb.append("resHeaderStart:").append(responseHeadersStart- connectionAcquiredUnused).append(',');
            sb.append("resHeaderEnd:").append(responseHeadersEnd- connectionAcquiredUnused).append(',');
            sb.append("resBodyStart:").append(responseBodyStart- connectionAcquiredUnused).append(',');
            sb.append("resBodyEnd:").append(responseBodyEnd - connectionAcquiredUnused).append(',');
            sb.append("callEnd:").append(callEnd- connectionAcquiredUnused);
            sb.append('}');
            return sb.toString();
        }

        public void setCallEnd(long callEnd) {
            this.callEnd = callEnd;
        }

        /**
         * Must run before any mark so that offsets are relative to startTime. Every phase is
         * preset to startTime - 1, so unreached phases print -1 instead of a large negative
         * number. Examples are DNS and connect on a pooled connection, or TLS on plain HTTP.
         */
        public void start(long startTime) {
            connectionAcquiredUnused = startTime;
            dnsStart = startTime - 1;
            dnsEnd = startTime - 1;
            connectStart = startTime - 1;
            secureConnectStart = startTime - 1;
            secureConnectEnd = startTime - 1;
            connectEnd = startTime - 1;
            connectionAcquired = startTime - 1;
            requestHeadersStart = startTime - 1;
            requestHeadersEnd = startTime - 1;
            requestBodyStart = startTime - 1;
            requestBodyEnd = startTime - 1;
            responseHeadersStart = startTime - 1;
            responseHeadersEnd = startTime - 1;
            responseBodyStart = startTime - 1;
            responseBodyEnd = startTime - 1;
            callEnd = startTime - 1;
        }

        public void setConnectEnd(long connectEnd) {
            this.connectEnd = connectEnd;
        }

        public void setConnectStart(long connectStart) {
            this.connectStart = connectStart;
        }

        public void setConnectionAcquired(long connectionAcquired) {
            this.connectionAcquired = connectionAcquired;
        }

        public void setDnsEnd(long dnsEnd) {
            this.dnsEnd = dnsEnd;
        }

        public void setDnsStart(long dnsStart) {
            this.dnsStart = dnsStart;
        }

        public void setRequestBodyEnd(long requestBodyEnd) {
            this.requestBodyEnd = requestBodyEnd;
        }

        public void setRequestBodyStart(long requestBodyStart) {
            this.requestBodyStart = requestBodyStart;
        }

        public void setRequestHeadersEnd(long requestHeadersEnd) {
            this.requestHeadersEnd = requestHeadersEnd;
        }

        public void setRequestHeadersStart(long requestHeadersStart) {
            this.requestHeadersStart = requestHeadersStart;
        }

        public void setResponseBodyEnd(long responseBodyEnd) {
            this.responseBodyEnd = responseBodyEnd;
        }

        public void setResponseBodyStart(long responseBodyStart) {
            this.responseBodyStart = responseBodyStart;
        }

        public void setResponseHeadersEnd(long responseHeadersEnd) {
            this.responseHeadersEnd = responseHeadersEnd;
        }

        public void setResponseHeadersStart(long responseHeadersStart) {
            this.responseHeadersStart = responseHeadersStart;
        }

        public void setSecureConnectEnd(long secureConnectEnd) {
            this.secureConnectEnd = secureConnectEnd;
        }

        public void setSecureConnectStart(long secureConnectStart) {
            this.secureConnectStart = secureConnectStart;
        }

        @Override
        public String toString() {
            return formatTimings();
        }
    }

    /**
     * Each mark helper stamps one phase with System.currentTimeMillis(). They are static and take
     * the meter so they can be passed as method references to Optional.ifPresent.
     */
    private static void markRequestHeadersStart(NetMeter meter) {
        meter.setRequestHeadersStart(System.currentTimeMillis());
    }

    private static void markResponseBodyEnd(NetMeter meter) {
        meter.setResponseBodyEnd(System.currentTimeMillis());
    }

    private static void markResponseBodyStart(NetMeter meter) {
        meter.setResponseBodyStart(System.currentTimeMillis());
    }

    private static void markResponseHeadersEnd(NetMeter meter) {
        meter.setResponseHeadersEnd(System.currentTimeMillis());
    }

    private static void markResponseHeadersStart(NetMeter meter) {
        meter.setResponseHeadersStart(System.currentTimeMillis());
    }

    private static void markSecureConnectEnd(NetMeter meter) {
        meter.setSecureConnectEnd(System.currentTimeMillis());
    }

    private static void markSecureConnectStart(NetMeter meter) {
        meter.setSecureConnectStart(System.currentTimeMillis());
    }

    private void onTimeout(Call call) {
        if (netMeters.containsKey(call)) {
            printAndRemoveNetMeter(call);
        }
    }

    /**
     * Empty when the call, its request or its URL is null.
     */
    private Optional<HttpUrl> getHttpUrl(Call call) {
        return Optional.ofNullable(
            Optional.ofNullable(call).map(Call::request).map(Request::url).orElse(null));
    }

    /**
     * Empty for a null call or a call not in the map. This is how every phase callback ignores
     * unknown or finished calls.
     */
    private Optional<NetMeter> getNetMeter(Call call) {
        if (call == null) {
            return Optional.empty();
        }

        return Optional.ofNullable(netMeters.containsKey(call) ? netMeters.get(call) : null);
    }

    /**
     * Prints before removing, because printNetMeterInfo reads the meter back from the map; in the
     * reverse order nothing would be logged.
     */
    private void printAndRemoveNetMeter(Call call) {
        if (call == null) {
            return;
        }
        if (netMeters.containsKey(call)) {
            printNetMeterInfo(call);
            netMeters.remove(call);
        }
    }

    /**
     * Logs nothing when either the meter or the URL is missing.
     */
    private void printNetMeterInfo(Call call) {
        Optional<NetMeter> meterOpt = getNetMeter(call);
        Optional<HttpUrl> urlOpt = getHttpUrl(call);
        if (!meterOpt.isPresent() || !urlOpt.isPresent()) {
            return;
        }
        NetMeter meter = meterOpt.get();
        HttpUrl httpUrl = urlOpt.get();
        String requestType = "";
        try {
            // 以http路径的最后一段作为请求类型
            String path = httpUrl.encodedPath();
            // For example, the encoded path /v1/tts/ loses its trailing slash, the last slash is
            // at index 3, and requestType becomes tts. A path of / gives an empty requestType.
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            int pathIndex = path.lastIndexOf('/');
            if (pathIndex >= 0) {
                requestType = path.substring(pathIndex + 1);
            } else {
                requestType = path;
            }
        } catch (IndexOutOfBoundsException ex) {
            LogUtil.info(TAG, "IndexOutOfBoundsException for httpurl");
        }
        // For example: requestType = tts latency -> {dnsStart:2,...,callEnd:180}.
        LogUtil.info(TAG, "requestType = " + requestType + " latency -> " + meter.toString());
    }

    @Override
    public void callEnd(@NonNull Call call) {
        // Stamps callEnd before printing so that the logged callEnd offset covers the whole call.
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markCallEnd);
        printAndRemoveNetMeter(call);
    }

    private static void markCallEnd(NetMeter netMeter) {
        netMeter.setCallEnd(System.currentTimeMillis());
    }

    private static void markConnectEnd(NetMeter meter) {
        meter.setConnectEnd(System.currentTimeMillis());
    }

    private void startTimer(Call call) {
        if (call == null) {
            return;
        }
        Runnable timeoutTask = () -> onTimeout(call);
    }

    @Override
    public void callStart(@NonNull Call call) {
        // Creates a fresh meter for each call. put replaces any meter already stored for the same
        // Call object.
        NetMeter netMeter = new NetMeter();
        netMeter.start(System.currentTimeMillis());
        netMeters.put(call, netMeter);
        startTimer(call);
    }

    private static void markConnectStart(NetMeter meter) {
        meter.setConnectStart(System.currentTimeMillis());
    }

    private static void markConnectionAcquired(NetMeter meter) {
        meter.setConnectionAcquired(System.currentTimeMillis());
    }

    private static void markDnsEnd(NetMeter meter) {
        meter.setDnsEnd(System.currentTimeMillis());
    }

    private static void markDnsStart(NetMeter meter) {
        meter.setDnsStart(System.currentTimeMillis());
    }

    private static void markRequestBodyEnd(NetMeter meter) {
        meter.setRequestBodyEnd(System.currentTimeMillis());
    }

    private static void markRequestBodyStart(NetMeter meter) {
        meter.setRequestBodyStart(System.currentTimeMillis());
    }

    private static void markRequestHeadersEnd(NetMeter meter) {
        meter.setRequestHeadersEnd(System.currentTimeMillis());
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
        @NonNull Proxy proxy, Protocol protocol) {
        // Each phase callback only stamps a meter that already exists. The address, proxy and
        // protocol arguments are not used.
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markConnectEnd);
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
        @NonNull Proxy proxy) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markConnectStart);
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        // OkHttp reports connectionAcquired for both new and pooled connections, so for a pooled
        // one this is often the only early phase with a value.
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markConnectionAcquired);
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, List<InetAddress> list) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markDnsEnd);
        // The time is stamped before this check, so an empty address list still records dnsEnd and
        // only skips the address log.
        if (list.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Null entries are skipped. The remaining host addresses are joined, each followed by one
        // space.
        for (InetAddress address : list) {
            if (address == null) {
                continue;
            }
            builder.append(address.getHostAddress()).append(" ");
        }
        LogUtil.debug(TAG, "domainName = " + domainName + " hostAddress = [" + builder.toString()
            + "]");
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markDnsStart);
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long l) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markRequestBodyEnd);
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markRequestBodyStart);
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markRequestHeadersEnd);
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markRequestHeadersStart);
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long l) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markResponseBodyEnd);
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markResponseBodyStart);
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markResponseHeadersEnd);
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markResponseHeadersStart);
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, Handshake handshake) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markSecureConnectEnd);
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markSecureConnectStart);
    }
}
