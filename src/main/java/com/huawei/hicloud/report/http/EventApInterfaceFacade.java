/*
 * Static pass-throughs to the ApInterface instance, which is fetched again on every call. They
 * supply the device model, the OS release string and the build display string used in report
 * headers.
 */
package com.huawei.hicloud.report.http;

import com.huawei.hicloud.system.ApInterface;

/**
 * Facade for system build information used in event reporting.
 *
 */
public class EventApInterfaceFacade {
    public static String getSystemModel() {
        return ApInterface.getInterf().getSystemModel();
    }

    public static String getBuildVersionRel() {
        return ApInterface.getInterf().getBuildVersionRel();
    }

    public static String getBuildDisplay() {
        return ApInterface.getInterf().getBuildDisplay();
    }
}
