package com.huawei.hicloud.network.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Function;
import com.huawei.hms.framework.common.StringUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

/**
 * exception tools
 *
 */
public class ExceptionCode {
    /**
     * Five-digit codes carry their family in the thousands. For example, 16101 / MASK = 16, the
     * socket family, while a two-digit code such as 16 gives 0.
     */
    private static final int MASK = 1000;

    private static final String WRITE = "write";
    private static final String READ = "read";
    private static final String CONNECT = "connect";

    /**
     * IOExceptionMap
     * Class -> ParseException of the IOException subclass
     */
    private static final Map<Class<? extends IOException>, Function<IOException, Integer>>
        ioExceptionMap = new LinkedHashMap<>();

    /**
     * SSLExceptionMap
     * Class -> ParseException of the SSLException subclass
     */
    private static final Map<Class<? extends SSLException>, Function<IOException, Integer>>
        sslExceptionMap = new HashMap<>();

    /**
     * SocketExceptionMap
     * Class -> ParseException of the SocketException subclass
     */
    private static final Map<Class<? extends SocketException>, Function<IOException, Integer>>
        socketExceptionMap = new HashMap<>();

    static {
        ioExceptionMap.put(SocketTimeoutException.class,
            ExceptionCode::getErrorCodeSocketTimeout);
        ioExceptionMap.put(UnknownHostException.class, e -> 10);
        ioExceptionMap.put(UnknownServiceException.class, e -> 17);
        ioExceptionMap.put(ProtocolException.class, e -> 18);
        ioExceptionMap.put(HttpRetryException.class, e -> 14);
        // SSL and socket exceptions go through their own tables. These fall back to 15 and 16 when
        // no listed subtype matches.
        ioExceptionMap.put(SSLException.class, ExceptionCode::getCodeFromSSLException);
        ioExceptionMap.put(SocketException.class, ExceptionCode::getCodeFromSocketException);
        ioExceptionMap.put(
            InterruptedIOException.class, ExceptionCode::getErrorCodeInterruptedIOException);

        sslExceptionMap.put(SSLKeyException.class, e -> 15100);
        sslExceptionMap.put(SSLPeerUnverifiedException.class, e -> 15200);
        sslExceptionMap.put(SSLProtocolException.class, e -> 15300);
        sslExceptionMap.put(SSLHandshakeException.class, e -> 15400);

        socketExceptionMap.put(ConnectException.class, e -> 16100);
        socketExceptionMap.put(PortUnreachableException.class, e -> 16200);
        socketExceptionMap.put(NoRouteToHostException.class, e -> 16300);
        socketExceptionMap.put(BindException.class, e -> 16400);
    }

    /**
     * True for plain 12, the 12xxx family and every family above 13 (14xxx to 18xxx). The null
     * code 13 and the 10 and 11 families are excluded.
     */
    public static boolean isIOException(int code) {
        // generic IOException, of enclosed Exception
        return code / MASK == 12 || code == 12 || code / MASK > 13;
    }

    /**
     * Covers plain 11 and the 11001 to 11003 connect, read and write timeouts.
     */
    public static boolean isSocketTimeout(int code) {
        return code == 11 || code / MASK == 11;
    }

    /**
     * parseIOExceptionCode
     * Resolves the error code of the IO exception object
     *
     * @param exception IO exception
     * @return error code
     */
    public static int parseIOExceptionCode(@Nullable IOException exception) {
        if (exception == null) {
            return 13;
        }
        // The message is tried first and wins over the class. For example, a
        // SocketTimeoutException reading "connection timed out" gives 11001. Only the fallback 12
        // sends it on to the class tables.
        int code = getErrorCodeFromMsg(exception.getMessage());
        // generic IOException, of enclosed Exception
        if (code == 12) {
            code = getCodeFromIOException(exception);
        }
        return code;
    }

    /**
     * get Error Code From Msg
     *
     * @param msg error msg
     * @return error code
     */
    private static int getErrorCodeFromMsg(@Nullable String msg) {
        // 12 stays when the message is null, empty or matches nothing.
        int code = 12;
        if (msg != null && !msg.isEmpty()) {
            // Locale.ROOT keeps the lowercasing independent of the device locale, so the fixed
            // English phrases still match.
            String msgValue = msg.toLowerCase(Locale.ROOT);
            // Checks run in this order and the first phrase found decides. A message holding both
            // "connection reset" and "socket closed" gives 16101.
            if (msgValue.contains("unexpected end of stream")) {
                code = 18001;
            } else if (msgValue.contains("unable to resolve host")) {
                // UnknownHostException
                code = 10;
            } else if (msgValue.contains("read error")) {
                code = 12002;
            } else if (msgValue.contains("connection reset")) {
                code = 16101;
            } else if (msgValue.contains("software caused connection abort")) {
                code = 16102;
            } else if (msgValue.contains("failed to connect to")) {
                code = 16103;
            } else if (msgValue.contains("connection refused")) {
                code = 16104;
            } else if (msgValue.contains("connection timed out")) {
                code = 11001;
            } else if (msgValue.contains("no route to host")) {
                code = 16300;
            } else if (msgValue.contains("network is unreachable")) {
                code = 12001;
            } else if (msgValue.contains("socket closed")) {
                code = 16001;
                // InterruptedIOException
            } else if (msgValue.contains("canceled")) {
                code = 18002;
            }
        }
        return code;
    }

    /**
     * parse IOExceptionCode From Map
     * if IOException instanceof Class, return the exception code
     *
     * @param map exceptionMap
     * @param exception IOException
     * @param defaultCode default code
     * @return error code
     */
    private static int getCodeFromException(
        Map<Class<?>, Function<IOException, Integer>> map,
        @NonNull IOException exception,
        int defaultCode) {
        // The first key the exception is an instance of decides, in the map's iteration order.
        // The IO table keeps insertion order, so subtypes put first win over their supertypes.
        int code = defaultCode;
        Set<Entry<Class<?>, Function<IOException, Integer>>> entry = map.entrySet();
        for (Entry<Class<?>, Function<IOException, Integer>> item : entry) {
            if (item.getKey().isInstance(exception)) {
                Function<IOException, Integer> function = item.getValue();
                code = SafeUnbox.unbox(function.apply(exception), code);
                return code;
            }
        }
        return code;
    }

    private static int getCodeFromIOException(IOException exception) {
        // The copy widens the key type to Class<?>, which the shared lookup takes. A map keyed by
        // Class<? extends IOException> is not assignable to it.
        Map<Class<?>, Function<IOException, Integer>>
            ioExceptionMap = new LinkedHashMap<>(ExceptionCode.ioExceptionMap);
        return getCodeFromException(ioExceptionMap, exception, 12);
    }

    private static int getCodeFromSSLException(@NonNull IOException exception) {
        Map<Class<?>, Function<IOException, Integer>>
            sslExceptionMap = new HashMap<>(ExceptionCode.sslExceptionMap);
        return getCodeFromException(sslExceptionMap, exception, 15);
    }

    private static int getCodeFromSocketException(@NonNull IOException exception) {
        Map<Class<?>, Function<IOException, Integer>>
            socketExceptionMap = new HashMap<>(ExceptionCode.socketExceptionMap);
        return getCodeFromException(socketExceptionMap, exception, 16);
    }

    /**
     * if msg contains Value
     * checks the message first, then each stack trace element
     *
     * @param exception IOException
     * @param values the string need to check
     * @return Value
     */
    private static String checkExceptionContainsKey(@NonNull IOException exception,
        String... values) {
        // The message is checked against every value before any stack frame. A frame's text names
        // its class and method, so a frame inside a read method can match "read". Returns "" when
        // nothing matches.
        String value = checkStrContainsKey(exception.getMessage(), values);
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            for (StackTraceElement element : exception.getStackTrace()) {
                if (element != null) {
                    value = checkStrContainsKey(element.toString(), values);
                    if (!TextUtils.isEmpty(value)) {
                        return value;
                    }
                }
            }
        }
        return value;
    }

    /**
     * if String contains one of the value
     *
     * @param src the source String data
     * @param values the string need to check
     * @return One of the value
     */
    private static String checkStrContainsKey(@Nullable String src, String... values) {
        if (src == null || src.isEmpty()) {
            return "";
        }
        // Only the source is lowercased, so the values must already be lowercase to match. Within
        // one string, the first value in argument order wins.
        String msg = src.toLowerCase(Locale.ROOT);
        for (String value : values) {
            if (msg.contains(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * get Error Code from "SocketTimeoutException" Exception
     *
     * @param exception IOException
     * @return error code
     */
    private static int getErrorCodeSocketTimeout(@NonNull IOException exception) {
        // Argument order sets priority, so text holding both "connect" and "read" yields CONNECT.
        // No match returns "" and falls to plain 11.
        String key = checkExceptionContainsKey(exception, CONNECT, READ, WRITE);
        switch (key) {
            case WRITE:
                return 11003;
            case READ:
                return 11002;
            case CONNECT:
                return 11001;
            default:
                return 11;
        }
    }

    /**
     * InterruptedIOException
     */
    private static int getErrorCodeInterruptedIOException(@NonNull IOException exception) {
        // Only this shutdown message gives 18003. Every other interruption gives 18004.
        String key = StringUtils.toLowerCase(exception.getMessage());
        return (key.contains("connection has been shut down")) ? 18003 : 18004;
    }
}
