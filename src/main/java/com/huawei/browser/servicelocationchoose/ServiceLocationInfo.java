/*
 * Mutable holder pairing a country code with its display name; both fields start null and are set
 * independently through plain setters, with no checks on either value.
 */
package com.huawei.browser.servicelocationchoose;

import androidx.annotation.Nullable;

/**
 * Service location data class.
 *
 */
public class ServiceLocationInfo {
    @Nullable
    private String countryCode;

    @Nullable
    private String displayName;

    @Nullable
    public String getCountryCode() {
        return countryCode;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    public void setCountryCode(@Nullable String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDisplayName(@Nullable String displayName) {
        this.displayName = displayName;
    }
}
