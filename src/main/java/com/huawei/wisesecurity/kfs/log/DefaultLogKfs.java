/*
 * Sends kit log lines to the Android log: d, i, w and e call Log.d, Log.i, Log.w and Log.e with
 * the tag and message unchanged.
 */
package com.huawei.wisesecurity.kfs.log;

import android.util.Log;

/**
 * Log output to the Android log.
 */
public class DefaultLogKfs implements ILogKfs {
    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
