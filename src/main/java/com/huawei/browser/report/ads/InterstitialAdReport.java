/*
 * Builds SPIA ad tracking reports with subtype "1". The constructor is private, so the nested
 * builder is the only way to create one. The builder needs the start mode up front and keeps the
 * ids as nullable fields. build passes them to the parent constructor and then writes only the
 * adType, default AD_TYPE_1, into extInfo as a decimal string.
 */
package com.huawei.browser.report.ads;

import androidx.annotation.Nullable;

/**
 * SPIA 类型广告打点
 */
public class InterstitialAdReport extends AdTrackingReport {
    private static final String SUB_TYPE = "1";

    private InterstitialAdReport(@Nullable String cpIdCode, @Nullable String adSlotId,
                                 @Nullable String dspId, int startType) {
        super("SPIA", SUB_TYPE, cpIdCode, adSlotId, dspId, startType);
    }

    public static final class InterstitialAdReportBuilder {
        private final int startMode;
        @Nullable
        private String cpIdCode;
        @Nullable
        private String adSlotId;
        @Nullable
        private String dspId;
        @AdReportConstants.AdType
        private int adType = AdReportConstants.AD_TYPE_1;

        public InterstitialAdReportBuilder(int startMode) {
            this.startMode = startMode;
        }

        /**
         * Each call creates a new report from the current builder fields, so later setter calls do
         * not affect reports already built.
         */
        public InterstitialAdReport build() {
            InterstitialAdReport spiritualEyesAdReport =
                    new InterstitialAdReport(cpIdCode, adSlotId, dspId, startMode);
            spiritualEyesAdReport.putExtInfo(
                    AdReportConstants.AD_TYPE_KEY, String.valueOf(adType));
            return spiritualEyesAdReport;
        }

        public InterstitialAdReportBuilder setAdSlotId(@Nullable String adSlotId) {
            this.adSlotId = adSlotId;
            return this;
        }

        /**
         * The int is stored as given and converted to a string only when build runs.
         */
        public InterstitialAdReportBuilder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public InterstitialAdReportBuilder setCpIdCode(@Nullable String cpIdCode) {
            this.cpIdCode = cpIdCode;
            return this;
        }

        public InterstitialAdReportBuilder setDspId(@Nullable String dspId) {
            this.dspId = dspId;
            return this;
        }
    }
}
