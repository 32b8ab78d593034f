package com.huawei.feedskit.utils;

import android.text.TextUtils;

import com.huawei.hicloud.framework.system.ApInterface;

public class ApInterfaceFacade {
    private static final String TAG = "ApInterfaceFacade";

    private static final String NOT_AGREED_MESSAGE = "Local Sign Not Agreed";

    private static volatile boolean signAgreed = false;

    private static volatile boolean hasLocalSign = false;

    /**
     * Method of getting udid.
     *
     * @return string udid
     */
    public static String getOriginUDID() {
        return ApInterface.getInterf().getUdid();
    }

    /**
     * Method of getting udid, falling back to the guest user name when it is empty.
     *
     * @return string udid
     */
    public static String getUDID() {
        String udid = getOriginUDID();
        // A null or empty id is replaced by the guest user name. getOriginUDID returns the raw
        // value without this fallback.
        if (TextUtils.isEmpty(udid)) {
            udid = AccountUtil.getGuestUserName();
        }
        return udid;
    }
}
