/*
 * Reports a long-press copy of a picture; the two-argument constructor selects both channels,
 * version 1, no desensitization and no immediate report.
 */
package com.huawei.feedskit.report;

public class CopyImageReport extends BaseDomainReport {
    private static final String EVENT_DOMAIN = "BWCE";
    private static final String EVENT_NAME = "page_longpress_copy_pic";

    public CopyImageReport() {
        super(EVENT_NAME, EVENT_DOMAIN);
    }
}
