package com.huawei.browser.plugins;

/**
 * Provide interface for js call
 */
public interface VoiceRecognizeInterface {
    /**
     * isSupportVoiceRecognize
     *
     * @return true if supported
     */
    boolean isSupportVoiceRecognize();

    /**
     * Open Voice Search
     *
     * @param png png str
     * @param notShowWelcomeScreen show welcome or not
     */
    void openVoiceSearch(String png, boolean notShowWelcomeScreen);
}
