/*
 * Maps a preload policy string to one of four modes and back. getPolicy parses text into a
 * constant, and getValue returns the lowercase string each constant was built with.
 */
package com.huawei.browser.configserver.model.homepagetab;

import android.text.TextUtils;

/**
 * The enum {@code PreloadPolicy} for preloading web pages.
 */
public enum PreloadPolicy {
    /**
     * NO.
     */
    NO("no"),

    /**
     * PRECONNECT.
     */
    PRECONNECT("preconnect"),

    /**
     * PRELOAD.
     */
    PRELOAD("preload"),

    /**
     * PRERENDER.
     */
    PRERENDER("prerender");

    private String mPolicy;

    PreloadPolicy(String policy) {
        mPolicy = policy;
    }

    /**
     * Get policy.
     *
     * @param policy Policy.
     * @return Policy after conversion.
     */
    public static PreloadPolicy getPolicy(String policy) {
        // Null and "" both become NO, which also keeps the string switch below from throwing on a
        // null value.
        if (TextUtils.isEmpty(policy)) {
            return PreloadPolicy.NO;
        }

        switch (policy) {
            case "prerender":
                return PreloadPolicy.PRERENDER;
            case "preload":
                return PreloadPolicy.PRELOAD;
            case "preconnect":
                return PreloadPolicy.PRECONNECT;
            // Unknown text, and case variants such as "Preload", fall through to NO, because
            // string switch matching is exact.
            case "no":
            default:
                return PreloadPolicy.NO;
        }
    }

    public String getValue() {
        return mPolicy;
    }
}
