/*
 * A pull-to-refresh header that a refresh layout drives through RefreshHeader callbacks:
 * onStateChanged records the current state, and setTranslationY uses that state to halve the
 * movement while pulling and to subtract a recorded height change after a finish. When a refresh
 * result arrives through setResultHintContent, a success slides the pulling frame up, fades in a
 * tip with the item count, keeps it for a while and fades it out, reporting timings and completion
 * through the caller's callbacks. A generation counter shared by the fade animators and the
 * delayed hide makes the callbacks of a stopped tip do nothing. Tip colors supplied from outside
 * are stored, applied only outside night or system dark style, and reapplied when night mode
 * changes.
 */
package com.huawei.feedskit.feedlist.view.refresh;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshHeader;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshKernel;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;
import com.huawei.hicloud.widget.layout.refresh.constant.SpinnerStyle;
import com.huawei.uikit.animations.drawable.HwGravitationalLoadingDrawable;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Optional;

/**
 * The type News refresh head view.
 *
 */
public class NewsRefreshHeadView extends FrameLayout implements RefreshHeader {
    /**
     * Invalid color.
     */
    public static final int INVALID_COLOR = -1;

    /**
     * Loading fadeout duration.
     */
    public static final int LOADING_FADEOUT_DURATION = 50;

    /**
     * Result fade out duration.
     */
    public static final int RESULT_FADE_OUT_DURATION = 200;

    /**
     * Result fadein duration.
     */
    public static final int RESULT_FADEIN_DURATION = 200;
    /**
     * Result stay duration.
     */
    public static final int RESULT_STAY_DURATION = 1000;
    /**
     * Refresh rebound duration
     */
    public static final int REFRESH_REBOUND_DURATION = 200;

    private static final String TAG = "NewsRefreshHeadView";

    /**
     * Font scale above which setupView caps the result tip text size.
     */
    private static final float MAX_NORMAL_SYSTEM_FONT_SCALE = 1.45f;

    /**
     * Each dp height here is converted to pixels once, in the matching field below.
     */
    private static final int HEIGHT_DP_NORMAL = 40;

    private static final int HEIGHT_DP_START_SHOW_HEAD = 44;

    private static final int HEIGHT_DP_MAX_PULL = 114;

    /**
     * Distance in dp that the pulling frame slides upward after a successful refresh.
     */
    private static final int REFRESH_LAYOUT_HEIGHT_DP = 48;

    /**
     * Whether the current pull down was started by the user's hand rather than by a loading request.
     */
    public boolean isPullToRefreshByHand;

    /**
     * Holds the progress bar. It is made visible and reset at the start of each pull-down and
     * hidden after the success slide-up. Its visibility also decides whether setTranslationY
     * halves the offset.
     */
    @Nullable
    private FrameLayout mOnPullingFrameLayout;

    private boolean mNeedShowCityHintBanner;

    /**
     * Notified each time the state changes to NONE.
     */
    @Nullable
    private OnResultFinishListener mOnResultFinishListener;

    /**
     * Context from the constructor, used to resolve colors and plural strings.
     */
    private Context mContext;

    @Nullable
    private NewsRecyclerView mRecyclerView;

    /**
     * Last state passed to onStateChanged, null before the first call. setTranslationY and
     * onSizeChanged read it.
     */
    @Nullable
    private RefreshState mState;

    /* The start height to show the first card which is the headView when scrolling. */
    private final int heightStartShowHead = DensityUtil.dp2px(HEIGHT_DP_START_SHOW_HEAD);

    /* The default height */
    private final int heightNormal = DensityUtil.dp2px(HEIGHT_DP_NORMAL); // head refresh normal height

    @SuppressWarnings("checkstyle:MemberName")
    private final int heightMaxPull = DensityUtil.dp2px(HEIGHT_DP_MAX_PULL); // max height when pull down

    /**
     * When false, a pull-down that arrives with a null tag is counted as started by hand.
     */
    private boolean isNeedLoading = true;

    @Nullable
    private HwProgressBar mRefreshProgressBar;

    /**
     * Container of the result tip. isResultShow reports its visibility.
     */
    @Nullable
    private EnableGrayedLinearLayout mResultLinearLayout;

    @Nullable
    private TextView mResultTextView;

    @Nullable
    private ColumnContainer mRefreshLayout;

    private boolean mIsNightMode;

    /**
     * The last text color supplied from outside, or INVALID_COLOR to use the resource default. It
     * is kept so updateRefreshTipsColor can apply it again after a mode change. Since color ints
     * are ARGB, -1 is also opaque white, so passing white selects the default.
     */
    private int mRefreshResultTipTextColorOut = INVALID_COLOR;

    /**
     * Background counterpart of the text color above, with the same INVALID_COLOR rule.
     */
    private int mRefreshResultTipBackgroundColorOut = INVALID_COLOR;

    /**
     * Height change recorded by onSizeChanged while in REFRESH_FINISH. For example, a header that
     * grows from 100 to 140 px stores 40. It is not reset when the state leaves REFRESH_FINISH.
     */
    private int mDiffFromHeaderHeight = 0;

    private boolean isFirstLoading = true;

    /**
     * One-shot: onFinish calls it and then clears it, so it must be set again before each refresh.
     */
    @Nullable
    private ListLayoutScroll scrollListener;

    /**
     * The fade animator currently running for the tip, so stopPersonalizedTipsAnimation can cancel
     * it.
     */
    @Nullable
    private Animator mResultTipsAnimator;

    /**
     * Incremented whenever a visible tip is stopped. Tip callbacks capture it and do nothing once
     * it has changed.
     */
    private int mResultTipsGeneration = 0;

    public NewsRefreshHeadView(Context context) {
        this(context, null);
    }

    public NewsRefreshHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends in initView, which inflates the children and binds them to the
     * fields.
     */
    public NewsRefreshHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = 21)
    public NewsRefreshHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    // Y-axis distance in pixels that triggers pull to refresh
    public static final int getHeightDpTriggerPullToRefresh() {
        // Static, so the dimension is read from the application context's resources rather than
        // from this view's.
        return ContextUtils.getApplicationContext().getResources().getDimensionPixelOffset(
                R.dimen.feedskit_cs_64_dp);
    }

    /**
     * Slides the pulling frame up over REFRESH_REBOUND_DURATION with acceleration. At the end it
     * hides the frame and starts the count tip when tips are globally enabled, or reports 0 when
     * they are not. If the frame is missing, it reports 0 at once and shows no tip.
     */
    private void animTranslatePullingView(@NonNull final Action1<Integer> onAnimationFinishCallback,
            Action1<Boolean> hideTopCardAction, final int count,
            @NonNull final Action1<Boolean> onTipsHiddenAction) {
        if (this.mOnPullingFrameLayout == null) {
            onAnimationFinishCallback.call(0);
            return;
        }
        // Only the end callback acts. On Android, cancelling an animator also delivers
        // onAnimationEnd, so a cancelled slide still hides the frame and moves on.
        Animator.AnimatorListener animListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // hide the pulling header
                ViewUtils.setViewVisibility(mOnPullingFrameLayout, View.GONE);

                // show the result text
                if (InfoFlowSelfCfgCache.instance().isGlobalEnableFeedsRefreshTips()) {
                    // The personalized wording is chosen when the disable-personal-recommend
                    // preference is off.
                    showResultTipsAnim(!NewsFeedPreferenceManager.getInstance().getDisablePersonalRecommend(),
                            count, onAnimationFinishCallback, hideTopCardAction, onTipsHiddenAction);
                } else {
                    onAnimationFinishCallback.call(0);
                }
            }
        };

        // At a density of 3 this is 144 px, animated from 0 to -144, which moves the frame upward.
        int translateYDelta = DensityUtil.dp2px(REFRESH_LAYOUT_HEIGHT_DP);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mOnPullingFrameLayout, "translationY",
                0f, -translateYDelta);
        animator.setDuration(REFRESH_REBOUND_DURATION).addListener(animListener);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * Fades the tip out over RESULT_FADE_OUT_DURATION. If the text view is missing, it returns
     * without calling either callback.
     */
    private void hideResultTipsAnim(final Action1<Boolean> hideTopCardAction,
            @NonNull final Action1<Boolean> onTipsHiddenAction) {
        if (mResultTextView == null) {
            Logger.i(TAG, "not visible or null");
            return;
        }

        // Captured when the fade starts, so an intervening stop makes this fade's completion a
        // no-op.
        final int generation = mResultTipsGeneration;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mResultTextView, "alpha", 1f, 0f);
        mResultTipsAnimator = animator;
        animator.setDuration(RESULT_FADE_OUT_DURATION);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            // Both cancel and end route here, so a cancelled fade can run this twice.
            // stopPersonalizedTipsAnimation increments the generation before cancelling, so both
            // runs return early.
            private void onEnd() {
                if (generation != mResultTipsGeneration) {
                    return;
                }
                ViewUtils.setViewVisibility(mResultLinearLayout, View.GONE);
                ViewUtils.setViewVisibility(mResultTextView, View.GONE);
                if (hideTopCardAction != null) {
                    // isPullToRefreshByHand is read when the fade ends, not when it started.
                    hideTopCardAction.call(isPullToRefreshByHand);
                }
                // Runs after the tip views are gone, so listeners see the final visibility.
                onTipsHiddenAction.call(Boolean.TRUE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onEnd();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd();
            }
        });
        animator.start();
    }

    /**
     * True when the app's night mode flag is set or the system is in dark mode. In that case
     * outside tip colors are ignored.
     */
    private boolean isDarkStyle() {
        return mIsNightMode || DarkModeManager.isSystemDarkMode();
    }

    // Whether the translationY has to be offset by the header height change.
    private boolean needAdaptTranslationY(float translationY) {
        // All three conditions must hold. Float.compare treats -0.0 as different from 0.0, so only
        // a positive zero qualifies.
        return RefreshState.REFRESH_FINISH == mState && Float.compare(translationY, 0.0F) == 0
                && this.isPullToRefreshByHand;
    }

    private void processPullDownToRefresh(@Nullable Object tag) {
        // Any non-null tag, or isNeedLoading being true, leaves the pull marked as not started by
        // hand.
        isPullToRefreshByHand = false;
        if (!isNeedLoading && tag == null) {
            isPullToRefreshByHand = true;
        }

        if (mOnPullingFrameLayout != null) {
            // Undoes the upward slide left by a previous successful refresh.
            mOnPullingFrameLayout.setVisibility(View.VISIBLE);
            mOnPullingFrameLayout.setTranslationY(0);
        }
    }

    /**
     * Restores the resource default background. It is used in dark style or when no outside color
     * is set.
     */
    private void resetResultTipBackgroundColor() {
        if (mResultTextView != null) {
            int color = ResourcesUtil.getColor(getContext(), R.color.feedskit_personalized_tips_backgroud);
            mResultTextView.setBackgroundColor(color);
        }
    }

    private void resetResultTipTextColor() {
        if (mResultTextView != null) {
            int color = ResourcesUtil.getColor(getContext(), R.color.emui_text_primary_inverse);
            mResultTextView.setTextColor(color);
        }
    }

    /**
     * Runs at setup and again on every configuration change, so the column type follows the device
     * check each time.
     */
    private void setColumnType() {
        if (mRefreshLayout == null) {
            return;
        }
        if (DeviceUtils.isFoldableDevice(getContext())) {
            mRefreshLayout.setColumnType(16);
        } else {
            mRefreshLayout.setColumnType(0);
        }
    }

    private void setResultTipBackgroundColorInternal(int color) {
        if (mResultTextView != null) {
            mResultTextView.setBackgroundColor(color);
        }
    }

    private void setResultTipTextColorInternal(int color) {
        if (mResultTextView != null) {
            mResultTextView.setTextColor(color);
        }
    }

    private void setupView() {
        mOnPullingFrameLayout = findViewById(R.id.news_refresh_header_refresh_fl);
        // The progress bar and the text view are looked up inside their own containers rather than
        // from this view.
        mRefreshProgressBar = ViewUtils.findViewById(mOnPullingFrameLayout,
                R.id.news_refresh_header_refresh_pb, HwProgressBar.class);

        mResultLinearLayout = findViewById(R.id.news_refresh_header_result_ll);
        mResultTextView = ViewUtils.findViewById(mResultLinearLayout, R.id.news_refresh_result_txt, HwTextView.class);
        // For example, with a 42 px body2 size and a font scale of 2.0: 42 / 2 = 21, then 1.45 ×
        // 21 = 30.45, so the text is set to 30 px.
        if (mResultTextView != null
                && MAX_NORMAL_SYSTEM_FONT_SCALE < FontUtil.getCurSystemFontScale()) {
            float dimensionPx = getResources().getDimension(R.dimen.emui_text_size_body2);
            // Limit the displayed text size to the one of the maximum normal font scale
            int exactlyDimension = (int) (dimensionPx / FontUtil.getCurSystemFontScale());
            float readjustDimension = MAX_NORMAL_SYSTEM_FONT_SCALE * exactlyDimension;
            mResultTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) readjustDimension);
        }

        mRefreshLayout = findViewById(R.id.refresh_head_layout);
        setColumnType();
    }

    /**
     * Checks its input, stops a tip that is still visible, sets the plural text, background and
     * visibility, and then fades the tip in.
     */
    private void showResultTipsAnim(final boolean isPersonalized, final int count,
            @NonNull final Action1<Integer> onAnimationFinishCallback, final Action1<Boolean> hideTopCardAction,
            @NonNull final Action1<Boolean> onTipsHiddenAction) {
        if (mResultTextView == null) {
            Logger.i(TAG, "view is null");
            onAnimationFinishCallback.call(0);
            return;
        }

        // A zero or negative count shows no tip and reports 0.
        if (count <= 0) {
            Logger.i(TAG, "count is not valid, count = " + count);
            onAnimationFinishCallback.call(0);
            return;
        }

        if (mResultTextView.getVisibility() == View.VISIBLE) {
            // Increments the generation so the older tip's pending hide and animator callbacks do
            // nothing.
            stopPersonalizedTipsAnimation();
        }

        // Captured after any stop, so this tip holds the new generation.
        final int generation = mResultTipsGeneration;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mResultTextView, "alpha", 0f, 1f);
        mResultTipsAnimator = animator;
        animator.setDuration(RESULT_FADEIN_DURATION);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            private void onEnd() {
                // The hide is posted RESULT_STAY_DURATION after the fade-in and runs only if no
                // newer tip or stop came in between.
                ThreadUtils.postOnUiThreadDelayed(() -> {
                    if (generation == mResultTipsGeneration) {
                        hideResultTipsAnim(hideTopCardAction, onTipsHiddenAction);
                    }
                }, RESULT_STAY_DURATION);
                // RESULT_STAY_DURATION is how long the result stays visible.
                // RESULT_FADE_OUT_DURATION is how long the result takes to fade out.
                onAnimationFinishCallback.call(RESULT_STAY_DURATION + RESULT_FADE_OUT_DURATION);
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onEnd();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd();
            }
        });

        final boolean isNightMode = NightModeManager.isNightMode();
        if (isPersonalized) {
            // count is passed both as the plural quantity and as the format argument.
            mResultTextView.setText(ResUtils.getQuantityString(mContext,
                    R.plurals.feedskit_personalized_recommend_content_tips, count, count));
        } else {
            mResultTextView.setText(ResUtils.getQuantityString(mContext,
                    R.plurals.feedskit_update_content_tips, count, count));
        }

        // The background follows NightModeManager here, independent of any color set through
        // setResultTipBackgroundColor.
        int backgroundTipColor = ResourcesUtil.getColor(
                mContext, isNightMode
                        ? R.color.feedskit_personalized_tips_backgroud_night
                        : R.color.feedskit_personalized_tips_backgroud);
        mResultTextView.setBackgroundColor(backgroundTipColor);
        ViewUtils.setViewVisibility(mResultLinearLayout, View.VISIBLE);
        ViewUtils.setViewVisibility(mResultTextView, View.VISIBLE);
        animator.start();
    }

    /**
     * Acts only while the text is visible. It does not change visibility itself; it only
     * invalidates pending callbacks and cancels the running fade.
     */
    private void stopPersonalizedTipsAnimation() {
        if (mResultTextView != null && mResultTextView.getVisibility() == View.VISIBLE) {
            mResultTextView.clearAnimation();
            mResultTipsGeneration++;
            if (mResultTipsAnimator != null) {
                mResultTipsAnimator.cancel();
                mResultTipsAnimator = null;
            }
        }
    }

    /**
     * Gets city banner on finish refresh.
     *
     */
    public boolean getCityBannerOnFinishRefresh() {
        return mNeedShowCityHintBanner;
    }

    /**
     * Gets height max pull.
     *
     */
    public int getHeightMaxPull() {
        return this.heightMaxPull;
    }

    /**
     * Gets height normal.
     *
     */
    public int getHeightNormal() {
        return this.heightNormal;
    }

    /**
     * Gets height start show head.
     *
     */
    public int getHeightStartShowHead() {
        return this.heightStartShowHead;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.SCALE;
    }

    /**
     * Hide result hint.
     */
    public void hideResultHint() {
        // Hides only the container. The text view and the generation are untouched, so a pending
        // hide still runs and calls its actions.
        if (null == mResultLinearLayout) {
            return;
        }
        mResultLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Is first loading boolean.
     *
     */
    public boolean isFirstLoading() {
        return this.isFirstLoading;
    }

    /**
     * Is need loading boolean.
     *
     */
    public boolean isNeedLoading() {
        return this.isNeedLoading;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Is result show boolean.
     *
     */
    public boolean isResultShow() {
        return mResultLinearLayout != null && mResultLinearLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the column type for the new configuration.
        setColumnType();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        Logger.d(TAG, "onFinish");
        // Runs the slide-up once per listener and then drops it.
        if (scrollListener != null) {
            scrollListener.slideUpAnimation();
            scrollListener = null;
        }
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    /**
     * On night mode change.
     *
     */
    public void onNightModeChange(boolean isNightMode) {
        // Stored before recoloring, because updateRefreshTipsColor reads it through isDarkStyle.
        mIsNightMode = isNightMode;
        updateRefreshProgressBarColor(isNightMode);
        updateRefreshTipsColor(isNightMode);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        Logger.i(TAG, "onPulling doing");
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        Logger.d(TAG, "onReleased");
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        Logger.d(TAG, "onReleasing");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Record the header height change after the refresh finished, used in setTranslationY.
        if (RefreshState.REFRESH_FINISH == mState) {
            mDiffFromHeaderHeight = h - oldh;
            Logger.d(TAG, "onSizeChanged " + mDiffFromHeaderHeight);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        Logger.d(TAG, "onStartAnimator");
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState,
                               RefreshState newState, @Nullable Object tag) {
        // Stored before dispatching, so setTranslationY calls triggered by the change see the new
        // state.
        mState = newState;
        switch (newState) {
            case PULL_DOWN_TO_REFRESH:
                processPullDownToRefresh(tag);
                break;
            case NONE:
                if (mOnResultFinishListener != null) {
                    mOnResultFinishListener.onResultFinish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets city banner on finish refresh.
     *
     */
    public void setCityBannerOnFinishRefresh(boolean cityBannerOnFinishRefresh) {
        mNeedShowCityHintBanner = cityBannerOnFinishRefresh;
    }

    /**
     * Set enable gray scenario
     */
    public void setEnableGrayScenario(int scenario) {
        // Does nothing until the result layout has been found.
        Optional.ofNullable(mResultLinearLayout).ifPresent(layout -> layout.setScenario(scenario));
    }

    /**
     * Sets need loading.
     *
     */
    public void setNeedLoading(boolean needLoading) {
        this.isNeedLoading = needLoading;
    }

    /**
     * Sets on result finish listener.
     *
     */
    public void setOnResultFinishListener(OnResultFinishListener onResultFinishListener) {
        this.mOnResultFinishListener = onResultFinishListener;
    }

    /**
     * Sets recycler view.
     *
     */
    public void setRecyclerView(@Nullable NewsRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * Set result hint content.
     *
     */
    public void setResultHintContent(NewsAdapter.RefreshResultState result,
            final int count, final boolean needStopExecution,
            @NonNull final Action1<Integer> onAnimationFinishCallback,
            @NonNull final Action1<Integer> scrollRefreshLayoutAction,
            @NonNull final Action1<Boolean> hideTopCardAction,
            @NonNull final Action1<Boolean> onTipsHiddenAction) {
        Logger.i(TAG, "setResultHintContent " + result + ":" + count + ":" + needStopExecution);
        switch (result) {
            case SUCCESS:
                // The same pixel value as heightNormal.
                scrollRefreshLayoutAction.call(DensityUtil.dp2px(HEIGHT_DP_NORMAL));
                animTranslatePullingView(onAnimationFinishCallback, hideTopCardAction, count, onTipsHiddenAction);
                break;
            case NETWORK_DISCONNECTED_ERROR:
            case LOADING_ERROR:
                if (needStopExecution) {
                    onAnimationFinishCallback.call(0);
                    return;
                }
                break;
            case NO_DATA_SUCCESS:
                if (needStopExecution) {
                    onAnimationFinishCallback.call(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * update refresh tips background color.
     *
     * @param color the color
     */
    public void setResultTipBackgroundColor(@ColorInt int color) {
        // Stored first, so a later mode change can apply it even when it is not applied now.
        mRefreshResultTipBackgroundColorOut = color;
        if (isDarkStyle() || color == INVALID_COLOR) {
            resetResultTipBackgroundColor();
            return;
        }

        setResultTipBackgroundColorInternal(color);
    }

    /**
     * update refresh tips color.
     *
     * @param color the color
     */
    public void setResultTipTextColor(@ColorInt int color) {
        // Stored first, for the same reason as the background color.
        mRefreshResultTipTextColorOut = color;
        if (isDarkStyle() || color == INVALID_COLOR) {
            resetResultTipTextColor();
            return;
        }

        setResultTipTextColorInternal(color);
    }

    @Override
    public void setPrimaryColors(@ColorInt int ... colors) {
    }

    /**
     * The type On result finish listener.
     *
     */
    public interface OnResultFinishListener {
        /**
         * On result finish.
         *
         */
        void onResultFinish();
    }

    /**
     * To set the list view scroll listener
     */
    public interface ListLayoutScroll {
        /**
         * Called when the refresh finishes, to slide the list up.
         */
        void slideUpAnimation();
    }

    /**
     * To set the list view scroll listener
     *
     * @param listener ListLayoutScroll
     */
    public void setScrollListener(ListLayoutScroll listener) {
        this.scrollListener = listener;
    }

    /**
     * The finish offset is applied first, then halving. For example, in REFRESH_FINISH, started by
     * hand, with a recorded change of 40: an input of 0 becomes -40 and is not halved. While in
     * PULL_DOWN_TO_REFRESH with the frame visible, 120 becomes 60.
     */
    @Override
    public void setTranslationY(float translationY) {
        if (needAdaptTranslationY(translationY)) {
            translationY -= this.mDiffFromHeaderHeight;
            Logger.d(TAG, "mDiffFromHeaderHeight " + mDiffFromHeaderHeight + " offsetY:" + translationY);
        }
        // While pulling, this view only moves half of the given distance.
        boolean isLoading = mState == RefreshState.PULL_DOWN_TO_REFRESH
                || mState == RefreshState.RELEASE_TO_REFRESH
                || mState == RefreshState.REFRESH_RELEASED;
        // Halving applies only in the three pulling and release states and only while the pulling
        // frame is visible.
        if (isLoading && mOnPullingFrameLayout != null && mOnPullingFrameLayout.getVisibility() == View.VISIBLE) {
            translationY /= 2;
        }
        super.setTranslationY(translationY);
    }

    /**
     * The loading color will change if night mode be changed.
     *
     * @param isNightMode if it be night mode.
     */
    public void updateRefreshProgressBarColor(boolean isNightMode) {
        // Uses the night color only when night mode is on and the system is not in dark mode. Only
        // a HwGravitationalLoadingDrawable is recolored; any other drawable is left unchanged.
        if (mRefreshProgressBar == null) {
            return;
        }
        // if night mode && not dark mode , set it as night color
        boolean isNightColor = isNightMode && !DarkModeManager.isSystemDarkMode();
        int progressbarColor = ResourcesUtil.getColor(mContext,
                isNightColor
                        ? R.color.hwprogressbar_indeterminate_color_dark
                        : R.color.hwprogressbar_indeterminate_color);
        Drawable progressDrawable = mRefreshProgressBar.getIndeterminateDrawable();
        if (progressDrawable instanceof HwGravitationalLoadingDrawable) {
            ((HwGravitationalLoadingDrawable) progressDrawable).setColor(progressbarColor);
        }
    }

    /**
     * update refresh tips color after different mode be changed.
     *
     * @param isNightMode the is night mode
     */
    public void updateRefreshTipsColor(boolean isNightMode) {
        // The argument is only logged. The decisions use isDarkStyle, which reads mIsNightMode.
        Logger.i(TAG, "updateRefreshTipsColor, nightMode:" + isNightMode
            + ",mRefreshResultTipTextColorOut:" + mRefreshResultTipTextColorOut
            + ",mRefreshResultTipBackgroundColorOut:" + mRefreshResultTipBackgroundColorOut);
        boolean isDarkStyle = isDarkStyle();
        if (isDarkStyle || mRefreshResultTipTextColorOut == INVALID_COLOR) {
            resetResultTipTextColor();
        } else {
            setResultTipTextColorInternal(mRefreshResultTipTextColorOut);
        }
        if (isDarkStyle || mRefreshResultTipBackgroundColorOut == INVALID_COLOR) {
            resetResultTipBackgroundColor();
        } else {
            setResultTipBackgroundColorInternal(mRefreshResultTipBackgroundColorOut);
        }
    }

    /**
     * Inflates the layout attached to this view so setupView can find the children, then applies
     * the stored night mode preference. At that point both outside colors are still INVALID_COLOR,
     * so the resource defaults are used.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.feedskit_news_refresh_head_view, this, true);
        setupView();
        onNightModeChange(NewsFeedPreferenceManager.getInstance().isNightModeOpen());
    }
}
