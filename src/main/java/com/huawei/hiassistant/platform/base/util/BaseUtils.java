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
    public static void printExceptionInfo(IOException arg0) {
        KitLog.error("BaseUtils", "exception: " + getSecureExceptionName(arg0));
    }
    /**
     * The header payload in the list with the given header name and namespace, or null.
     */
    public static HeaderPayload parseHeaderPayload(List arg0, String arg1, String arg2) {
        if (arg0 == null) {
            return null;
        }
        for (Object item : arg0) {
            if (item instanceof HeaderPayload) {
                HeaderPayload payload = (HeaderPayload) item;
                if (payload.getHeader() != null
                        && java.util.Objects.equals(payload.getHeader().getName(), arg1)
                        && java.util.Objects.equals(payload.getHeader().getNamespace(), arg2)) {
                    return payload;
                }
            }
        }
        return null;
    }
    public static <B> Optional<B> getTargetInstance(Object arg0, Class<B> arg1) {
        if (arg1 != null && arg1.isInstance(arg0)) {
            return Optional.of(arg1.cast(arg0));
        }
        return Optional.empty();
    }
    public static String getSecureExceptionName(Exception arg0) {
        return arg0 == null ? "" : arg0.getClass().getSimpleName();
    }
    public static String getStringFromBundle(Bundle arg0, String arg1) {
        return arg0 == null ? null : SecureIntentUtil.getSecureBundleString(arg0, arg1, null);
    }
    public static int getIntegerFromBundle(Bundle arg0, String arg1) {
        return SecureIntentUtil.getSecureBundleInt(arg0, arg1, 0);
    }
    public static byte[] getByteArrayFromBundle(Bundle arg0, String arg1) {
        return arg0 == null ? null : arg0.getByteArray(arg1);
    }
}
