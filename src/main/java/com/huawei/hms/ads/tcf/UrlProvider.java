/*
 * Supplies a full URL for a key combined with a caller-chosen suffix.
 */
package com.huawei.hms.ads.tcf;

public interface UrlProvider {

    String getUrl(String key, String keySuffix);
}
