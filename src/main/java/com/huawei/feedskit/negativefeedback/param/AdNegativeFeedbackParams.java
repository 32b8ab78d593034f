/*
 * Parameters for an ad popup: everything in NegativeFeedbackParams plus the ad dislike, full
 * statement and resume callbacks, and a floating flag. AdNegativeFeedbackPopupWindowFactory reads
 * that flag to choose the floating window. Values are gathered in AdBuilder and copied once into
 * final fields, so reassigning a builder field after build() does not change a built object.
 */
package com.huawei.feedskit.negativefeedback.param;

import android.app.Activity;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;

public class AdNegativeFeedbackParams extends NegativeFeedbackParams {

    @Nullable
    private final Action1<NegativeOption> adDislikeAction;

    @Nullable
    private final Action0 fullStatementAction;

    @Nullable
    private final Action0 resumeAutoTuring;

    /**
     * Defaults to false when setFloating() is never called.
     */
    private final boolean isFloating;

    /**
     * Package-private, so outside code gets instances only through AdBuilder.build() or a subclass
     * builder.
     */
    AdNegativeFeedbackParams(AdBuilder builder) {
        super(builder);
        this.adDislikeAction = builder.adDislikeAction;
        this.fullStatementAction = builder.fullStatementAction;
        this.resumeAutoTuring = builder.resumeAutoTuring;
        this.isFloating = builder.isFloating;
    }

    @Nullable
    public Action1<NegativeOption> getAdDislikeAction() {
        return adDislikeAction;
    }

    @Nullable
    public Action0 getFullStatementAction() {
        return fullStatementAction;
    }

    @Nullable
    public Action0 getResumeAutoTuring() {
        return resumeAutoTuring;
    }

    public boolean isFloating() {
        return isFloating;
    }

    /**
     * The overrides of setComplaintAction() and setContainer() only narrow the return type to
     * AdBuilder. This lets those calls sit in the middle of a chain that goes on with ad setters.
     */
    public static class AdBuilder extends Builder<AdNegativeFeedbackParams> {

        @Nullable
        private Action1<NegativeOption> adDislikeAction;

        @Nullable
        private Action0 fullStatementAction;

        @Nullable
        private Action0 resumeAutoTuring;

        private boolean isFloating;

        public AdBuilder(@NonNull Activity activity,
                         @NonNull InfoFlowRecord record, @NonNull View anchor) {
            super(activity, record, anchor);
        }

        public AdBuilder setAdDislikeAction(@Nullable Action1<NegativeOption> action) {
            this.adDislikeAction = action;
            return this;
        }

        public AdBuilder setFloating(boolean isFloating) {
            this.isFloating = isFloating;
            return this;
        }

        public AdBuilder setFullStatementAction(@Nullable Action0 fullStatementAction) {
            this.fullStatementAction = fullStatementAction;
            return this;
        }

        @CallSuper
        public AdBuilder setResumeAutoTuring(@Nullable Action0 resumeAutoTuring) {
            this.resumeAutoTuring = resumeAutoTuring;
            return this;
        }

        @NonNull
        @Override
        public AdNegativeFeedbackParams build() {
            return new AdNegativeFeedbackParams(this);
        }

        @Override
        public AdBuilder setComplaintAction(@Nullable Action0 complaintAction) {
            super.setComplaintAction(complaintAction);
            return this;
        }

        @Override
        public AdBuilder setContainer(@Nullable View container) {
            super.setContainer(container);
            return this;
        }
    }
}
