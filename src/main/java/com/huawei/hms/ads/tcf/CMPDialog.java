package com.huawei.hms.ads.tcf;

import android.content.Context;

import com.huawei.hms.ads.tcf.annotations.OuterVisible;

/**
 * CMPDialog
 */
@OuterVisible
public interface CMPDialog {

    /**
     * 关闭用户同意对话框。
     *
     * @param context 上下文环境
     */
    @OuterVisible
    void close(Context context);

    /**
     * 在UI模式发生变化时调用
     */
    @OuterVisible
    void setUiModeRefresh();

    /**
     * 显示同意对话框
     *
     * @param context  上下文环境
     * @param listener 对话框消失的监听器
     */
    @OuterVisible
    void show(Context context, CMPDialog.OnCMPDialogDismissedListener listener);

    /**
     * 对话框消失的回调
     */
    @OuterVisible
    interface OnCMPDialogDismissedListener {
        /**
         * 当对话框消失时调用
         *
         * @param errorInfo 错误信息
         */
        void onCMPDialogDismissed(DialogErrorInfo errorInfo);
    }
}
