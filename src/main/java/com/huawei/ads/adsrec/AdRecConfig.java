/*
 * Static holder for the host's three recommendation callbacks; the fields are volatile, so a
 * callback stored on one thread is seen by the getters on any other.
 */
package com.huawei.ads.adsrec;

/**
 * Callbacks the host registers for the recommendation engine; each is null until set.
 */
public final class AdRecConfig {
    private static volatile IUtilCallback utilCallback;

    private static volatile IDsRelationCallback relationCallback;

    private static volatile IEventReportCallback eventReportCallback;

    private AdRecConfig() {
    }

    /**
     * Reads the same field as getUtilCallback; either name returns it.
     */
    public static IUtilCallback getCallback() {
        return utilCallback;
    }

    public static IUtilCallback getUtilCallback() {
        return utilCallback;
    }

    public static IDsRelationCallback getRelationCallback() {
        return relationCallback;
    }

    public static IEventReportCallback getEventReportCallback() {
        return eventReportCallback;
    }
}
