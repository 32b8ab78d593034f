package com.huawei.browser.translate;

import androidx.annotation.Nullable;

/**
 * 在线翻译接口回调
 */
public interface TranslateCallback {
    /**
     * 在线翻译结果回调
     *
     * @param result 结果
     * @param success 是否成功
     * @param isLimit 是否超限
     */
    void onTranslateText(@Nullable String[] result, boolean success, boolean isLimit);
}
