/*
 * Static helpers that send Custom Tab usage events through the EventReporter singleton. Simple
 * toolbar and menu actions go out under event 10017 with a TypeBasicMetrics type string. Long
 * presses on links go out under 10018 with TypeValueMetrics. Events tied to the calling app (open,
 * menu item, share) go out under 10019 with AppVersionMetrics, which carries that app's package
 * and version.
 */
package com.huawei.browser.customtab;

import androidx.annotation.Nullable;

import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;

/**
 * Custom Tab Reporter
 */
public class CustomTabReporter {
    /**
     * Reported under the fixed key t1 with the caller's package, which may be null, and its
     * version.
     */
    public static final void reportAppOpen(@Nullable
            String callingPkg, String version) {
        EventReporter.getInstance().reportEvent(10019,
                new ReportMetrics.AppVersionMetrics("t1", callingPkg, version));
    }

    public static final void reportAddTab() {
        EventReporter.getInstance().reportEvent(10017, new ReportMetrics.TypeBasicMetrics("add"));
    }

    public static final void reportBackward() {
        EventReporter.getInstance().reportEvent(10017, new ReportMetrics.TypeBasicMetrics("backward"));
    }

    public static final void reportMenuItem(@Nullable String callingPkg, String version, int itemId) {
        // Each menu item reports under its own key built from its id; for example, itemId 3 gives
        // key m3.
        String key = "m" + String.valueOf(itemId);
        EventReporter.getInstance().reportEvent(10019,
                new ReportMetrics.AppVersionMetrics(key, callingPkg, version));
    }

    public static final void reportFind() {
        EventReporter.getInstance().reportEvent(10017, new ReportMetrics.TypeBasicMetrics("find"));
    }

    public static final void reportForward() {
        EventReporter.getInstance().reportEvent(10017, new ReportMetrics.TypeBasicMetrics("forward"));
    }

    public static final void reportMenu() {
        EventReporter.getInstance().reportEvent(10017, new ReportMetrics.TypeBasicMetrics("menu"));
    }

    public static final void reportOpenInBrowser() {
        EventReporter.getInstance().reportEvent(10017, new ReportMetrics.TypeBasicMetrics("openInBrowser"));
    }

    public static final void reportRefresh() {
        EventReporter.getInstance().reportEvent(10017, new ReportMetrics.TypeBasicMetrics("refresh"));
    }

    public static final void reportSave() {
        EventReporter.getInstance().reportEvent(10017, new ReportMetrics.TypeBasicMetrics("save"));
    }

    /**
     * Unlike the other toolbar actions, share carries the caller's package and version and goes
     * out under 10019.
     */
    public static final void reportShare(@Nullable String packageName, @Nullable String version) {
        EventReporter.getInstance().reportEvent(10019,
                new ReportMetrics.AppVersionMetrics("share", packageName, version));
    }

    public static final void reportTranslate() {
        EventReporter.getInstance().reportEvent(10017, new ReportMetrics.TypeBasicMetrics("translate"));
    }

    /**
     * Both long-press events share id 10018 and differ only in their type string.
     */
    public static final void reportLongPressPicLink() {
        EventReporter.getInstance().reportEvent(10018,
                new ReportMetrics.TypeValueMetrics("longPressPicLink"));
    }

    public static final void reportLongPressTextLink() {
        EventReporter.getInstance().reportEvent(10018,
                new ReportMetrics.TypeValueMetrics("longPressTextLink"));
    }
}
