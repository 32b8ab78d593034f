/*
 * Collects what is known about one exception into named text fields plus trace text, and renders
 * it in several formats. The nested factory is the only way to build an instance: createBaseInfo
 * fills the common fields, then createJniInfo or createForThrowable adds the type and trace data.
 * Two trace texts are kept: stackTrace feeds toJavaReportString for local logs, and traceReport
 * feeds toNativeReportString and toSummary. Cause stacks from the cause chain are appended by both
 * report formats.
 */
package com.huawei.browser.crash;

import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.util.SafePrintException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ExceptionReportInfo {
    private static final String TAG = "ExceptionReportInfo";


    private static final String PID_KEY = "pid";
    private static final String UID_KEY = "uid";
    private static final String THREAD_NAME_KEY = "threadName";
    private static final String PACKAGE_KEY = "package";
    private static final String SYSTEM_VERSION_KEY = "system_version";
    private static final String BUILD_TIME_KEY = "build_time";
    private static final String REPORT_TIME_KEY = "report_time";
    private static final String TRACE_INFO_KEY = "traceInfo";
    private static final String ADDITION_MESSAGE_KEY = "addition_message";
    private static final String EXCEPTION_MESSAGE_KEY = "exception_message";
    private static final String CAUSE_BY_KEY = "causeBy";

    /**
     * The cause chain walk stops after this many levels below the top exception.
     */
    static final int MAX_CAUSE_DEPTH = 3;
    private static final String ATTRIBUTE_PREFIX = "name=\"";
    private static final String LINE_SEPARATOR = System.lineSeparator();
    /**
     * Character limit for the fatal trace report; longer text keeps its first and last 1500
     * characters.
     */
    private static final int MAX_TRACE_LENGTH = 3000;
    /**
     * 错误类型
     */
    public enum Type {
        /**
         * JNI异常
         */
        JNI("JniException"),
        /**
         * 自定义异常
         */
        CUSTOMIZED("customized"),
        /**
         * catch类型异常
         */
        CAUGHT("caught Exception"),
        /**
         * 其他类型异常
         */
        OTHER("other");

        private String source;

        Type(String source) {
            this.source = source;
        }

        /**
         * 获取错误源
         *
         * @return 错误源
         */
        public String getSource() {
            return source;
        }
    }

    /**
     * Maps field name to value. Because it is a HashMap, the field order in rendered reports is
     * not fixed.
     */
    private HashMap<String, String> extraFields = new HashMap<>();


    private List<String> causes = new ArrayList<>();

    @Nullable
    private String traceReport;

    @Nullable
    private String stackTrace;

    private ExceptionReportInfo() {
    }

    private void putField(@NonNull String field, @Nullable String content) {
        extraFields.put(field, content);
    }

    /**
     * Writes one block: a line break, name="key", a line break, the value, and a line break. An
     * empty key or value adds nothing, which is how null fields and a missing trace drop out of a
     * report.
     */
    private void appendEntry(@NonNull StringBuilder builder, String type,
        @Nullable String content) {
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(content)) {
            Logger.errorLog(TAG, "key or value is null");
            return;
        }
        builder.append(LINE_SEPARATOR).append(ATTRIBUTE_PREFIX).append(type).append("\"")
            .append(LINE_SEPARATOR).append(content).append(LINE_SEPARATOR);
    }

    private void putType(Type type) {
        extraFields.put("type", type.getSource());
    }

    /**
     * Records at most MAX_CAUSE_DEPTH cause stacks, starting from the direct cause. An exception
     * with no cause adds none, and a chain of five causes adds only the first three.
     */
    private void addCauseStacks(@NonNull Throwable exception) {
        int count = 0;
        Throwable t = exception.getCause();
        while (t != null && count < MAX_CAUSE_DEPTH) {
            count++;
            causes.add(SafePrintException.getStackTrace("", t));
            t = t.getCause();
        }
    }

    @NonNull
    private List<String> getCauseStacks() {
        return causes;
    }

    @NonNull
    private HashMap<String, String> getFields() {
        return extraFields;
    }

    private void setTraceReport(String traceReportInfo) {
        this.traceReport = traceReportInfo;
    }

    @Nullable
    private String getTraceReport() {
        return traceReport;
    }

    public static final ExceptionReportInfoFactory FACTORY = new ExceptionReportInfoFactory();

    /**
     * 创建错误报告信息工厂
     */
    public static final class ExceptionReportInfoFactory {
        /**
         * Every report starts with pid, uid, thread name, package, system version, build time and
         * report time. The thread name is that of the thread building the report.
         */
        private ExceptionReportInfo createBaseInfo() {
            ExceptionReportInfo reportInfo = new ExceptionReportInfo();

            reportInfo.putField(PID_KEY, String.valueOf(Process.myPid()));
            reportInfo.putField(UID_KEY, String.valueOf(Process.myUid()));
            reportInfo.putField(THREAD_NAME_KEY, Thread.currentThread().getName());
            reportInfo.putField(PACKAGE_KEY, "com.hicloud.browser");
            reportInfo.putField(SYSTEM_VERSION_KEY, DeviceInfoFacade.getSystemVersion());
            reportInfo.putField(BUILD_TIME_KEY, "2024-11-27 09:11:10");
            reportInfo.putField(REPORT_TIME_KEY, CrashExceptionUtil.getTimestamp());

            return reportInfo;
        }

        /**
         * 创建JNI错误信息
         *
         * @param detail 错误详情
         * @return 错误信息
         */
        public ExceptionReportInfo createJniInfo(@NonNull String detail) {
            ExceptionReportInfo reportInfo = createBaseInfo();
            reportInfo.putType(Type.JNI);
            reportInfo.setStackTrace(detail);
            reportInfo.setTraceReport(detail);
            return reportInfo;
        }

        /**
         * 为异常创建错误报告信息
         *
         * @param exception        异常
         * @param type             错误类型
         * @return 错误报告信息
         */
        public ExceptionReportInfo createForThrowable(@NonNull Throwable exception, @NonNull Type type) {
            ExceptionReportInfo reportInfo = createBaseInfo();
            reportInfo.putType(type);
            // Exceptions flagged by isJsonException get only a placeholder message. No stack
            // trace, trace report or causes are kept, so both report strings carry fields only.
            boolean hasHyperion = CrashExceptionUtil.isJsonException(exception);
            // Only an AdditionalInfoException carries extra text; a non-empty value is added under
            // addition_message.
            AdditionalInfoException warning = ClassCastUtils.cast(exception, AdditionalInfoException.class);
            if (warning != null) {
                String additionalInfoStr = warning.getAdditionInfo();
                if (!StringUtils.isEmpty(additionalInfoStr)) {
                    reportInfo.putField(ADDITION_MESSAGE_KEY, additionalInfoStr);
                }
            }
            if (!hasHyperion) {
                reportInfo.putField(EXCEPTION_MESSAGE_KEY, exception.getMessage());
                String stackTrace = SafePrintException.getStackTrace("", exception);
                reportInfo.setStackTrace(stackTrace);
                // Fatal exceptions use the formatted trace, shortened when it exceeds 3000
                // characters. With 4200 characters it keeps characters 0 to 1499, a line reading
                // "truncated 1200 lines", and the last 1500. Other exceptions reuse the raw stack
                // trace.
                if (CrashExceptionUtil.isFatalException(exception)) {
                    String safeException = CrashExceptionUtil.formatStackTrace(exception);
                    int lengthOfSafeException = safeException.length();
                    if (lengthOfSafeException > MAX_TRACE_LENGTH) {
                        safeException = safeException.substring(0, 1500) + '\n' + "truncated "
                            + (lengthOfSafeException - 3000) + " lines " + '\n' + safeException.substring(
                            lengthOfSafeException - 1500);
                    }
                    Logger.infoLog(TAG, "write safe exception length: " + safeException.length());
                    reportInfo.setTraceReport(safeException);
                } else {
                    reportInfo.setTraceReport(stackTrace);
                }
                reportInfo.addCauseStacks(exception);
            } else {
                reportInfo.putField(EXCEPTION_MESSAGE_KEY, "some sensitive Exception happened");
            }
            return reportInfo;
        }
    }

    private void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    private @Nullable String getStackTrace() {
        return this.stackTrace;
    }

    /**
     * Returns "" for null. Text that splits on line breaks into more than 10 frames becomes the
     * first 5, a "..." line and the last 5, each ending in a newline; for example, 12 frames keep
     * frames 0 to 4 and 7 to 11. Ten or fewer frames are returned unchanged.
     */
    public static String abbreviateStack(@Nullable String traceInfo) {
        if (traceInfo == null) {
            return "";
        }
        String[] stackFrames = traceInfo.split("\n");
        int size = stackFrames.length;
        StringBuilder builder = new StringBuilder();
        final int frameThreshold = 10;

        if (size > frameThreshold) {
            Arrays.stream(stackFrames, 0, 5).forEach(x -> builder.append(x).append("\n"));
            builder.append("...\n");

            Arrays.stream(stackFrames, size - 5, size).forEach(x -> builder.append(x).append("\n"));
        } else {
            builder.append(traceInfo);
        }

        return builder.toString();
    }

    /**
     * Builds three lines (thread name, report time and the abbreviated trace report), each key
     * joined to its value with "="; this is the text used for audit log entries.
     */
    public String toSummary() {
        HashMap<String, String> fields = getFields();
        return StringUtils.join("=", THREAD_NAME_KEY, fields.get(THREAD_NAME_KEY)) + "\n" + StringUtils
            .join("=", REPORT_TIME_KEY, fields.get(REPORT_TIME_KEY)) + "\n" + StringUtils
            .join("=", TRACE_INFO_KEY, ExceptionReportInfo.abbreviateStack(traceReport));
    }

    /**
     * 生成Java层的ERRORLOG
     *
     * @return ERRORLOG
     */
    public String toJavaReportString() {
        StringBuilder report = new StringBuilder();
        this.getFields().forEach((key, value) -> appendJavaFieldEntry(report, key, value));
        // Uses stackTrace, the unformatted full trace for thrown exceptions, whereas the native
        // form uses traceReport, which may be formatted or truncated.
        appendEntry(report, TRACE_INFO_KEY, getStackTrace());
        this.getCauseStacks().forEach(x -> appendJavaCauseEntry(report, x));
        return report.toString();
    }

    /**
     * 生成Native层的ERRORLOG
     *
     * @return ERRORLOG
     */
    public String toNativeReportString() {
        StringBuilder report = new StringBuilder();
        this.getFields().forEach((key, value) -> appendNativeFieldEntry(report, key, value));
        // For JNI reports both trace texts hold the same detail, so the Java and native strings
        // differ only for thrown exceptions.
        appendEntry(report, TRACE_INFO_KEY, getTraceReport());
        this.getCauseStacks().forEach(x -> appendNativeCauseEntry(report, x));
        return report.toString();
    }

    private void appendJavaFieldEntry(StringBuilder builder, String key, String value) {
        appendEntry(builder, key, value);
    }

    private void appendJavaCauseEntry(StringBuilder builder, String value) {
        appendEntry(builder, CAUSE_BY_KEY, value);
    }

    private void appendNativeFieldEntry(StringBuilder builder, String key, String value) {
        appendEntry(builder, key, value);
    }

    private void appendNativeCauseEntry(StringBuilder builder, String stack) {
        appendEntry(builder, CAUSE_BY_KEY, stack);
    }
}
