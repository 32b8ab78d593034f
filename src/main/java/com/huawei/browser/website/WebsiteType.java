/*
 * Holds the string keys that values from tab.getWebsiteInfoType() are compared against with
 * TextUtils.equals to pick popup behaviour and titles.
 */
package com.huawei.browser.website;

public class WebsiteType {
    public static final String HTTPS_WEBSITE = "https_website";
    public static final String HTTP_WEBSITE = "http_website";
    public static final String OFFLINE_WEBSITE = "offline_website";
    public static final String INVALID = "invalid";
    public static final String MALICIOUS_OR_SSL_WEBSITE = "malicious_or_ssl_website";
    public static final String MIX_CONTENT_WEBSITE = "mix_content_website";
}
