package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.expose.ViewExpose;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.api.NewsFeedFullCoverStateProvider;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.display.DisplayModeObserver;
import com.huawei.feedskit.feedlist.widget.NewsCardVerticalLayoutAdapter;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.melnerel.GrayedScenario;
import com.huawei.feedskit.melnerel.InfoFlowViewUtils;
import com.huawei.feedskit.melnerel.MelneRelConfig;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.tinyservicehub.TinyServiceHub;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Base class of different types of Info Flow Views.
 *
 * <p>The expose operation is included in this class.
 */
public abstract class InfoFlowBaseView extends EnableGrayedFrameLayout
        implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener,
        Dispatcher.Handler,
        View.OnClickListener,
        NewsCardVerticalLayoutAdapter,
        ViewExpose {
    /**
     * The constant for the maximum display ratio of the info flow view.
     */
    public static final int MAX_SHOW_RATIO = 100;
    private static final String TAG = "InfoFlowBaseView";
    protected final List<VisibleListener> visibleListeners;
    /**
     * The {@link InfoFlowAdapterDelegate} adapter which bound to the Holder's View.
     */
    @Nullable
    protected InfoFlowAdapterDelegate mAdapter;
    // to identify card view position
    protected int mPosition;
    // to identify row view in card row view, default is 0, the first.
    protected int mInnerPosition;
    /**
     * The timestamp for the starting of the expose event.
     */
    private long mStartTimeMillis = 0;
    private final ExposeController exposeController;
    private final DisplayModeObserver displayModeObserver;
    /**
     * The state flag for the expose operation.
     */
    private boolean mIsExposing = false;
    private boolean mExposeInfoFlowStarted = false;
    /**
     * Flag for checking if show the expose or not.
     */
    private boolean hasShown = false;
    /**
     * The percent from the last calculation.
     */
    private int lastCalculatePercent = -1;
    private long mAcHeadStartTimeMillis = 0;
    private boolean mIsAcHeadExposing = false;
    private Rect rect = new Rect();

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public InfoFlowBaseView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Constructor.
     *
     * @param context The context.
     * @param attrs   The {@link AttributeSet} to set for the view.
     */
    public InfoFlowBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor.
     *
     * @param context      The context.
     * @param attrs        The {@link AttributeSet} to set for the view.
     * @param defStyleAttr The style resource ID.
     */
    public InfoFlowBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created once and kept in a field, so the instance published while the feed is fully
        // covered is the same one withdrawn later. When triggered, it retries the expose with the
        // percent measured at that moment.
        exposeController = () -> onBeginExpose(calculatePercent());
        // Bound through a method reference so subclasses overriding onNighModeChange receive mode
        // changes. It is kept in a field so the same object is passed to add and remove.
        displayModeObserver = InfoFlowBaseView.this::onNighModeChange;
        visibleListeners = new ArrayList<>();
        // ignore repeated clicks
        setOnClickListener(new OnNoRepeatClickListener(500) {
            @Override
            public void onNoRepeatClick(View view) {
                // Subclasses handle clicks by overriding onClick. It is reached only through this
                // wrapper, which applies the 500 ms repeat guard.
                InfoFlowBaseView.this.onClick(view);
            }
        });
    }

    @Override
    public void adjustForNeighbour(@Nullable InfoFlowBaseView previous, @Nullable InfoFlowBaseView next) {
        // do-nothing, default
    }

    protected int getColumnType() {
        return 15;
    }

    /**
     * Check if the current info flow view is at the top.
     *
     * @return True - if the view is at the top; False - if the view isn't at the top.
     */
    public abstract boolean isTop();

    public boolean showDivideLine(@NonNull InfoFlowBaseView otherView) {
        return false;
    }

    /**
     * Expose the infoflow after it has been shown long enough.
     *
     * @param duration The duration of the expose.
     */
    protected abstract void exposeInfoFlow(long duration);

    /**
     * Expose the infoflow to record.
     *
     * @param infoFlow The {@link InfoFlowRecord} to add records of the given infoflow.
     */
    protected abstract void exposeInfoFlow(@NonNull InfoFlowRecord infoFlow);

    /**
     * Expose advertising.
     *
     * @param beginOrEnd True - if the event is beginning an expose; False - if the event is ending an expose.
     * @param duration   Made exposure duration as soon as possible. If == 0, used in end expose.
     */
    protected abstract void exposeAdv(boolean beginOrEnd, long duration);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            // Removed again in onDetachedFromWindow. This view is the listener, so attach and
            // detach must stay paired.
            viewTreeObserver.addOnGlobalLayoutListener(this);
            viewTreeObserver.addOnScrollChangedListener(this);
        }
        DisplayModeManager.getInstance().addDisplayModeListener(displayModeObserver);
        // Every id registered here must also be unregistered in onDetachedFromWindow. Otherwise
        // the dispatcher keeps sending events to a detached view.
        NewsDispatcher.instance().register(3004, this);
        NewsDispatcher.instance().register(3005, this);
        NewsDispatcher.instance().register(3006, this);
        NewsDispatcher.instance().register(3007, this);
        NewsDispatcher.instance().register(3380, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
                viewTreeObserver.removeOnScrollChangedListener(this);
            }
            DisplayModeManager.getInstance().removeDisplayModeListener(displayModeObserver);
            NewsDispatcher.instance().unregister(3004, this);
            NewsDispatcher.instance().unregister(3005, this);
            NewsDispatcher.instance().unregister(3006, this);
            NewsDispatcher.instance().unregister(3007, this);
            NewsDispatcher.instance().unregister(3380, this);
            // Views tagged with feedskit_no_expose skip the final end-expose on detach. The AC
            // head expose below is still ended.
            if (isExposeView()) {
                onEndExpose(true, calculatePercent());
            }
            onEndAcTopicHeadExpose(true);
        } finally {
            // In finally so the hub never keeps a published controller for a detached view, even
            // if unregistering or ending the expose throws.
            ExposeController.withdraw(exposeController);
        }
    }

    private boolean isExposeView() {
        Object tag = getTag(R.id.feedskit_no_expose);
        if (tag != null) {
            Logger.i(TAG, "isExposeView false");
            return false;
        }
        return true;
    }

    @Override
    public void handleEvent(int eventId, Object object) {
        switch (eventId) {
            case 3380:
                // Unlike the other events, this one is posted to the UI thread, so the expose
                // starts there whichever thread delivers it.
                ThreadUtils.runOnUiThread(() -> onBeginExpose(calculatePercent()));
                break;
            case 3004:
                break;
            case 3006:
                onBeginExpose(calculatePercent());
                onBeginAcTopicHeadExpose();
                break;
            case 3005:
            // Both events end the exposure unconditionally, ignoring the current percent.
            case 3007:
                onEndExpose(true, calculatePercent());
                onEndAcTopicHeadExpose(true);
                break;
            default:
                Logger.e(TAG, "unknown event");
                break;
        }
    }

    /**
     * Notify the Infoflow view to make operations with the "onExposed" events.
     *
     * @param duration The duration between starting the expose and finishing the expose.
     */
    @Override
    public void onExposed(long duration) {
        exposeInfoFlow(duration);
    }

    @Override
    public void onGlobalLayout() {
        // do-nothing, default
    }

    public interface VisibleListener {
        /**
         * Callback when page become visible or invisible.
         *
         * @param activity The first value passed by the caller.
         * @param tabName  The second value passed by the caller.
         */
        @UiThread
        void onVisible(String activity, String tabName);
    }

    public final void addVisibleListener(@NonNull VisibleListener listener) {
        visibleListeners.add(listener);
    }

    public final void removeVisibleListener(@NonNull VisibleListener listener) {
        visibleListeners.remove(listener);
    }

    protected void onVisible() {
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        final int percent = calculatePercent();
        if (visibility == View.VISIBLE) {
            // Pending ad reports are retried each time the view becomes visible, before the new
            // exposure begins.
            AdMonitor.retryReport();
            onBeginExpose(percent);
            onBeginAcTopicHeadExpose();
        } else {
            // Any visibility other than VISIBLE ends both exposures with bypass, whatever percent
            // is showing.
            onEndExpose(true, percent);
            onEndAcTopicHeadExpose(true);
        }
    }

    public int calculatePercent() {
        return UiUtils.calculatePercent(this);
    }

    /**
     * Start the Expose when updating the visibility of the view.
     *
     * @param percent The percentage.
     */
    @Override
    public void onBeginExpose(int percent) {
        // Runs on every begin call, even when the feed is covered, an exposure is already running,
        // or the view is not shown.
        onVisible();
        // While the feed is fully covered, no exposure starts and mIsExposing stays false. The
        // controller is published so exposeFromFullCovered can retry once the cover is gone.
        if (NewsFeedFullCoverStateProvider.find().map(NewsFeedFullCoverStateProvider::isFullCovered).orElse(false)) {
            Logger.i(TAG, "Current view is full covered. Delay expose.");
            ExposeController.publish(exposeController);
            return;
        }
        // A repeated begin call during an active exposure only calls exposeInfoFlowStart, once per
        // exposure, with the original start time. The flag is reset below whenever no exposure is
        // running.
        boolean isExposing = mIsExposing;
        if (isExposing) {
            if (!mExposeInfoFlowStarted) {
                exposeInfoFlowStart(mStartTimeMillis);
            }
            mExposeInfoFlowStarted = true;
            return;
        }
        mExposeInfoFlowStarted = false;
        // isShown() also requires every ancestor to be visible, so a hidden parent blocks the
        // exposure even when the percent is positive.
        if (!isShown()) {
            return;
        }
        // The show-start event is recorded at most once until onEndExpose clears hasShown. If
        // recordShowStartEvent returns false, it is tried again on the next call.
        if (!hasShown && percent > 0) {
            hasShown = recordShowStartEvent();
        }
        // A full 100 always starts the exposure. Otherwise the percent must be strictly above the
        // minimum. For example, with a minimum of 50, a percent of 50 does not start it and 51
        // does.
        if (percent == MAX_SHOW_RATIO || percent > getMinEffectiveShowRatio()) {
            mStartTimeMillis = System.currentTimeMillis();
            mIsExposing = true;
            exposeAdv(true, getMinEffectiveShowTime());
        }
    }

    /**
     * Record the start of the showing info flow view.
     *
     * @return True - if the recording starts.
     */
    protected abstract boolean recordShowStartEvent();

    /**
     * Set the beginning expose operation.
     */
    protected abstract void exposeInfoFlowStart(long startTimeMillis);

    /**
     * Start the AC head view expose when the percent of the row view reaches the top of the top bar.
     */
    public void onBeginAcTopicHeadExpose() {
        if (mIsAcHeadExposing) {
            return;
        }
        if (!isTopicHeadShow()) {
            return;
        }
        // Same start rule as the card: exactly 100, or strictly above the minimum effective ratio.
        if (calTopicHeadPercent() == MAX_SHOW_RATIO || calTopicHeadPercent() > getMinEffectiveShowRatio()) {
            mAcHeadStartTimeMillis = System.currentTimeMillis();
            mIsAcHeadExposing = true;
        }
    }

    /**
     * Stop the expose operation.
     *
     * @param bypassCheck True - ignore the min display ratio and end the expose; False otherwise.
     * @param percent     The percent to finish expose.
     */
    @Override
    public void onEndExpose(boolean bypassCheck, int percent) {
        // Parsed as bypassCheck || (percent == 0 && lastCalculatePercent != 0). Because
        // lastCalculatePercent starts at -1, the first 0 counts as a transition. A later show then
        // records a new start event.
        if (bypassCheck || percent == 0 && lastCalculatePercent != 0) {
            hasShown = false;
        }
        lastCalculatePercent = percent;
        if (!mIsExposing) {
            return;
        }
        // Without bypass, the exposure keeps running while the percent stays at or above
        // getMinDisplayRatio(). This is a different threshold from the one used to start it.
        boolean stopExposing = !bypassCheck && percent >= getMinDisplayRatio();
        if (stopExposing) {
            return;
        }
        exposeAdv(false, 0);
        long endTimeMillis = System.currentTimeMillis();
        long duration = endTimeMillis - mStartTimeMillis;
        // The ad end is always sent, but the info flow is reported only above the minimum show
        // time. For example, a start at 10000 and an end at 10400 gives 400 ms, which is reported
        // only if the minimum is below 400.
        if (duration > getMinEffectiveShowTime()) {
            exposeInfoFlow(duration);
        }
        mIsExposing = false;
        // Drops any delayed expose still pending from a fully covered state.
        ExposeController.withdraw(exposeController);
    }

    /**
     * Stop the AC head view exposing when the percent of the row view reaching the top of the top bar.
     */
    public void onEndAcTopicHeadExpose(boolean bypassCheck) {
        if (!mIsAcHeadExposing) {
            return;
        }
        boolean stopExposing = !bypassCheck && calTopicHeadPercent() >= getMinDisplayRatio();
        if (stopExposing) {
            return;
        }
        // The AC head is reported only when shown longer than the minimum time. The flag is
        // cleared either way, so the next begin call starts a new timing.
        if (System.currentTimeMillis() - mAcHeadStartTimeMillis > getMinEffectiveShowTime()) {
            exposeAcButton();
        }
        mIsAcHeadExposing = false;
    }

    protected abstract void exposeAcButton();

    @Override
    public void onScrollChanged() {
        // Begin runs first so a view scrolling into range can start exposing. End then runs
        // without bypass and stops the exposure only if the same percent has dropped below the
        // display ratio.
        int percent = calculatePercent();
        onBeginExpose(percent);
        onEndExpose(false, percent);
        onBeginAcTopicHeadExpose();
        onEndAcTopicHeadExpose(false);
    }

    /**
     * Called when the night mode changes.
     *
     * @param nightMode Whether night mode is on.
     */
    protected void onNighModeChange(boolean nightMode) {
        Logger.i(TAG, "onNighModeChange : " + nightMode);
    }

    /**
     * Checks whether the TopicHead is shown.
     *
     * @return True - if the TopicHead is shown; False - if the TopicHead isn't shown.
     */
    protected abstract boolean isTopicHeadShow();

    /**
     * Checks whether the followed head view is shown.
     *
     * @return True - if the followed head view is shown; False otherwise.
     */
    protected abstract boolean isFollowHeadViewShow();

    /**
     * Calculates the result of the percentage or length of the ac head container.
     *
     * @return The percentage or length of the ac head container.
     */
    protected abstract int calTopicHeadPercent();

    protected void setCardScenario(int pvId, int themeId) {
        int scenario = MelneRelConfig.getInstance().getScenario();
        int dayInt = MelneRelConfig.getInstance().getRefreshNumber();
        setScenario(InfoFlowViewUtils.getGrayedScenario(
                new GrayedScenario(pvId, themeId, scenario, dayInt, getPosition())));
    }

    public int getPosition() {
        return mPosition;
    }

    @Nullable
    public InfoFlowAdapterDelegate getNewsAdapter() {
        return mAdapter;
    }

    /**
     * The controller to expose the view once it is no longer full covered.
     */
    public interface ExposeController {

        /**
         * To find the publisher of the expose.
         *
         * @return The stream of the expose publisher.
         */
        static Stream<ExposeController> find() {
            return TinyServiceHub.client().findGroup(ExposeController.class);
        }

        /**
         * Announces the publish action of the expose service.
         *
         * @param controller The service controller.
         */
        static void publish(@NonNull ExposeController controller) {
            TinyServiceHub.publisher().publishGroup(ExposeController.class, controller);
        }

        /**
         * Send signal to withdraw the publish action of the expose service.
         *
         * @param controller The service controller.
         */
        static void withdraw(@NonNull ExposeController controller) {
            TinyServiceHub.publisher().withdrawGroup(ExposeController.class, controller);
        }

        /**
         * The callback for starting the expose from the full-covered status.
         */
        void exposeFromFullCovered();
    }
}
