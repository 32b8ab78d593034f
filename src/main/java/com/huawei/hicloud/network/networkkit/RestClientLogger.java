package com.huawei.hicloud.network.networkkit;

import com.huawei.hicloud.log.Logger;

/**
 * Logger handed to the network kit: writes its messages through the framework {@link Logger}.
 */
class RestClientLogger {
    public void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public void i(String tag, String msg) {
        Logger.i(tag, msg);
    }

    public void w(String tag, String msg) {
        Logger.w(tag, msg);
    }

    public void w(String tag, String msg, Throwable throwable) {
        Logger.w(tag, msg, throwable);
    }

    public void e(String tag, String msg) {
        Logger.e(tag, msg);
    }

    public void e(String tag, String msg, Throwable throwable) {
        Logger.e(tag, msg, throwable);
    }
}
