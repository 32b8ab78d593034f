package com.huawei.browser.preference;

/**
 * Consent dialog state kept in the store of BrowserPreferenceManager: the advertising id handed
 * out with the consent, when the dialog was last shown and the user's answer, including an answer
 * still waiting to be sent.
 */
public class ConsentPreferenceDelegate {
    private static final String CONSENT_AAID = "consent_aaid";
    private static final String CONSENT_DIALOG_SHOW_TIME = "consent_dialog_show_time";
    private static final String CONSENT_DIALOG_ENABLED = "consent_dialog_enabled";
    private static final String CONSENT_RESULT = "consent_result";
    private static final String CONSENT_RESULT_TO_BE_SET = "consent_result_to_be_set";

    private final BrowserPreferenceManager mPreferenceManager;

    public ConsentPreferenceDelegate(BrowserPreferenceManager preferenceManager) {
        this.mPreferenceManager = preferenceManager;
    }

    public String getConsentAaid() {
        return mPreferenceManager.getSharedPreferences().getString(CONSENT_AAID, "");
    }

    public void setAaid(String aaid) {
        mPreferenceManager.putStringAsync(CONSENT_AAID, aaid);
    }

    public void clearConsentAaid() {
        mPreferenceManager.removeKey(CONSENT_AAID);
    }

    /**
     * 0 when the dialog has never been shown.
     */
    public long getConsentDialogShowTime() {
        return mPreferenceManager.getSharedPreferences().getLong(CONSENT_DIALOG_SHOW_TIME, 0L);
    }

    public void setDialogShowTime(long time) {
        mPreferenceManager.putLongAsync(CONSENT_DIALOG_SHOW_TIME, time);
    }

    public void clearConsentDialogShowTime() {
        mPreferenceManager.removeKey(CONSENT_DIALOG_SHOW_TIME);
    }

    public boolean isConsentDialogEnabled() {
        return mPreferenceManager.getSharedPreferences().getBoolean(CONSENT_DIALOG_ENABLED, true);
    }

    /**
     * The stored answer; false while none is stored.
     */
    public boolean isHomePageEnabled() {
        return mPreferenceManager.getSharedPreferences().getBoolean(CONSENT_RESULT, false);
    }

    public boolean hasConsentResult() {
        return mPreferenceManager.getSharedPreferences().contains(CONSENT_RESULT);
    }

    public void setConsentResult(boolean isAgree) {
        mPreferenceManager.putBooleanAsync(CONSENT_RESULT, isAgree);
    }

    public void clearConsentResult() {
        mPreferenceManager.removeKey(CONSENT_RESULT);
    }

    public boolean hasConsentResultToBeSetValue() {
        return mPreferenceManager.getSharedPreferences().contains(CONSENT_RESULT_TO_BE_SET);
    }

    public void setConsentResultToBeSet(boolean isAgree) {
        mPreferenceManager.putBooleanAsync(CONSENT_RESULT_TO_BE_SET, isAgree);
    }
}
