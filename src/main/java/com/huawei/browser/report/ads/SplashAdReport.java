/*
 * Builds SPSA splash ad tracking reports with subtype "1" through a builder, because the
 * constructor is private. The start mode comes from the builder constructor, and the ids may stay
 * null. build calls the parent constructor and then adds adType to extInfo as a decimal string,
 * defaulting to AD_TYPE_1.
 */
package com.huawei.browser.report.ads;

import androidx.annotation.Nullable;

/**
 * 开屏广告打点
 */

public class SplashAdReport extends AdTrackingReport {
    private static final String SUB_TYPE = "1";

    private SplashAdReport(@Nullable String cpIdCode, @Nullable String adSlotId,
                           @Nullable String dspId, int startType) {
        super("SPSA", SUB_TYPE, cpIdCode, adSlotId, dspId, startType);
    }

    public static final class SplashAdReportBuilder {
        private final int startMode;
        @Nullable
        private String cpIdCode;
        @Nullable
        private String adSlotId;
        @Nullable
        private String dspId;
        @AdReportConstants.AdType
        private int adType = AdReportConstants.AD_TYPE_1;

        public SplashAdReportBuilder(int startMode) {
            this.startMode = startMode;
        }

        /**
         * A new report is created on every call, so the builder can be reused after changing its
         * fields.
         */
        public SplashAdReport build() {
            SplashAdReport splashAdReport = new SplashAdReport(cpIdCode, adSlotId, dspId, startMode);
            splashAdReport.putExtInfo(AdReportConstants.AD_TYPE_KEY, String.valueOf(adType));
            return splashAdReport;
        }

        public SplashAdReportBuilder setAdSlotId(@Nullable String adSlotId) {
            this.adSlotId = adSlotId;
            return this;
        }

        public SplashAdReportBuilder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public SplashAdReportBuilder setCpIdCode(@Nullable String cpIdCode) {
            this.cpIdCode = cpIdCode;
            return this;
        }

        public SplashAdReportBuilder setDspId(@Nullable String dspId) {
            this.dspId = dspId;
            return this;
        }
    }
}
