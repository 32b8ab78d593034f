package com.huawei.browser.speechrecognize;

/**
 * Listener reporting the results of an audio permission request.
 *
 */
public interface RequestAudioPermissionReportListener {
    /**
     * RequestPermissionSuccess
     *
     * @param seq seq
     */
    void requestPermissionSuccess(String seq);

    /**
     * RequestPermissionFail
     *
     * @param seq              seq
     * @param isAlwaysDoNotAsk is do not ask
     */
    void requestPermissionFail(String seq, boolean isAlwaysDoNotAsk);

    /**
     * RequestPermissionDialogShow
     *
     * @param seq seq
     */
    void requestPermissionDialogShow(String seq);

    /**
     * RequestPermissionSetting
     */
    void requestPermissionSetting();
}
