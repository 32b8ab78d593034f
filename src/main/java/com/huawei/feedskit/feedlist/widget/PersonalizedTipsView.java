/*
 * Shows a bottom tip that invites the user to turn on personalized content. `show` slides the view
 * up and records the channel and doc id. It then wires the open and close buttons, and each of
 * them slides the view back down before calling `hide`. The `isShowing` flag makes `show` and
 * `hide` act once each per cycle. Each stage sends a report with its own action code off the
 * calling thread: "1" shown, "2" open tapped, "3" close tapped, "4" auto-hidden.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ActionUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.model.AdEventDataModel;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public class PersonalizedTipsView extends ColumnContainer {
    private static final int ANIMATION_TIME = 300;

    private static final String TAG = "PersonalizedTipsView";

    /**
     * Slide offset in pixels: the tip moves between this far below its resting place and its
     * laid-out position.
     */
    private static final int TRANSLATE_ANIMATION_DISTANCE = 400;

    @Nullable
    private String mCurrentChannelId;

    @Nullable
    private String mDocId;

    @Nullable
    private HwButton mPersonalizedOpen;

    @Nullable
    private ImageView mPersonalizedTipsClose;
    /**
     * Guards `show` and `hide` so that a second call in the same state does nothing and sends no
     * duplicate report.
     */
    private boolean isShowing = false;

    public PersonalizedTipsView(@NonNull final Context context) {
        this(context, null);
    }

    public PersonalizedTipsView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalizedTipsView(@NonNull final Context context,
                                @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Slides the view 400 px down over 300 ms, then calls `hide(false)` at the end of the
     * animation, so a user-driven close never sends the auto-hide report "4".
     */
    private void hidePersonalizedTipsAnimation() {
        final Animation animation = new TranslateAnimation(0, 0, 0, TRANSLATE_ANIMATION_DISTANCE);
        animation.setDuration(ANIMATION_TIME);
        animation.setInterpolator(new OvershootInterpolator(1.f));
        startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                Logger.d(TAG, "hide Animation Start");
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                Logger.d(TAG, "hide Animation Repeat");
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                Logger.d(TAG, "hide Animation End");
                hide(false);
            }
        });
    }

    /**
     * Runs from `onFinishInflate`, so the buttons exist only after inflation; if the layout lacks
     * them, the listener setters log and skip.
     */
    private void init() {
        mPersonalizedTipsClose = findViewById(R.id.personalized_tips_close);
        mPersonalizedOpen = findViewById(R.id.personalized_open);
    }

    private void reportPersonalizedTips(final String action,
                                        @Nullable final String channelId, @Nullable final String docId) {
        // Runs on the database executor so the caller, usually the UI thread, does not wait on
        // building and sending the report.
        FeedsKitExecutors.instance().db().submit(() -> {
            NewsCylaVel.instance().doReport(10036,
                new AdEventDataModel.PersonalizedTipsData(action, channelId,
                    ChannelManage.getChannelLanguage(channelId), docId, "0", "1", FeedKitStatus.isFeedMode()));
        });
    }

    private void setCloseClickListener(@Nullable final String currentChannelId, @Nullable final String docId) {
        if (mPersonalizedTipsClose == null) {
            Logger.e(TAG, "closeButton is null");
            return;
        }
        mPersonalizedTipsClose.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(final View v) {
                hidePersonalizedTipsAnimation();
                // The close path reports action "3" with the ids captured when `show` ran, not the
                // current fields, which `hide` later clears.
                reportPersonalizedTips("3", currentChannelId, docId);
            }
        });
    }

    private void setOpenClickListener(@Nullable final NewsFeedCallback newsFeedCallback,
                                      @Nullable final String currentChannelId,
                                      @Nullable final String docId,
                                      @Nullable final Action0 onOpenAction) {
        if (mPersonalizedOpen == null) {
            Logger.e(TAG, "openButton is null");
            return;
        }
        mPersonalizedOpen.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(final View v) {
                // Hides first, then reports "2", then notifies the feed callback and runs the
                // optional extra action; a null callback or action is simply skipped.
                hidePersonalizedTipsAnimation();
                reportPersonalizedTips("2", currentChannelId, docId);
                if (newsFeedCallback != null) {
                    newsFeedCallback.onOpenPersonalizedClick();
                }
                ActionUtils.call(onOpenAction);
            }
        });
    }

    /**
     * Pass `true` only when the tip leaves without a user tap; only that case reports "4", using
     * the stored ids before they are cleared.
     */
    public void hide(final boolean autoHide) {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        if (autoHide) {
            reportPersonalizedTips("4", mCurrentChannelId, mDocId);
        }
        setVisibility(GONE);
        // Replaces the open listener with one holding no callback, channel or doc id, so a later
        // tap cannot reach the previous caller's callback or action.
        setOpenClickListener(null, null, null, null);
        mCurrentChannelId = null;
        mDocId = null;
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Returns false and changes nothing while a tip is already showing; otherwise it returns true
     * after starting the slide-in and reporting "1".
     */
    public boolean show(@Nullable final NewsFeedCallback newsFeedCallback,
                        @Nullable final String currentChannelId,
                        @Nullable final String docId,
                        @Nullable final Action0 onOpenAction) {
        if (isShowing) {
            return false;
        }
        isShowing = true;
        mCurrentChannelId = currentChannelId;
        mDocId = docId;
        // Starts 400 px below and ends at the laid-out position, the reverse of the hide
        // animation.
        final Animation animation = new TranslateAnimation(0, 0, TRANSLATE_ANIMATION_DISTANCE, 0);
        animation.setDuration(ANIMATION_TIME);
        animation.setInterpolator(new OvershootInterpolator(1.f));
        setVisibility(VISIBLE);
        startAnimation(animation);
        reportPersonalizedTips("1", currentChannelId, docId);
        setOpenClickListener(newsFeedCallback, currentChannelId, docId, onOpenAction);
        setCloseClickListener(currentChannelId, docId);
        return true;
    }
}
