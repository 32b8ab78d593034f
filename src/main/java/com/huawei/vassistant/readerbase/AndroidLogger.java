/*
 * Maps each Logger level to the matching android.util.Log call: debug to Log.d, error to Log.e,
 * info to Log.i and warn to Log.w. The tag and message pass through unchanged.
 */
package com.huawei.vassistant.readerbase;

import android.util.Log;

/**
 * 日志类，通过android.util.Log打印
 *
 */
public class AndroidLogger implements Logger {

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
