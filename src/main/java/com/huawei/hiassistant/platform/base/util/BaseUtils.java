/*
 * Gathers small static helpers: exception names for logging, finding a HeaderPayload by header
 * name and namespace, a typed cast that yields an Optional, and null-tolerant Bundle reads. The
 * helpers keep no state, and the logging path uses getSecureExceptionName so that only class names
 * are written.
 */
package com.huawei.hiassistant.platform.base.util;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import java.io.IOException;
import java.util.List;
import java.util.Optional;

public class BaseUtils {
    /**
     * Logs the kind of the exception (not its message).
     */
    public static void printExceptionInfo(IOException exception) {
        // A null exception logs an empty name after the prefix.
        KitLog.error("BaseUtils", "exception: " + getSecureExceptionName(exception));
    }
    /**
     * The header payload in the list with the given header name and namespace, or null.
     */
    public static HeaderPayload parseHeaderPayload(List payloads, String name, String namespace) {
        if (payloads == null) {
            return null;
        }
        // Items that are not HeaderPayload, null items included, are skipped; the first payload
        // whose header matches both name and namespace is returned.
        for (Object item : payloads) {
            if (item instanceof HeaderPayload) {
                HeaderPayload payload = (HeaderPayload) item;
                // Objects.equals lets a null name or namespace match a header whose value is also
                // null.
                if (payload.getHeader() != null
                        && java.util.Objects.equals(payload.getHeader().getName(), name)
                        && java.util.Objects.equals(payload.getHeader().getNamespace(), namespace)) {
                    return payload;
                }
            }
        }
        return null;
    }
    public static <B> Optional<B> getTargetInstance(Object object, Class<B> targetClass) {
        if (targetClass != null && targetClass.isInstance(object)) {
            return Optional.of(targetClass.cast(object));
        }
        return Optional.empty();
    }
    public static String getSecureExceptionName(Exception exception) {
        // An anonymous exception class has an empty simple name, so it also yields an empty
        // string.
        return exception == null ? "" : exception.getClass().getSimpleName();
    }
    public static String getStringFromBundle(Bundle bundle, String key) {
        return bundle == null ? null : SecureIntentUtil.getSecureBundleString(bundle, key, null);
    }
    public static int getIntegerFromBundle(Bundle bundle, String key) {
        return SecureIntentUtil.getSecureBundleInt(bundle, key, 0);
    }
    public static byte[] getByteArrayFromBundle(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getByteArray(key);
    }
}
