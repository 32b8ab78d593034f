package com.huawei.hiassistant.platform.base.util;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import java.io.IOException;
import java.util.List;
import java.util.Optional;

public class BaseUtils {
    public static void printExceptionInfo(IOException arg0) {
    }
    public static HeaderPayload parseHeaderPayload(List arg0, String arg1, String arg2) {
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
