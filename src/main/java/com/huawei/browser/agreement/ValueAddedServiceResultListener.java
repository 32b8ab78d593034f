package com.huawei.browser.agreement;

/**
 * ValueAddedServiceResultListener.
 */
public interface ValueAddedServiceResultListener {
    /**
     * Listener for user's value added service switch result.
     *
     * @param result new value
     */
    void onValueAddedSwitchResult(AgreementSwitches result);
}
