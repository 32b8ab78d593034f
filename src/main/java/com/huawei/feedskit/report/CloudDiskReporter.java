/*
 * Static entry points for cloud-disk related user actions: each one checks its input where needed,
 * builds one private BaseDomainReport subclass and calls doReport on it. Every subclass here is
 * built with REPORT_TYPE_EVENT only and without immediate report. By the rules of
 * BaseDomainReport.doReport, an event therefore goes out only when the service location is in
 * China, and nothing is sent elsewhere. The @SerializedName fields become the payload entries next
 * to the domain and event name.
 */
package com.huawei.feedskit.report;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

public class CloudDiskReporter {
    public static final String TAG = "CloudDiskReporter";

    public static void reportPageLongPressSaveCloudDisk() {
        new PageLongPressSaveCloudDiskReport().doReport();
    }

    public static void reportPageShowContextMenuSaveImageReport(boolean hasSaveToCloudDisk) {
        new PageShowContextMenuSaveImageReport(hasSaveToCloudDisk).doReport();
    }

    /**
     * Nothing is reported when fileName or mimetype is null or empty; the case is logged and the
     * method returns.
     */
    public static void reportWebPageDownloadDialogShow(String fileName, String mimetype, boolean hasSaveToCloudDisk) {
        if (StringUtils.isEmpty(fileName)) {
            Logger.i(TAG, "reportWebPageDownloadDialogShow, fileName is null or empty");
            return;
        }
        if (StringUtils.isEmpty(mimetype)) {
            Logger.i(TAG, "reportWebPageDownloadDialogShow, mimeType is null or empty");
            return;
        }
        new WebPageDownloadDialogShowReport(fileName, mimetype, hasSaveToCloudDisk).doReport();
    }

    /**
     * Same guard as above: an empty fileName or mimeType ends the call with a log line and no
     * report.
     */
    public static void reportWebPageDownloadSaveCloudDisk(String fileName, String mimeType) {
        if (StringUtils.isEmpty(fileName)) {
            Logger.i(TAG, "reportWebPageDownloadSaveCloudDisk, fileName is null or empty");
            return;
        }
        if (StringUtils.isEmpty(mimeType)) {
            Logger.i(TAG, "reportWebPageDownloadSaveCloudDisk, mimeType is null or empty");
            return;
        }
        new WebPageDownloadSaveCloudDiskReport(fileName, mimeType).doReport();
    }

    /**
     * Has no fields of its own, so the event carries only the domain, the name and what the base
     * class adds.
     */
    private static class PageLongPressSaveCloudDiskReport extends BaseDomainReport {
        private static final String EVENT_DOMAIN = "BWCE";
        private static final String EVENT_NAME = "page_longpress_save_to_clouddisk";

        public PageLongPressSaveCloudDiskReport() {
            super(EVENT_NAME, EVENT_DOMAIN, REPORT_TYPE_EVENT, NOT_REPORT_IMMEDIATELY);
        }
    }

    private static class PageShowContextMenuSaveImageReport extends BaseDomainReport {
        private static final String EVENT_DOMAIN = "BWCE";
        private static final String EVENT_NAME = "page_show_context_menu_save_image";
        /**
         * Sent under the key hasSaveToCloudDisk.
         */
        @SerializedName("hasSaveToCloudDisk")
        private boolean hasSaveToCloudDisk;

        public PageShowContextMenuSaveImageReport(boolean hasSaveToCloudDisk) {
            super(EVENT_NAME, EVENT_DOMAIN, REPORT_TYPE_EVENT, NOT_REPORT_IMMEDIATELY);
            this.hasSaveToCloudDisk = hasSaveToCloudDisk;
        }

        /**
         * Plain summary of the payload values.
         */
        @Override
        public String toString() {
            return "hasSaveToCloudDisk:" + hasSaveToCloudDisk;
        }
    }

    /**
     * Both download reports use domain BDCE, while the two page reports use BWCE.
     */
    private static class WebPageDownloadDialogShowReport extends BaseDomainReport {
        private static final String EVENT_DOMAIN = "BDCE";
        private static final String EVENT_NAME = "action_webpage_download_dialog_show";
        /**
         * The payload keys are "name" for the file name and "type" for the MIME type, not the Java
         * field names.
         */
        @SerializedName("name")
        private String fileName;
        @SerializedName("type")
        private String mimeType;
        @SerializedName("hasSaveToCloudDisk")
        private boolean hasSaveToCloudDisk;

        public WebPageDownloadDialogShowReport(String fileName, String mimeType, boolean hasSaveToCloudDisk) {
            super(EVENT_NAME, EVENT_DOMAIN, REPORT_TYPE_EVENT, NOT_REPORT_IMMEDIATELY);
            this.fileName = fileName;
            this.mimeType = mimeType;
            this.hasSaveToCloudDisk = hasSaveToCloudDisk;
        }

        @Override
        public String toString() {
            return "fileName:" + fileName + ", mimeType:" + mimeType + ", hasSaveToCloudDisk:" + hasSaveToCloudDisk;
        }
    }

    /**
     * Uses the same keys as the dialog report, without hasSaveToCloudDisk.
     */
    private static class WebPageDownloadSaveCloudDiskReport extends BaseDomainReport {
        private static final String EVENT_DOMAIN = "BDCE";
        private static final String EVENT_NAME = "action_webpage_download_save_to_clouddisk";
        @SerializedName("name")
        private String fileName;
        @SerializedName("type")
        private String mimeType;

        public WebPageDownloadSaveCloudDiskReport(String fileName, String mimeType) {
            super(EVENT_NAME, EVENT_DOMAIN, REPORT_TYPE_EVENT, NOT_REPORT_IMMEDIATELY);
            this.fileName = fileName;
            this.mimeType = mimeType;
        }

        @Override
        public String toString() {
            return "fileName:" + fileName + ", mimeType:" + mimeType;
        }
    }
}
