/*
 * Declares the consent-state contract: whether a consent dialog can be shown, the current state as
 * a ConsentStatus integer, and an update request that reports through separate success and failure
 * listeners. ConsentStatus numbers its states from 0 to 4, in the order UNKNOWN, NOT_REQUIRED,
 * REQUIRED, OBTAINED, DETAIL. CMPDialogImpl refuses to show its dialog for UNKNOWN, NOT_REQUIRED
 * and DETAIL.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hms.ads.tcf.annotations.OuterVisible;

/**
 * CMPInfo
 */
@OuterVisible
public interface CMPInfo {

    /**
     * 检查该用户同意是否可以显示对话框。
     *
     * @return true表示可用，false表示不可显示
     */
    @OuterVisible
    boolean isCmpDialogAvailable();

    /**
     * 获取同意状态。
     *
     * @return 获取同意状态
     */
    @OuterVisible
    int getConsentState();

    /**
     * 请求更新CMPInfo
     *
     * @param context                 上下文环境
     * @param cmpInfoRequestParam     cmpInfoRequestParam
     * @param successListener         更新成功监听器
     * @param failListener            更新失败监听器
     */
    @OuterVisible
    void requestCMPInfoUpdate(@NonNull Context context, @NonNull CMPInfoRequestParam cmpInfoRequestParam,
                              @NonNull OnCMPInfoUpdateSuccessListener successListener,
                              @NonNull OnCMPInfoUpdateFailListener failListener);

    /**
     * Unlike the other members, this is not marked OuterVisible. CMPManager.reset clears stored
     * data through TcfPreferenceStore and does not call it.
     */
    void reset();

    /**
     * 同意状态
     */
    @OuterVisible
    interface ConsentStatus {
        /**
         * 未知状态
         */
        int UNKNOWN = 0;

        /**
         * 无需同意
         */
        int NOT_REQUIRED = UNKNOWN + 1;

        /**
         * 需要同意
         */
        int REQUIRED = NOT_REQUIRED + 1;

        /**
         * 已获取同意
         */
        int OBTAINED = REQUIRED + 1;

        /**
         * 仅显示详情页
         */
        int DETAIL = OBTAINED + 1;
    }

    /**
     * 请求更新成功监听器
     */
    @OuterVisible
    interface OnCMPInfoUpdateSuccessListener {
        /**
         * 请求更新 成功回调
         */
        void onCMPInfoUpdateSuccess();
    }

    /**
     * 请求更新失败监听器
     */
    @OuterVisible
    interface OnCMPInfoUpdateFailListener {
        /**
         * 请求更新失败回调
         *
         * @param errorInfo 更新失败时的错误代码
         */
        void onCMPInfoUpdateFailure(DialogErrorInfo errorInfo);
    }

}
