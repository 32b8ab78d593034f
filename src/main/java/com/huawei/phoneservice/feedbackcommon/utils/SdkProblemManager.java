package com.huawei.phoneservice.feedbackcommon.utils;

import com.huawei.phoneservice.faq.base.util.ISdk;

/**
 * Entry to the feedback SDK object that holds the values the app saves for feedback.
 */
public final class SdkProblemManager {
    private static volatile String fileProviderAuthorities;

    private SdkProblemManager() {
    }

    /**
     * Authority of the app's file provider, through which feedback attachments are shared.
     */
    public static void setFileProviderAuthorities(String authorities) {
        fileProviderAuthorities = authorities;
    }

    public static ISdk getSdk() {
        return ISdk.getInstance();
    }
}
