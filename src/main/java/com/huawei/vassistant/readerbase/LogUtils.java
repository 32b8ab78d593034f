/*
 * Turns throwables into log strings in which characters are masked at a fixed stride. The
 * exception message goes in front of the masked stack trace.
 */
package com.huawei.vassistant.readerbase;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志工具
 *
 */
public class LogUtils {
    /**
     * Masks every third character, starting with the first. For example "abcdef" becomes "*bc*ef".
     * Input longer than 1000 characters is cut to 1000, and blank or null input returns "".
     */
    public static String maskString(String target) {
        if (isBlank(target)) {
            return "";
        }
        int maxLen = 1000;
        char [] targetChars;
        int len = target.length();
        if (len > maxLen) {
            targetChars = target.substring(0, maxLen).toCharArray();
        } else {
            targetChars = target.toCharArray();
        }
        int begin = 0;
        while (begin < targetChars.length) {
            // The colon search runs on the full string, not the truncated array, so an index found
            // past 1000 only advances begin and ends the loop.
            int end = target.indexOf(":", begin);
            // The mask is applied when there is no colon ahead, when the colon sits at begin, or
            // when it is three or more characters away. A colon one or two characters ahead
            // instead skips to three past the next ')'. For example "ab:12)xyz" skips to index 8
            // and becomes "ab:12)xy*".
            if (end <= begin || end - begin >= 3) {
                targetChars[begin] = '*';
                begin = begin + 3;
            } else {
                end = target.indexOf(")", end);
                if (end > begin) {
                    begin = end + 3;
                } else {
                    begin = begin + 3;
                }
            }
        }
        return String.valueOf(targetChars);
    }

    private static boolean isBlank(String target) {
        return target == null || target.length() == 0 || target.trim().length() == 0;
    }

    /**
     * 打印异常信息，掩盖敏感信息
     *
     * @param e 异常
     * @return 异常消息加掩盖后的堆栈信息
     */
    public static String getStackTraceString(Throwable e) {
        String stackTrace = "";
        if (e == null) {
            return stackTrace;
        }
        try (StringWriter sw = new StringWriter(); PrintWriter pw = new PrintWriter(sw)) {
            e.printStackTrace(pw);
            stackTrace = maskString(sw.toString());
        } catch (Exception ex) {
            return stackTrace;
        }
        // The message is added unmasked in front of the masked trace, with no separator. If
        // printing the trace fails, "" is returned without the message.
        return e.getMessage() != null && e.getMessage().length() > 0 ? e.getMessage() + stackTrace : stackTrace;
    }
}
