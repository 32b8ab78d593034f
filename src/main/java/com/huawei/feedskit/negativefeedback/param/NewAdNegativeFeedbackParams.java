/*
 * Parameters for the newer ad popup. They add positive, negative, complaint and full statement
 * callbacks that receive the chosen NegativeOption, plus a night-mode flag. The complaint and full
 * statement callbacks here take an option, while the inherited ones take none, and both sets are
 * kept. The inherited ones are read through getComplaintAction() and getFullStatementAction(), and
 * these through the getters ending in 1.
 */
package com.huawei.feedskit.negativefeedback.param;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;

public class NewAdNegativeFeedbackParams extends AdNegativeFeedbackParams {
    /**
     * Hides the protected Action0 field of the same name in NegativeFeedbackParams. Inside this
     * class the name refers to this Action1 field.
     */
    @Nullable
    private final Action1<NegativeOption> complaintAction;
    @Nullable
    private final Action1<NegativeOption> fullStatementAction;
    @Nullable
    private final Action1<NegativeOption> negativeAction;
    private final boolean isNightMode;
    @Nullable
    private final Action1<NegativeOption> positiveAction;

    @Nullable
    public Action1<NegativeOption> getComplaintAction1() {
        return this.complaintAction;
    }

    @Nullable
    public Action1<NegativeOption> getFullStatementAction1() {
        return this.fullStatementAction;
    }

    @Nullable
    public Action1<NegativeOption> getNegativeAction() {
        return this.negativeAction;
    }

    @Nullable
    public Action1<NegativeOption> getPositiveAction() {
        return this.positiveAction;
    }

    public boolean isNightMode() {
        return this.isNightMode;
    }

    /**
     * Private, so only NewAdBuilder.build() creates instances. super(builder) fills the base and
     * ad fields from the same builder.
     */
    private NewAdNegativeFeedbackParams(NewAdBuilder builder) {
        super(builder);
        this.positiveAction = builder.positiveAction;
        this.negativeAction = builder.negativeAction;
        this.isNightMode = builder.isNightMode;
        this.complaintAction = builder.complaintAction;
        this.fullStatementAction = builder.fullStatementAction;
    }

    public static class NewAdBuilder extends AdNegativeFeedbackParams.AdBuilder {
        @Nullable
        private Action1<NegativeOption> complaintAction;
        @Nullable
        private Action1<NegativeOption> fullStatementAction;
        @Nullable
        private Action1<NegativeOption> negativeAction;
        private boolean isNightMode;
        @Nullable
        private Action1<NegativeOption> positiveAction;

        public NewAdBuilder(@NonNull Activity activity,
                         @NonNull InfoFlowRecord record, @NonNull View anchor) {
            super(activity, record, anchor);
        }

        /**
         * Overloads, rather than overrides, the inherited setComplaintAction(Action0). The Action0
         * version still stores into the base params and returns AdBuilder, while this one stores
         * the Action1 kept here.
         */
        public NewAdBuilder setComplaintAction(@Nullable Action1<NegativeOption> action) {
            this.complaintAction = action;
            return this;
        }

        public NewAdBuilder setFullStatementAction(@Nullable Action1<NegativeOption> action) {
            this.fullStatementAction = action;
            return this;
        }
        public NewAdBuilder setNegativeAction(@Nullable Action1<NegativeOption> action) {
            this.negativeAction = action;
            return this;
        }

        public NewAdBuilder setNightMode(boolean isNightMode) {
            this.isNightMode = isNightMode;
            return this;
        }

        public NewAdBuilder setPositiveAction(@Nullable Action1<NegativeOption> action) {
            this.positiveAction = action;
            return this;
        }

        /**
         * Overridden only to return NewAdBuilder. setFloating(), setAdDislikeAction() and the
         * Action0 setters are not overridden and return AdBuilder, so in a chain they must come
         * after any NewAdBuilder-only setters.
         */
        @Override
        public NewAdBuilder setResumeAutoTuring(@Nullable Action0 resumeAutoTuring) {
            super.setResumeAutoTuring(resumeAutoTuring);
            return this;
        }

        @NonNull
        @Override
        public NewAdNegativeFeedbackParams build() {
            return new NewAdNegativeFeedbackParams(this);
        }

        @Override
        public NewAdBuilder setContainer(@Nullable View container) {
            super.setContainer(container);
            return this;
        }
    }
}
