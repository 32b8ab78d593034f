/*
 * Parameters for the non-ad popup: the base fields plus whether the item is already a favorite,
 * whether it comes from a video channel, favorite and item dislike callbacks, and an optional pad
 * page. NonAdNegativeFeedbackPopupWindowFactory passes them to either the pad or the phone window.
 */
package com.huawei.feedskit.negativefeedback.param;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.negativefeedback.NegativeFeedbackItem;
import com.huawei.feedskit.negativefeedback.NegativeFeedbackPage4Pad;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;

public class NonAdNegativeFeedbackParams extends NegativeFeedbackParams {

    /**
     * Both booleans default to false unless their setters are called.
     */
    private final boolean favoriteStatus;

    private final boolean isVideoChannel;

    @Nullable
    private final NegativeFeedbackPage4Pad negativeFeedbackPage;

    @Nullable
    private final Action0 favoriteAction;

    @Nullable
    private final Action1<NegativeFeedbackItem> itemDislikeAction;

    /**
     * Package-private; instances come from NonAdBuilder.build(), which passes the builder so every
     * field is copied once.
     */
    NonAdNegativeFeedbackParams(NonAdBuilder builder) {
        super(builder);
        this.favoriteStatus = builder.favoriteStatus;
        this.isVideoChannel = builder.isVideoChannel;
        this.itemDislikeAction = builder.itemDislikeAction;
        this.favoriteAction = builder.favoriteAction;
        this.negativeFeedbackPage = builder.negativeFeedbackPage;
    }

    @Nullable
    public Action0 getFavoriteAction() {
        return favoriteAction;
    }

    @Nullable
    public Action1<NegativeFeedbackItem> getItemDislikeAction() {
        return itemDislikeAction;
    }

    @Nullable
    public NegativeFeedbackPage4Pad getNegativeFeedbackPage() {
        return negativeFeedbackPage;
    }

    public boolean isFavoriteStatus() {
        return favoriteStatus;
    }

    public boolean isVideoChannel() {
        return isVideoChannel;
    }

    /**
     * Every setter returns NonAdBuilder, and setComplaintAction() and setContainer() are
     * overridden only to narrow their return type. A whole chain therefore stays on NonAdBuilder
     * up to build().
     */
    public static class NonAdBuilder extends Builder<NonAdNegativeFeedbackParams> {

        private boolean favoriteStatus;

        private boolean isVideoChannel;

        @Nullable
        private NegativeFeedbackPage4Pad negativeFeedbackPage;

        @Nullable
        private Action0 favoriteAction;

        @Nullable
        private Action1<NegativeFeedbackItem> itemDislikeAction;

        public NonAdBuilder(@NonNull Activity activity,
                            @NonNull InfoFlowRecord record, @NonNull View anchor) {
            super(activity, record, anchor);
        }

        public NonAdBuilder setFavoriteAction(@Nullable Action0 favoriteAction) {
            this.favoriteAction = favoriteAction;
            return this;
        }

        public NonAdBuilder setFavoriteStatus(boolean favoriteStatus) {
            this.favoriteStatus = favoriteStatus;
            return this;
        }

        public NonAdBuilder setItemDislikeAction(@Nullable Action1<NegativeFeedbackItem> itemDislikeAction) {
            this.itemDislikeAction = itemDislikeAction;
            return this;
        }

        public NonAdBuilder setNegativeFeedbackPage(NegativeFeedbackPage4Pad negativeFeedbackPage) {
            this.negativeFeedbackPage = negativeFeedbackPage;
            return this;
        }

        public NonAdBuilder setVideoChannel(boolean videoChannel) {
            isVideoChannel = videoChannel;
            return this;
        }

        @NonNull
        @Override
        public NonAdNegativeFeedbackParams build() {
            return new NonAdNegativeFeedbackParams(this);
        }

        @Override
        public NonAdBuilder setComplaintAction(@Nullable Action0 complaintAction) {
            super.setComplaintAction(complaintAction);
            return this;
        }

        @Override
        public NonAdBuilder setContainer(@Nullable View container) {
            super.setContainer(container);
            return this;
        }
    }
}
