package com.huawei.browser.report.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * SP广告请求上报
 *
 */
public class SpRequestReport extends AdTrackingReport {
    private static final String SUB_TYPE = "1";

    /**
     * Private, so instances come only from Builder.build(), which fills every extInfo key in one
     * place.
     */
    private SpRequestReport(@Nullable String cpIdCode, @Nullable String adSlotId,
            @Nullable String dsp, int startMode) {
        // Event name "SPREQ" with sub type "1". The parent constructor also puts startMode into
        // extInfo.
        super("SPREQ", "1", cpIdCode, adSlotId,
                dsp, startMode);
    }

    /**
     * Holds the request fields and turns them into a report. Each build() call creates a new
     * report from the current field values.
     */
    public static final class Builder {

        private final int startMode;
        @Nullable
        private String cpIdCode;
        @Nullable
        private String adSlotId;
        @Nullable
        private String dspId;
        /**
         * Stays 1 when setAdType is never called, which makes requestTypes "1".
         */
        private int adType = 1;
        private int dspErrorCode;
        private int loadResult;
        private long cost;
        @NonNull
        private String homepageDelayEnable = "0";

        public Builder(int startMode) {
            this.startMode = startMode;
        }

        /**
         * Any adType other than 2 is reported as its own number, so 3 gives "3". A value of 2
         * expands to "1,2". Locale.ENGLISH keeps the digits ASCII on every device locale.
         */
        private String buildRequestTypes() {
            if (adType != 2) {
                return String.valueOf(adType);
            }
            return String.format(Locale.ENGLISH, "%s,%s", 1, 2);
        }

        /**
         * build method.
         *
         * @return a instance of SpRequestReport.
         */
        public SpRequestReport build() {
            SpRequestReport report = new SpRequestReport(cpIdCode, adSlotId, dspId, startMode);
            report.putExtInfo("requestTypes", buildRequestTypes());
            report.putExtInfo("result", String.valueOf(loadResult));
            // cost is sent only for results 1 and 2, and dspErrorCode only for 2. Any other
            // result, including the default 0, carries neither key.
            if (loadResult == 2) {
                report.putExtInfo("dspErrorCode", String.valueOf(dspErrorCode));
                report.putExtInfo("cost", String.valueOf(cost));
            }
            if (loadResult == 1) {
                report.putExtInfo("cost", String.valueOf(cost));
            }
            // Always present. The value is "0" unless setHomepageDelayEnable(true) was called.
            report.putExtInfo("homepageDelayEnable", homepageDelayEnable);
            // When no splash config is cached, this adds no key.
            report.addPpsSdkPreloadEnable();
            return report;
        }

        /**
         * set the space ID of the advertisement.
         *
         * @param adSlotId the advertisement space ID.
         * @return this instance of Builder.
         */
        public Builder setAdSlotId(@Nullable String adSlotId) {
            this.adSlotId = adSlotId;
            return this;
        }

        /**
         * set the ad request type.
         *
         * @param adType the ad request type.
         * @return this instance of Builder.
         */
        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        /**
         * set the time spent.
         *
         * @param cost the time spent.
         * @return this instance of Builder.
         */
        public Builder setCost(long cost) {
            this.cost = cost;
            return this;
        }

        /**
         * set the CP
         *
         * @param cpIdCode the CP.
         * @return this instance of Builder.
         */
        public Builder setCpIdCode(@Nullable String cpIdCode) {
            this.cpIdCode = cpIdCode;
            return this;
        }

        /**
         * set the error code of the ad request.
         *
         * @param dspErrorCode the error code.
         * @return this instance of Builder.
         */
        public Builder setDspErrorCode(int dspErrorCode) {
            this.dspErrorCode = dspErrorCode;
            return this;
        }

        /**
         * set the DSP ID
         *
         * @param dspId the DSP ID
         * @return this instance of Builder.
         */
        public Builder setDspId(@Nullable String dspId) {
            this.dspId = dspId;
            return this;
        }

        /**
         * include "homepageDelayEnable" field to report.
         *
         * @param isEnable is or not enable.
         * @return this instance of Builder.
         */
        public Builder setHomepageDelayEnable(boolean isEnable) {
            // Stored as "1" or "0" because extInfo holds only strings.
            this.homepageDelayEnable = (isEnable) ? "1" : "0";
            return this;
        }

        /**
         * set the result of ad request.
         *
         * @param loadResult the result of ad request.
         * @return this instance of Builder.
         */
        public Builder setLoadResult(int loadResult) {
            this.loadResult = loadResult;
            return this;
        }

    }
}
