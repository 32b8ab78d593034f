/*
 * Log sink with four level methods, each taking a tag and message.
 */
package com.huawei.vassistant.readerbase;

public interface Logger {

    void warn(String tag, String message);

    void error(String tag, String message);

    void info(String tag, String message);

    void debug(String tag, String message);
}
