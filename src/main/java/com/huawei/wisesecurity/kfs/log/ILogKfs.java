package com.huawei.wisesecurity.kfs.log;

/**
 * Log output of the kit; tag and message are already formatted.
 */
public interface ILogKfs {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
