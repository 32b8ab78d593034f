// Stand-in for the unserved HMS core SDK: plain stand-in for HMSPackageManager.
package com.huawei.hms.utils;

public class HMSPackageManager {
    public static com.huawei.openalliance.ad.inter.IHiAd getInstance(com.huawei.feedskit.account.activity.PersonalInfoJumperActivity p0) {
        return null;
    }
}
