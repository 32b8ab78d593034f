package com.huawei.vassistant.readersdk.api;

import com.huawei.vassistant.readerbase.Logger;

/**
 * 阅读SDK日志接口
 */
public interface ReaderLogger extends Logger {
    /**
     * 调试日志
     *
     * @param tag 消息TAG
     * @param message 消息内容
     */
    @Override
    void debug(String tag, String message);

    /**
     * 错误日志
     *
     * @param tag 消息TAG
     * @param message 消息内容
     */
    @Override
    void error(String tag, String message);

    /**
     * 提示日志
     *
     * @param tag 消息TAG
     * @param message 消息内容
     */
    @Override
    void info(String tag, String message);

    /**
     * 警告日志
     *
     * @param tag 消息TAG
     * @param message 消息内容
     */
    @Override
    void warn(String tag, String message);
}
