package com.huawei.vassistant.readerbase;

/**
 * Sink for LogWriter output; each call receives a tag and one message chunk.
 */
public interface Logger {

    void warn(String str, String str2);

    void error(String str, String str2);

    void info(String str, String str2);

    void debug(String str, String str2);
}
