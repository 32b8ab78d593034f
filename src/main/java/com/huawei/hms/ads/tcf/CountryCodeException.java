package com.huawei.hms.ads.tcf;

/**
 * Thrown when the country code cannot be read through GRS.
 */
public class CountryCodeException extends RuntimeException {
    public CountryCodeException() {
        super("get country code failed");
    }
}
