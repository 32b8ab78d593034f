/*
 * Groups string constants for this login flow: scope identifiers, a redirect URI, two encrypted
 * value names and a query flag; the class holds no state and no behaviour.
 */
package com.huawei.feedskit.account.bean;

/**
 * provide NoHMSLogin Feature string.
 */
public class NoHMSLoginFeature {
    public static final String BASE_PROFILE = "https://www.huawei.com/auth/account/base.profile";

    public static final String ENCRYPTED_SESSION_ID = "account_session_id";

    public static final String ENCRYPTED_UID = "current_uid_encryption";

    /**
     * Kept as a String, so its leading zeros and full length are preserved wherever it is passed
     * on.
     */
    public static final String QUERY_RANGE_FLAG = "000000000000000001";

    public static final String REDIRECT_URI = "hms://redirect_uri";

    public static final String SCOPE_AGE_RANGE = "https://www.huawei.com/auth/account/age.range";

    public static final String SCOPE_ANONYMOUS = "https://www.huawei.com/auth/account/accountlist.anonymous";

    public static final String SCOPE_COUNTRY = "https://www.huawei.com/auth/account/country";
}
