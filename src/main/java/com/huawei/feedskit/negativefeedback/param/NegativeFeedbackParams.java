/*
 * Base parameters shared by every popup kind: the activity, the anchor view, the record the
 * feedback is about, an optional container and an optional complaint callback. Subclass builders
 * extend Builder, and the constructor copies the builder's values, so the three required values
 * are fixed once the object is built.
 */
package com.huawei.feedskit.negativefeedback.param;

import android.app.Activity;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.concurrent.Action0;

public class NegativeFeedbackParams {

    @NonNull
    private final Activity activity;

    @NonNull
    private final View anchorView;

    /**
     * Protected and not final, unlike the required fields, so subclasses can reassign it after
     * construction.
     */
    @Nullable
    protected View container;

    @NonNull
    private final InfoFlowRecord infoFlowRecord;

    @Nullable
    protected Action0 complaintAction;

    NegativeFeedbackParams(Builder<?> builder) {
        this.activity = builder.activity;
        this.infoFlowRecord = builder.infoFlowRecord;
        this.anchorView = builder.anchorView;
        this.container = builder.container;
        this.complaintAction = builder.complaintAction;
    }

    @NonNull
    public Activity getActivity() {
        return activity;
    }

    @NonNull
    public View getAnchorView() {
        return anchorView;
    }

    @Nullable
    public Action0 getComplaintAction() {
        return complaintAction;
    }

    @Nullable
    public View getContainer() {
        return container;
    }

    @NonNull
    public InfoFlowRecord getInfoFlowRecord() {
        return infoFlowRecord;
    }

    /**
     * Package-private and abstract, so only builders in this package can extend it. Each one
     * supplies a build() that returns its own params type.
     */
    abstract static class Builder<T extends NegativeFeedbackParams> {

        @NonNull
        private final Activity activity;
        @NonNull
        private final InfoFlowRecord infoFlowRecord;
        @NonNull
        private final View anchorView;
        @Nullable
        private View container;
        @Nullable
        private Action0 complaintAction;

        Builder(@NonNull Activity activity,
                @NonNull InfoFlowRecord record, @NonNull View anchor) {
            this.activity = activity;
            this.infoFlowRecord = record;
            this.anchorView = anchor;
        }

        @CallSuper
        public Builder<T> setComplaintAction(@Nullable Action0 complaintAction) {
            this.complaintAction = complaintAction;
            return this;
        }

        @CallSuper
        public Builder<T> setContainer(@Nullable View container) {
            this.container = container;
            return this;
        }

        @NonNull
        public abstract T build();
    }
}
