/*
 * Builds SPCA ad tracking reports with subtype "1". The constructor is private, so the nested
 * builder is the only way to create one. The builder needs a start mode up front, and the ids may
 * stay null. build creates the report through the parent constructor and then writes adType and
 * cost into extInfo as decimal strings. Defaults are AD_TYPE_1 and a cost of 0.
 */
package com.huawei.browser.report.ads;

import androidx.annotation.Nullable;

/**
 * SPCA 类型广告打点
 */

public class CpAdReport extends AdTrackingReport {
    private static final String SUB_TYPE = "1";

    private CpAdReport(@Nullable String cpIdCode, @Nullable String adSlotId,
                       @Nullable String dspId, int startType) {
        super("SPCA", SUB_TYPE, cpIdCode, adSlotId, dspId, startType);
    }

    public static final class CpAdReportBuilder {
        /**
         * The start mode is fixed when the builder is created and passed to the parent as the
         * start type.
         */
        private final int startMode;
        @Nullable
        private String cpIdCode;
        @Nullable
        private String adSlotId;
        @Nullable
        private String dspId;
        @AdReportConstants.AdType
        private int adType = AdReportConstants.AD_TYPE_1;
        private long cost;

        public CpAdReportBuilder(int startMode) {
            this.startMode = startMode;
        }

        /**
         * Each call creates a new report from the builder's current fields, so one builder can
         * produce several reports.
         */
        public CpAdReport build() {
            CpAdReport cpAdReport = new CpAdReport(cpIdCode, adSlotId, dspId, startMode);
            cpAdReport.putExtInfo(AdReportConstants.AD_TYPE_KEY, String.valueOf(adType));
            cpAdReport.putExtInfo(AdReportConstants.COST_KEY, String.valueOf(cost));
            return cpAdReport;
        }

        public CpAdReportBuilder setAdSlotId(@Nullable String adSlotId) {
            this.adSlotId = adSlotId;
            return this;
        }

        /**
         * The value is stored unchanged and written as a string only at build time.
         */
        public CpAdReportBuilder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public CpAdReportBuilder setCost(long cost) {
            this.cost = cost;
            return this;
        }

        public CpAdReportBuilder setCpIdCode(@Nullable String cpIdCode) {
            this.cpIdCode = cpIdCode;
            return this;
        }

        public CpAdReportBuilder setDspId(@Nullable String dspId) {
            this.dspId = dspId;
            return this;
        }
    }
}
