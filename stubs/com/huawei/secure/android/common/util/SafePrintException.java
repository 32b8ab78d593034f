// Stand-in for the unserved secure-component library: the stack trace of a throwable as text.
package com.huawei.secure.android.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SafePrintException {
    public static String getStackTrace(String prefix, Throwable throwable) {
        if (throwable == null) {
            return prefix == null ? "" : prefix;
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return (prefix == null ? "" : prefix) + writer;
    }
}
