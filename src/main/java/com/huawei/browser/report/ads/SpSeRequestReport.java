package com.huawei.browser.report.ads;

import androidx.annotation.Nullable;

/**
 * SPSE广告请求上报
 *
 */
public class SpSeRequestReport extends AdTrackingReport {
    private static final String EVENT_NAME = "SPSEREQ";
    private static final String SUB_TYPE = "1";

    /**
     * Reachable only through Builder.build().
     */
    private SpSeRequestReport(@Nullable String cpIdCode, @Nullable String adSlotId,
                              @Nullable String dsp, int startMode) {
        super(EVENT_NAME, SUB_TYPE, cpIdCode, adSlotId,
                dsp, startMode);
    }

    /**
     * Collects the request fields. Each build() call creates a new report from the current values.
     */
    public static final class Builder {

        private final int startMode;
        @Nullable
        private String cpIdCode;
        @Nullable
        private String adSlotId;
        @Nullable
        private String dspId;
        private int adType = 1;
        /**
         * Defaults to 4. A report built without setResult therefore has result "4" and neither
         * dspErrorCode nor cost.
         */
        private int result = 4;
        private int dspErrorCode;
        private long cost;

        public Builder(int startMode) {
            this.startMode = startMode;
        }

        /**
         * build method.
         *
         * @return a instance of SpSeRequestReport.
         */
        public SpSeRequestReport build() {
            SpSeRequestReport report = new SpSeRequestReport(cpIdCode, adSlotId, dspId, startMode);
            // cost goes only with result 1 and dspErrorCode only with result 2. Unlike
            // SpRequestReport, there is no requestTypes or homepageDelayEnable key.
            report.putExtInfo("result", String.valueOf(result));
            if (result == 2) {
                report.putExtInfo("dspErrorCode", String.valueOf(dspErrorCode));
            }
            if (result == 1) {
                report.putExtInfo("cost", String.valueOf(cost));
            }
            // Added after the result fields. It is left out when no splash config is cached.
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
         * set the result of ad request.
         *
         * @param result the result of ad request.
         * @return this instance of Builder.
         */
        public Builder setResult(int result) {
            this.result = result;
            return this;
        }
    }
}
