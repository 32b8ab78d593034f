package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.sdkinterface;

import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.request.StreamRequestBody;

import java.util.Optional;

/**
 * 音频输入接口
 *
 */
public interface AudioInput {
    /**
     * 开始录音
     */
    void startRecord();

    /**
     * 停止录音
     */
    void stopRecord();

    /**
     * 判断是否正在录音
     *
     * @return 是否正在录音
     */
    boolean isInputWorking();

    /**
     * 注册音频输入监听器
     *
     * @param listener 音频输入监听器
     */
    void registerAudioInputListener(AudioInputListener listener);

    /**
     * 清除当前备份的音频数据
     */
    void clearBackupAudioData();

    /**
     * 认证模式RequestBody
     *
     * @return 认证模式RequestBody
     */
    Optional<StreamRequestBody> encryptStreamRequestBody();

    /**
     * 写入音频数据
     *
     * @param bytes 音频数据
     */
    void writeAudioBuffer(byte[] bytes);

    /**
     * 音频输入监听器
     *
     */
    interface AudioInputListener {
        /**
         * 录音开始
         *
         * @param body 请求体
         */
        void onStartRecord(StreamRequestBody body);

        /**
         * 录音结束
         */
        void onStopRecord();
    }
}
