/*
 * Splits log messages into pieces of at most 3072 characters and hands each piece to a replaceable
 * Logger, after optionally filling "{}" placeholders from an argument array. log chooses between
 * plain chunking and formatAndLog. Both paths end in logChunked, which prefixes the tag with "HwVA
 * " and routes each piece through dispatch by level name.
 */
package com.huawei.vassistant.readerbase;

/**
 * 写日志
 */
public class LogWriter {
    private static final int PER_PRINT_MAX_LEN = 3 * 1024;

    /**
     * 9216 characters; an argument whose text reaches this length is left out of the formatted
     * message entirely.
     */
    private static final int PER_ARG_MAX_LEN = PER_PRINT_MAX_LEN * 3;

    private Logger logger;

    public LogWriter(Logger logger) {
        this.logger = logger;
    }

    /**
     * Example: a 7000-character message yields three calls covering 0–3072, 3072–6144 and
     * 6144–7000. An empty message logs nothing, since the loop never runs.
     */
    private void logChunked(String type, String tag, String msg) {
        int start = 0;
        while (start < msg.length()) {
            int end = start + PER_PRINT_MAX_LEN;
            String subLog;
            String customTag = "HwVA " + tag;
            if (end < msg.length()) {
                subLog = msg.substring(start, end);
            } else {
                subLog = msg.substring(start);
            }
            dispatch(type, customTag, subLog);
            start = end;
        }
    }

    /**
     * Any type other than warn, error or info, including unknown strings, is logged at debug
     * level.
     */
    private void dispatch(String type, String tag, String subLog) {
        switch (type) {
            case "warn":
                logger.warn(tag, subLog);
                break;
            case "error":
                logger.error(tag, subLog);
                break;
            case "info":
                logger.info(tag, subLog);
                break;
            case "debug":
            default:
                logger.debug(tag, subLog);
                break;
        }
    }

    private void formatAndLog(String type, String tag, String msg, Object[] args) {
        StringBuilder sb = new StringBuilder(PER_PRINT_MAX_LEN + msg.length());
        String newMsg = msg;
        int i = 0;
        for (; i < args.length; i++) {
            int index = newMsg.indexOf("{}");
            if (index < 0) {
                break;
            }
            // sb 达到单条日志最大长度（3K）时先输出这一段
            if (sb.length() >= PER_PRINT_MAX_LEN) {
                logChunked(type, tag, sb.substring(0, PER_PRINT_MAX_LEN));
                String tmp = sb.substring(PER_PRINT_MAX_LEN);
                sb.setLength(0);
                sb.append(tmp);
            }
            sb.append(newMsg, 0, index);
            String argText = String.valueOf(args[i]);
            if (argText.length() < PER_ARG_MAX_LEN) {
                sb.append(args[i]);
            }
            // 跳过已替换的占位符
            newMsg = newMsg.substring(index + 2);
        }
        // Appends whatever follows the last replaced placeholder, so "a {} b {}" with the single
        // argument "x" yields "a x b {}".
        if (i > 0) {
            sb.append(newMsg);
        }
        logChunked(type, tag, sb.toString());
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public void log(String type, String tag, String msg, Object[] args) {
        // Messages with no arguments, or with no "{}" at all, skip formatting and are chunked as
        // given.
        if (args == null || args.length == 0 || !msg.contains("{}")) {
            logChunked(type, tag, msg);
        } else {
            formatAndLog(type, tag, msg, args);
        }
    }
}
