/*
 * Adapts the reader SDK's ReaderLogger to the hicloud Logger, passing tag and message unchanged.
 * debug, error, info and warn map to Logger.d, e, i and w.
 */
package com.huawei.feedskit.voice.log;

import com.huawei.hicloud.log.Logger;
import com.huawei.vassistant.readersdk.api.ReaderLogger;

/**
 * 通用组件Logger
 */
public class XiaoyiLogger implements ReaderLogger {

    @Override
    public void debug(String tag, String message) {
        Logger.d(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        Logger.e(tag, message);
    }

    @Override
    public void info(String tag, String message) {
        Logger.i(tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        Logger.w(tag, message);
    }
}
