/*
 * Holds the values that describe removing a feed item with a chosen reason, as an immutable value
 * built through the nested Builder. The builder's only constructor requires the InfoFlowRecord,
 * and every other value is optional and set through chained setters. build() passes the builder to
 * a private constructor, which copies each field into a final field that the getters read back. A
 * value that was never set stays null for the strings and the option, 0 for removeAction and false
 * for isCommentsAd.
 */
package com.huawei.feedskit.data.report.params;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.database.entities.InfoFlowRecord;

/**
 * feedback delete not interested params
 */
public class FeedbackDeleteNotInterestedParams {
    @Nullable
    private final String channelId;

    @Nullable
    private final String channelName;

    @Nullable
    private final String cpId;

    /**
     * This is the one required value. It is supplied through the Builder constructor and never
     * reassigned, so getInfoFlowRecord() returns the same reference passed there.
     */
    @NonNull
    private final InfoFlowRecord infoFlowRecord;

    @Nullable
    private final String selectReason;

    @Nullable
    private final String selectReasonCode;

    /**
     * This is a primitive, so an unset remove action reads as 0 rather than null. A reader cannot
     * tell an unset value from an explicit 0.
     */
    private final int removeAction;

    @Nullable
    private final String adDislikeDspUd;

    @Nullable
    private final String cityId;

    @Nullable
    private final String logoShowStatus;

    private final boolean isCommentsAd;

    @Nullable
    private final NegativeOption option;

    @Nullable
    public String getAdDislikeDspUd() {
        return adDislikeDspUd;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getChannelName() {
        return channelName;
    }

    @Nullable
    public String getCityId() {
        return cityId;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @NonNull
    public InfoFlowRecord getInfoFlowRecord() {
        return infoFlowRecord;
    }

    @Nullable
    public String getLogoShowStatus() {
        return logoShowStatus;
    }

    @Nullable
    public NegativeOption getOption() {
        return option;
    }

    public int getRemoveAction() {
        return removeAction;
    }

    @Nullable
    public String getSelectReason() {
        return selectReason;
    }

    @Nullable
    public String getSelectReasonCode() {
        return selectReasonCode;
    }

    public boolean isCommentsAd() {
        return isCommentsAd;
    }

    /**
     * Copies all 12 builder fields. The InfoFlowRecord and NegativeOption references are shared
     * with the builder rather than copied. Any later change to those objects therefore shows
     * through the built instance.
     */
    private FeedbackDeleteNotInterestedParams(Builder builder) {
        channelId = builder.channelId;
        channelName = builder.channelName;
        cpId = builder.cpId;
        infoFlowRecord = builder.infoFlowRecord;
        selectReason = builder.selectReason;
        selectReasonCode = builder.selectReasonCode;
        removeAction = builder.removeAction;
        adDislikeDspUd = builder.adDislikeDspUd;
        cityId = builder.cityId;
        logoShowStatus = builder.logoShowStatus;
        isCommentsAd = builder.isCommentsAd;
        option = builder.option;
    }

    public static final class Builder {
        @Nullable
        private String channelId;

        @Nullable
        private String channelName;

        @Nullable
        private String cpId;

        @NonNull
        private InfoFlowRecord infoFlowRecord;

        @Nullable
        private String selectReason;

        @Nullable
        private String selectReasonCode;

        private int removeAction;

        @Nullable
        private String adDislikeDspUd;

        @Nullable
        private String cityId;

        @Nullable
        private String logoShowStatus;

        private boolean isCommentsAd;

        @Nullable
        private NegativeOption option;

        /**
         * This is the builder's only constructor, so no builder exists without an InfoFlowRecord.
         * There is also no setter for the record, so it cannot be replaced afterwards.
         */
        public Builder(@NonNull InfoFlowRecord infoFlowRecord) {
            this.infoFlowRecord = infoFlowRecord;
        }

        /**
         * Performs no checks. Each call returns a new instance holding the builder's current
         * values, so one builder can produce several variants.
         */
        public FeedbackDeleteNotInterestedParams build() {
            return new FeedbackDeleteNotInterestedParams(this);
        }

        public Builder setAdDislikeDspUd(@Nullable String adDislikeDspUd) {
            this.adDislikeDspUd = adDislikeDspUd;
            return this;
        }

        public Builder setChannelId(@Nullable String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setChannelName(@Nullable String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder setCityId(@Nullable String cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setCommentsAd(boolean commentsAd) {
            isCommentsAd = commentsAd;
            return this;
        }

        public Builder setCpId(@Nullable String cpId) {
            this.cpId = cpId;
            return this;
        }

        public Builder setLogoShowStatus(@Nullable String logoShowStatus) {
            this.logoShowStatus = logoShowStatus;
            return this;
        }

        /**
         * Passing null clears an option set earlier. Like every setter here, it returns this so
         * calls can chain.
         */
        public Builder setOption(@Nullable NegativeOption option) {
            this.option = option;
            return this;
        }

        public Builder setRemoveAction(int removeAction) {
            this.removeAction = removeAction;
            return this;
        }

        public Builder setSelectReason(@Nullable String selectReason) {
            this.selectReason = selectReason;
            return this;
        }

        public Builder setSelectReasonCode(@Nullable String selectReasonCode) {
            this.selectReasonCode = selectReasonCode;
            return this;
        }
    }
}
