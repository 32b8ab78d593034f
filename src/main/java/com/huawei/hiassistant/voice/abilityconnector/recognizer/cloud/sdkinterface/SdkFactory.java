package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.sdkinterface;

import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.request.StreamRequestBody;

import java.util.Optional;

/**
 * 编解码能力接口
 *
 */
public interface SdkFactory {
    /**
     * 设置OemLong
     *
     * @param isOemLong 是否为长音频
     */
    void setOemLong(boolean isOemLong);

    /**
     * 开始识别
     */
    void startVoiceRecognize();

    /**
     * 设置是否需要opus编码
     *
     * @param needOpus 是否需要opus编码
     */
    void setNeedOpus(boolean needOpus);

    /**
     * 写音频数据
     *
     * @param bytes 写入的音频数据
     */
    void writeAudio(byte[] bytes);

    /**
     * 清除音频备份
     */
    void clearBackupAudioData();

    /**
     * 获取音频输入
     *
     * @return 音频输入
     */
    AudioInput getAudioInput();

    /**
     * 停止并释放音频输入
     */
    void stopAudioInput();

    /**
     * 清空识别器
     */
    void clearLibraryEngine();

    /**
     * 编码opus
     *
     * @param dataArr 待编码数据
     * @return 编码后的数据
     */
    byte[] encodeOpus(byte[] dataArr);

    /**
     * 加密流式请求体
     *
     * @return 请求体加密结果
     */
    Optional<StreamRequestBody> encryptStreamRequestBody();

    /**
     * 释放资源
     */
    void clean();
}
