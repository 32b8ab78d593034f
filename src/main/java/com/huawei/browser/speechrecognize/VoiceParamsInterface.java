package com.huawei.browser.speechrecognize;

import androidx.annotation.Nullable;

/**
 * Recognition parameters for one engine. getLanguage reflects the last updateLanguage call, and a
 * null or empty result means that locale is unsupported.
 */
public interface VoiceParamsInterface {
    /**
     * 获取当前场景的支持语音参数
     *
     * @return 支持的语言，不支持时可能为空
     */
    @Nullable
    String getLanguage();

    /**
     * 更新当前语言状态，具体是否支持以getLanguage获取为准
     *
     * @param language 语言
     * @param region   国家或地区
     */
    void updateLanguage(@Nullable String language, String region);

    /**
     * 转换语音识别公共错误码
     *
     * @param mainErrorCode 最外层的 errCode
     * @param subErrorCode  onError中的 errCode
     * @return 转码后的错误码
     */
    int toMapErrorCode(int mainErrorCode, int subErrorCode);

    /**
     * 是否需要使用 Kit 侧的停止录音时间
     *
     * @return 是否需要使用 Kit 侧的停止录音时间
     */
    boolean isEndVoiceInputWaitTimeByKit();

    /**
     * 获取当前语音识别引擎
     *
     * @return 语音识别引擎类型
     */
    String getRecognizeEngineType();
}
