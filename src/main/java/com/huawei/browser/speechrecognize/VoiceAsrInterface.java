package com.huawei.browser.speechrecognize;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Action0;

/**
 * 语音识别的引擎接口配置类。
 */
public interface VoiceAsrInterface {

    /**
     * 销毁录音接口
     */
    void destroy();

    /**
     * 获取语音识别参数接口
     *
     * @return VoiceParamsInterface
     */
    @NonNull
    VoiceParamsInterface getVoiceParams();

    /**
     * 注册语音识别监听对象
     *
     * @param listener 监听对象
     */
    void registerSpeechRecognizeListener(@NonNull SpeechRecognizeListener listener);

    /**
     * 取消注册语音识别监听对象
     *
     * @param listener 监听对象，可为null
     */
    void unRegisterSpeechRecognizeListener(@Nullable SpeechRecognizeListener listener);

    /**
     * 开始语音识别
     *
     * @param systemLanguage systemLanguage
     * @param interval       interval
     * @param isKeyboardShow isKeyboardShow
     * @param startKeyboard  startKeyboard
     */
    void startRecognizing(@NonNull String systemLanguage, long interval,
                          boolean isKeyboardShow, Action0 startKeyboard);

    /**
     * 软键盘隐藏后，再尝试进行语音识别
     */
    void tryStartRecognizingOnKeyboardHidden();
}
