/*
 * Hosts a looping HwViewPager of carousel cards with a line indicator, a water-mark image and top
 * tag views, and drives automatic page turning. Auto-turning is gated by interaction mode,
 * accessibility, cover state, channel match and visibility. While it runs, the indicator
 * auto-plays for each card's configured show time and CarouselAnimProxy animates the adapter's
 * primary item view. onFinishInflate looks up the child views; onAttachedToWindow registers
 * dispatcher handlers and the accessibility observer and tries to start turning;
 * onDetachedFromWindow undoes that. setAdapter and init bind data, listeners and the indicator,
 * after which the inner PageChangeCallback reacts to drags and settles and swaps the tag or logo
 * for the selected record.
 */
package com.huawei.feedskit.feedlist.view.carousel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION_CODES;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.UiThread;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.feedskit.MultiWindowManager;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.InterceptTouchEvent;
import com.huawei.feedskit.cover.NewsFeedCoverStateProvider;
import com.huawei.feedskit.data.feedstyleconfig.CarouselCardConfigManager;
import com.huawei.feedskit.data.feedstyleconfig.carousel.CarouselCardShowSecondStrategy;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.InfoFlowCarouselCardHelper;
import com.huawei.feedskit.feedlist.imageloader.NewsFeedImageLoaderFacade;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.CarouselCardTopTagContainer;
import com.huawei.feedskit.feedlist.view.ChannelBehaviourRecorder;
import com.huawei.feedskit.feedlist.view.carousel.adapter.CarouselPagerAdapter;
import com.huawei.feedskit.feedlist.view.carousel.tile.TileCarouselPagerAdapter;
import com.huawei.feedskit.feedlist.view.infoflow.CarouselItemView;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowView;
import com.huawei.feedskit.feedlist.widget.LineIndicator;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.viewmodel.delegate.CarouselCardDelegate;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ParseUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;
import com.huawei.uikit.phone.hwviewpager.widget.HwViewPager;

import java.util.List;
import java.util.Optional;

/**
 * Several members are protected or default no-ops (needIntercept, getPageSize, getRealPosition,
 * the tile and expand setAdapter overloads, initView) that subclasses can override.
 */
public class CarouselViewPager extends FrameLayout {
    private static final String TAG = "CarouselViewPager";

    /**
     * Seeded from AccessibilityUtil in the constructor and updated by the accessibility observer;
     * while true, startAutoTurning refuses to turn and setCurrentFootAlpha does nothing.
     */
    private boolean isAccessibilityEnabled;

    /**
     * startAutoTurning only turns when this is non-empty and matches the recorded current channel,
     * or when no current channel is recorded, so the empty default blocks turning.
     */
    protected String channelId = "";

    /**
     * Found in initView; stays null before inflation finishes or if the layout has no such id,
     * which is why every use checks it.
     */
    @Nullable
    private CustomHwViewPager viewPager;

    @Nullable
    private LineIndicator lineIndicator;

    @Nullable
    private ImageView waterMaskImage;

    /**
     * Permission to auto-turn. startAutoTurning sets it once its mode, accessibility and cover
     * checks pass, and stopAutoTurning clears it; stopAutoTurning and resumeAutoTuring return
     * early while it is false.
     */
    private boolean canAutoTurning = false;

    /**
     * True while the indicator auto-plays; startAnimation is a no-op unless it is set, and pause
     * and resume check it so they don't repeat their work.
     */
    private boolean isTurning = false;
    /**
     * Makes setSupportLoop(true) run only on the first init call.
     */
    private boolean isInit;
    /**
     * Stored by init and passed to CarouselAnimProxy.startAnimation.
     */
    private boolean showProgress;
    /**
     * Set when startAutoTurning actually starts turning and cleared when a finger drag selects a
     * new page; read through isAutoPlay.
     */
    private boolean autoPlay;

    /**
     * Chooses the indicator's horizontal margins in initLineIndicatorHorMargin and is passed along
     * when top tags are bound.
     */
    private int cardType;
    /**
     * Written in onPageSelected; used as the animation position and, with itemCount, to detect the
     * first and last page in dispatchTouchEvent.
     */
    private int currentPosition = 0;
    /**
     * Adapter count taken in setAdapter and lowered by one in removeCarouselCardByPosition;
     * position itemCount - 1 counts as the last page for touch handling.
     */
    private int itemCount;

    /**
     * Tag style faded in last; null after setTagViewGone, so the next startTagAnim treats any
     * style as a change.
     */
    @Nullable
    private CarouselType currentCarouselType = null;

    /**
     * Last touch coordinates, compared with each MOVE to classify it as horizontal or vertical.
     */
    private int lastX;
    private int lastY;
    /**
     * When zero or less, startAutoTurning keeps feet opaque and does not turn, and
     * setCurrentFootAlpha does nothing.
     */
    private long autoTurningTime;

    /**
     * Pixel size from a dimension resource, passed to the animation proxy as the foot scroll
     * distance.
     */
    private final int footScrollDistance = ResUtils.getDimensionPixelSize(getContext(),
            R.dimen.feedskit_cs_16_dp);

    @Nullable
    private CarouselPagerAdapter adapter;

    @Nullable
    private Dispatcher.Handler activityStateChangeHandler;

    @Nullable
    private Dispatcher.Handler carouselRecordLikeChangeHandler;
    private final CarouselAnimProxy carouselAnimProxy = new CarouselAnimProxy();

    /**
     * Logo URL shown by the previous startTagAnim; when the same URL comes again the image reloads
     * but no fade runs.
     */
    @Nullable
    private String mCurrentLogoUrl = null;

    /**
     * Cubic Bezier with control points (0.2, 0) and (0.2, 1): a quick start and a long ease-out
     * for automatic page settles.
     */
    private final Interpolator frictionCurveInterpolator = PathInterpolatorCompat.create(0.2f, 0.0f, 0.2f, 1.0f);
    /**
     * Installed on the pager by enableScroller for automatic turns.
     */
    private final FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), frictionCurveInterpolator);

    /**
     * Receives each selected page's record through onPageChanged.
     */
    @Nullable
    private CarouselViewPagerHelper.PageChangeListener pageChangeListener;

    /**
     * Gets every scroll-state change forwarded from PageChangeCallback.
     */
    @Nullable
    private CarouselCardDelegate.ViewPageChangeListener viewPageChangeListener;

    /**
     * Both listeners are rebuilt in init after the old ones are removed, so repeated init calls
     * don't stack them.
     */
    @Nullable
    private PageChangeCallback pageChangeCallback;

    @Nullable
    private AdapterChangeListener adapterChangeListener;

    /**
     * Created in initView over this view; gives access to the normal, ad and ad-and-description
     * tag views.
     */
    @Nullable
    private CarouselCardTopTagContainer carouselCardTopTagContainer;
    /**
     * Record whose tags updateMaskTag last bound; compared by identity to skip rebinding, and its
     * section type decides whether being covered blocks auto-turning.
     */
    @Nullable
    private InfoFlowRecord maskInfoFlowRecord;

    /**
     * Null when the context has no Activity; the observer methods then log and skip.
     */
    @Nullable
    private AccessibilityViewModel accessibilityViewModel;

    /**
     * The shorter constructors pass null attributes and zero style values down to the
     * four-argument one.
     */
    public CarouselViewPager(@NonNull Context context) {
        this(context, null);
    }

    public CarouselViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselViewPager(@NonNull Context context,
                             @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * FrameLayout's four-argument constructor exists from API 21, hence the annotation; every
     * other constructor chains into this one.
     */
    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public CarouselViewPager(@NonNull Context context,
                             @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Read before the Activity lookup so the flag is set even when that lookup fails.
        isAccessibilityEnabled = AccessibilityUtil.isAccessibilityEnabled(getContext());
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            Logger.w(TAG, "failed to get activity from context");
            return;
        }
        accessibilityViewModel = new AccessibilityViewModel(activity.getApplication());
    }

    /**
     * Observes accessibility changes with the host activity as lifecycle owner: turning on
     * accessibility pauses turning, turning it off tries to start it. Skipped when the view model
     * is null or the activity isn't a LifecycleOwner; added on every attach and removed on detach.
     */
    private void addAccessibilityStatusObserver() {
        if (accessibilityViewModel == null) {
            Logger.w(TAG, "accessibilityViewModel is null");
            return;
        }

        Activity activity = ActivityUtils.getActivity(getContext());
        if (!(activity instanceof LifecycleOwner)) {
            Logger.w(TAG, "activity not instance of LifecycleOwner");
            return;
        }

        accessibilityViewModel.isAccessibilityEnabledSingle
                .observe((LifecycleOwner) activity, isEnabled -> {
                    isAccessibilityEnabled = isEnabled;
                    if (isEnabled) {
                        // pauseAutoTuring acts only when turning is in progress.
                        pauseAutoTuring();
                    } else {
                        startAutoTurning();
                    }
        });
    }

    /**
     * One-shot listener: on the next global layout it starts the animation for currentPosition (a
     * no-op unless turning) and removes itself. A dead observer can't be used any more, so removal
     * then goes through the pager's current observer.
     */
    private void addOnGlobalLayoutListener(@NonNull HwViewPager viewPager) {
        ViewTreeObserver viewTreeObserver = viewPager.getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startAnimation(currentPosition);

                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                } else {
                    viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Checks only the horizontal axis: the event X is moved from this view's coordinates into
     * window coordinates and must lie strictly inside the view's window span. Example: this view
     * at window x 0, pager at x 24 and 300 wide, event at x 10 gives 10, which is not past 24, so
     * false; a null view is also false.
     */
    private boolean clickAreaIsValid(MotionEvent event, @Nullable View view) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int[] selfLocation = new int[2];
        getLocationInWindow(selfLocation);
        float eventX = event.getX() + selfLocation[0];
        if (eventX <= location[0] || eventX >= location[0] + view.getWidth()) {
            Logger.i(TAG, "click area is not valid");
            return false;
        }
        return true;
    }

    /**
     * Coordinates horizontal drags with scrolling parents. A press on the pager pauses turning,
     * horizontal moves stop the parent from intercepting, and up or cancel hand control back and
     * try to resume turning. On the first and last pages InterceptTouchEvent.requestDisallow is
     * used instead of the plain parent request. Every path ends in super.dispatchTouchEvent, so
     * children still receive the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!needIntercept()) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                resumeAutoTuring();
                // On the first or last page the request made through InterceptTouchEvent during
                // moves is released as well.
                if (currentPosition == 0 || currentPosition == itemCount - 1) {
                    InterceptTouchEvent.requestDisallow(this, false, true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                boolean isHorizontal = false;
                // A move counts as horizontal when the X change since the last event exceeds the Y
                // change; equal changes count as vertical. Example: dx 12 and dy 5 is horizontal,
                // dx 5 and dy 5 is not.
                if (Math.abs(x - lastX) > Math.abs(y - lastY)) {
                    isHorizontal = true;
                }
                lastX = x;
                lastY = y;
                if (currentPosition == 0 || currentPosition == itemCount - 1) {
                    if (isHorizontal) {
                        InterceptTouchEvent.requestDisallow(this, true, true);
                    }
                } else {
                    if (getParent() != null && isHorizontal) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Only a press inside the pager's horizontal span pauses turning; a press beside
                // it leaves the carousel moving.
                if (clickAreaIsValid(ev, viewPager)) {
                    pauseAutoTuring();
                }
                break;
            default:
                break;
        }
        // Stored for every action, including DOWN, so the next MOVE compares against the latest
        // point.
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Default true; a subclass returning false gets plain FrameLayout dispatch with no pausing and
     * no parent negotiation.
     */
    protected boolean needIntercept() {
        return true;
    }

    /**
     * Called when a drag starts and switches the pager's dynamic spring animation on;
     * enableScroller switches it back off.
     */
    private void disableScroller() {
        if (viewPager == null) {
            return;
        }
        Logger.i(TAG, "disableScroller");
        viewPager.setDynamicSpringAnimaitionEnabled(true);
    }

    /**
     * Passes each top tag view that exists, normal and ad, to the info flow view's
     * enableDeleteClickListener with true.
     */
    private void enableDeleteClickListener(@Nullable InfoFlowView infoFlowView) {
        if (infoFlowView == null || carouselCardTopTagContainer == null) {
            return;
        }

        if (carouselCardTopTagContainer.getCarouselCardTopNormalTagView() != null) {
            infoFlowView.enableDeleteClickListener(
                    carouselCardTopTagContainer.getCarouselCardTopNormalTagView(), true);
        }
        if (carouselCardTopTagContainer.getCarouselCardTopAdTagView() != null) {
            infoFlowView.enableDeleteClickListener(
                    carouselCardTopTagContainer.getCarouselCardTopAdTagView(), true);
        }
    }

    /**
     * Used for automatic settles: puts the fixed-speed friction-curve scroller on the pager and
     * turns the spring animation off.
     */
    private void enableScroller() {
        if (viewPager == null) {
            return;
        }
        Logger.i(TAG, "enableScroller");
        viewPager.setScroller(scroller);
        viewPager.setDynamicSpringAnimaitionEnabled(false);
    }

    /**
     * Tracks one scroll gesture or automatic settle across callbacks. isPagerChange marks that
     * such a scroll is in progress and isDragging that a finger started it; a finger drag that
     * lands on a new page ends auto-turning, while an automatic settle starts the next page's
     * animation.
     */
    private class PageChangeCallback implements com.huawei.uikit.hwviewpager.widget.HwViewPager.OnPageChangeListener {

        private boolean isDragging;

        private boolean isPagerChange;

        /**
         * With scrollPosition, keeps onPageScrolled from repeating its work while the same
         * position keeps scrolling.
         */
        private boolean isScrolling;

        private boolean isIdle;

        private int scrollPosition;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Offsets under 0.01 or over 0.99 count as resting on a page; the scrolling flag
            // resets so the next real movement is handled again.
            if (positionOffset < 0.01f || positionOffset > 0.99f) {
                isScrolling = false;
                return;
            }

            // Grouped as (same position and already scrolling) or no pager. Callbacks at position
            // 3 with offsets 0.2 then 0.4 only do work on the first.
            if (position == scrollPosition && isScrolling || viewPager == null) {
                return;
            }
            Logger.d(TAG, "onPageScrolled position = " + position + ", positionOffset = " + positionOffset);

            // During auto-turning, if the current card's show-second strategy differs from the
            // previous card's, the indicator restarts auto-play with the current card's show time
            // cast to int.
            if (isTurning) {
                Logger.i(TAG, "isTurning, onPageScrolled position = " + position
                        + ", currentPosition = " + currentPosition);
                InfoFlowRecord infoFlowRecord = getInfoFlowRecord(currentPosition);
                InfoFlowRecord previousFlowRecord = getPreviousInfoFlowRecord(currentPosition);
                if (lineIndicator != null && infoFlowRecord != null
                        && previousFlowRecord != null && !CarouselCardShowSecondStrategy.isSameStrategy(
                            infoFlowRecord, previousFlowRecord)) {
                    int currentCardShowSecond = (int) CarouselCardConfigManager
                            .instance().getCardShowSecond(infoFlowRecord);
                    Logger.i(TAG, "carousel cardShowSecond strategy need reset, currentCardShowSecond = "
                            + currentCardShowSecond);
                    lineIndicator.stopAutoPlay();
                    lineIndicator.startAutoPlay(currentCardShowSecond);
                }
            }

            // Children that are not CarouselItemView are skipped by castOpt.
            for (int childIndex = 0; childIndex < viewPager.getChildCount(); childIndex++) {
                Logger.i(TAG, "onPageScrolled: ChildCount " + viewPager.getChildCount() + " position "
                        + childIndex);
                ClassCastUtils.castOpt(viewPager.getChildAt(childIndex), CarouselItemView.class)
                        .ifPresent(CarouselItemView::onScrolling);
            }

            isScrolling = true;
            scrollPosition = position;
        }

        @Override
        public void onPageSelected(int position) {
            Logger.d(TAG, "onPageSelected position = " + position + ", currentPosition = " +
                    currentPosition + ", isDragging = " + isDragging);
            // Updated first so the helpers below and later callbacks see the new page.
            currentPosition = position;
            // A finger drag that selected a new page ends auto-turning: the running animation set
            // ends, the new page's animation pauses, all feet become opaque and autoPlay reads
            // false afterwards. Clearing isDragging here also keeps the idle branch from resuming
            // the animation.
            if (isPagerChange && isDragging) {
                carouselAnimProxy.endAnimation();
                pauseAnimation(currentPosition);
                setFootAlpha(1f);
                stopAutoTurning();
                isDragging = false;
                autoPlay = false;
            }

            InfoFlowRecord infoFlowRecord = getInfoFlowRecord(position);
            // With no record for this position, neither the page listener nor the tags are
            // updated.
            if (infoFlowRecord == null) {
                return;
            }

            onPageChanged(infoFlowRecord);
            startTagAnim(infoFlowRecord);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Logger.d(TAG, "onPageScrollStateChanged state = " + state + ", currentPosition = "
                    + currentPosition + ", isDragging = " + isDragging + ", isPagerChange = "
                    + isPagerChange + ", isTurning = " + isTurning);
            // state 0: idle, 1: dragging, 2: settling
            if (viewPager != null) {
                if (state == 1) {
                    Logger.i(TAG, "onPageScrollStateChanged: on dragging");
                    for (int childIndex = 0; childIndex < viewPager.getChildCount(); childIndex++) {
                        Logger.i(TAG, "DRAGGING: ChildCount " + viewPager.getChildCount() + " position "
                                + childIndex);
                        ClassCastUtils.castOpt(viewPager.getChildAt(childIndex), CarouselItemView.class)
                                .ifPresent(CarouselItemView::onDragging);
                    }
                } else if (state == 0) {
                    Logger.i(TAG, "onPageScrollStateChanged: on idle");
                    for (int childIndex = 0; childIndex < viewPager.getChildCount(); childIndex++) {
                        Logger.i(TAG, "STATE_IDLE: ChildCount " + viewPager.getChildCount() + " position "
                                + childIndex);
                        ClassCastUtils.castOpt(viewPager.getChildAt(childIndex), CarouselItemView.class)
                                .ifPresent(CarouselItemView::onIdle);
                    }
                }
            }
            // The else branch runs for drag start (state 1) and for settling (state 2) while
            // turning. Settling after a user release while not turning falls into the first branch
            // and does nothing, since only state 0 is handled there.
            if (state != 1 && (!isTurning || state != 2)) {
                if (state == 0) {
                    // isDragging is still true only when the drag ended without selecting a new
                    // page, so that page's paused animation resumes.
                    if (isDragging) {
                        resumeAnimation();
                    }
                    isPagerChange = false;
                    isDragging = false;
                }
            } else {
                // On the first drag event of a scroll, every page except the current one has its
                // scale reset.
                if (!isPagerChange && state == 1) {
                    resetScale(false);
                }
                isPagerChange = true;
                if (state == 1) {
                    isDragging = true;
                    disableScroller();
                }
                // Reached only by an automatic settle. It switches to the fixed-speed scroller,
                // cancels the running set and animates the next page, wrapping after the last:
                // with 5 records, position 2 goes to 3 and position 4 goes to 0. With no adapter
                // the bound is 0, so the next position is 0.
                if (!isDragging) {
                    enableScroller();
                    carouselAnimProxy.cancelAnimationSet();
                    int nextPosition = currentPosition < (adapter != null ? adapter.getCount() - 1 : 0)
                            ? currentPosition + 1 : 0;
                    startAnimation(nextPosition);
                }
            }

            // Forwarded for every state, after the handling above.
            Optional.ofNullable(viewPageChangeListener)
                    .ifPresent(listener -> listener.onPageScrollStateChanged(state));
        }
    }

    /**
     * Calls notifyDataSetChanged on a newly set adapter as soon as it is attached; a null new
     * adapter is ignored.
     */
    private static class AdapterChangeListener
            implements com.huawei.uikit.hwviewpager.widget.HwViewPager.OnAdapterChangeListener {

        @Override
        public void onAdapterChanged(@NonNull com.huawei.uikit.hwviewpager.widget.HwViewPager viewPager,
                                     @Nullable HwPagerAdapter oldAdapter,
                                     @Nullable HwPagerAdapter newAdapter) {
            if (newAdapter != null) {
                newAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Turns permission on with the given interval; see the two-argument form.
     */
    public void setAutoTurning(long autoTurningTime) {
        setAutoTurning(true, autoTurningTime);
    }

    /**
     * Stops any turning first, then starts again only when allowed and shown. startAutoTurning may still
     * clear canAutoTurning because of interaction mode or accessibility.
     */
    public void setAutoTurning(boolean canAutoTurning, long autoTurningTime) {
        // Must run before the flag is overwritten: stopAutoTurning returns early while
        // canAutoTurning is false, so passing false would otherwise leave a running indicator and
        // animation untouched.
        stopAutoTurning();
        this.canAutoTurning = canAutoTurning;
        this.autoTurningTime = autoTurningTime;
        if (canAutoTurning && isShown()) {
            startAutoTurning();
        }
    }

    /**
     * Pauses the animation on the adapter's primary item view for the given position.
     */
    private void pauseAnimation(int position) {
        carouselAnimProxy.pauseAnimation(getCurrentView(), position);
    }

    private void resumeAnimation(int position) {
        carouselAnimProxy.resumeAnimation(position);
    }

    /**
     * Does nothing unless turning. Outside the default interaction mode it also withdraws
     * permission, so a later resume won't restart. Otherwise it stops indicator auto-play and
     * pauses the current page's animation but keeps canAutoTurning, unlike stopAutoTurning, so
     * resumeAutoTuring can start again.
     */
    public void pauseAutoTuring() {
        if (!isTurning) {
            return;
        }
        if (!CarouselCardConfigManager.instance().isDefaultInteractionMode()) {
            canAutoTurning = false;
            isTurning = false;
        }
        Logger.i(TAG, "pauseAutoTuring");
        if (lineIndicator != null) {
            lineIndicator.stopAutoPlay();
        }
        isTurning = false;
        pauseAnimation();
    }

    public void pauseAnimation() {
        pauseAnimation(currentPosition);
    }

    public void resumeAnimation() {
        resumeAnimation(currentPosition);
    }

    /**
     * Counterpart of pauseAutoTuring: acts only when not turning and still permitted. isTurning is
     * set before the indicator check; with an indicator it auto-plays for the current card's show
     * seconds cast to int and the current page's animation resumes.
     */
    public void resumeAutoTuring() {
        if (isTurning) {
            return;
        }
        if (!CarouselCardConfigManager.instance().isDefaultInteractionMode()) {
            canAutoTurning = false;
            isTurning = false;
        }
        if (!canAutoTurning) {
            return;
        }
        Logger.i(TAG, "resumeAutoTuring");
        isTurning = true;
        if (lineIndicator == null) {
            Logger.e(TAG, "resumeAutoTuring, indicator is null");
            return;
        }
        lineIndicator.startAutoPlay((int) CarouselCardConfigManager.instance()
                .getCardShowSecond(getInfoFlowRecord(currentPosition)));
        resumeAnimation();
    }

    /**
     * Subscribes to activity state messages, ignoring payloads that aren't an ActivityState and
     * handling the rest on the UI thread. Only a state whose hash code matches this view's
     * activity is acted on, so other activities' changes are skipped. Runs on every attach and
     * replaces the stored handler.
     */
    protected void registerActivityStateChange() {
        activityStateChangeHandler = (msgId, data) -> {
            if (!(data instanceof ActivityUtils.ActivityState)) {
                return;
            }
            ThreadUtils.postOnUiThread(() -> {
                ActivityUtils.ActivityState state = (ActivityUtils.ActivityState) data;
                Activity activity = ActivityUtils.getActivity(getContext());
                if (activity == null || state.getHashCode() != activity.hashCode()) {
                    return;
                }

                // State 2, which the log calls resume, restarts turning only if the view is shown
                // and the pager is nearly fully visible; state 4, logged as stop, stops it.
                if (state.getState() == 2) {
                    if (isShown()) {
                        Logger.i(TAG, "activity resume, startAutoTurning");
                        startAutoTurningAfterVisibleChanged();
                    }
                } else if (state.getState() == 4) {
                    Logger.i(TAG, "activity stop, stopAutoTurning");
                    stopAutoTurning();
                }
            });
        };

        NewsDispatcher.instance().register(3287, activityStateChangeHandler);
    }

    /**
     * Clears the field after unregistering so a second call does nothing.
     */
    protected void unRegisterActivityStateChange() {
        if (activityStateChangeHandler == null) {
            return;
        }
        NewsDispatcher.instance()
                .unregister(3287, activityStateChangeHandler);
        activityStateChangeHandler = null;
    }

    /**
     * The handler is built once and reused across attaches. For a String payload it logs and
     * passes the string to InfoFlowCarouselCardHelper.delete; other payloads and ids are ignored.
     */
    protected void registerCarouselRecordLikeChange() {
        if (carouselRecordLikeChangeHandler == null) {
            carouselRecordLikeChangeHandler = (msgId, data) -> {
                if (msgId != 3019) {
                    return;
                }
                if (!(data instanceof String)) {
                    return;
                }
                Logger.i(TAG, "clear carousel card old records.");
                InfoFlowCarouselCardHelper.instance().delete((String) data);
            };
        }

        NewsDispatcher.instance()
                .register(3019, carouselRecordLikeChangeHandler);
    }

    /**
     * Clears the field so the next register builds a fresh handler and repeated calls do nothing.
     */
    protected void unRegisterCarouselRecordLikeChange() {
        if (carouselRecordLikeChangeHandler == null) {
            return;
        }

        NewsDispatcher.instance()
                .unregister(3019, carouselRecordLikeChangeHandler);
        carouselRecordLikeChangeHandler = null;
    }

    /**
     * No-op unless turning. The running set is cancelled first so it doesn't keep going alongside
     * the new one; then the adapter's primary view is animated with the record at the given
     * position, the foot scroll distance and showProgress.
     */
    private void startAnimation(int position) {
        if (!isTurning) {
            return;
        }
        carouselAnimProxy.cancelAnimationSet();
        carouselAnimProxy.startAnimation(getCurrentView(), getInfoFlowRecord(position),
                position, footScrollDistance, showProgress);
    }

    private void stopAnimation() {
        carouselAnimProxy.stopAnimation();
    }

    /**
     * In multi-window mode a configuration change puts the current item's horizontal scroll back
     * to 0.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (MultiWindowManager.getInstance().isInMultiWindowMode()) {
            resetCurrentView();
        }
    }

    /**
     * Handlers and the observer are set up before startAutoTurning, which can still refuse, for
     * example when not shown or on another channel.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerActivityStateChange();
        registerCarouselRecordLikeChange();
        addAccessibilityStatusObserver();
        startAutoTurning();
    }

    /**
     * Resets the current item's scroll, stops turning and resets scale on every page including the
     * current one, then removes everything registered on attach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetCurrentView();
        stopAutoTurning();
        resetScale(true);
        unRegisterActivityStateChange();
        unRegisterCarouselRecordLikeChange();
        removeAccessibilityStatusObserver();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs here because the child views exist only once inflation has finished.
        initView();
    }

    /**
     * Also called when an ancestor changes visibility; any state other than VISIBLE resets the
     * current item's scroll.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            resetCurrentView();
        }
    }

    /**
     * Mirror of addAccessibilityStatusObserver with the same skip conditions.
     */
    private void removeAccessibilityStatusObserver() {
        if (accessibilityViewModel == null) {
            Logger.w(TAG, "accessibilityViewModel is null");
            return;
        }

        Activity activity = ActivityUtils.getActivity(getContext());
        if (!(activity instanceof LifecycleOwner)) {
            Logger.w(TAG, "activity not instance of LifecycleOwner");
            return;
        }

        accessibilityViewModel.isAccessibilityEnabledSingle.removeObservers((LifecycleOwner) activity);
    }

    /**
     * Default reports a page size of 0.
     */
    public int getPageSize() {
        return 0;
    }

    /**
     * Default maps a position to itself and ignores pageSize.
     */
    public int getRealPosition(int position, int pageSize) {
        return position;
    }

    /**
     * Null when there is no adapter or no record at the position, using the null fallback passed
     * to ArrayUtils.get.
     */
    @Nullable
    protected InfoFlowRecord getInfoFlowRecord(int position) {
        if (adapter == null) {
            return null;
        }
        return ArrayUtils.get(adapter.getRecordList(), position, null);
    }

    /**
     * Big-picture cards get a margin from one dimension resource, other cards from
     * indicator_start_margin, applied to both start and end.
     */
    private void initLineIndicatorHorMargin() {
        if (lineIndicator == null) {
            Logger.w(TAG, "init, line indicator is null.");
            return;
        }
        int margin;
        if (InfoFlowRecordUtils.isBigPic(cardType)) {
            margin = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_12_dp);
        } else {
            margin = ResUtils.getDimensionPixelSize(getContext(), R.dimen.indicator_start_margin);
        }
        ViewGroup.LayoutParams layoutParams = lineIndicator.getLayoutParams();
        // Layout params that aren't MarginLayoutParams leave the margins unchanged.
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) layoutParams;
            params.setMarginStart(margin);
            params.setMarginEnd(margin);
            lineIndicator.setLayoutParams(params);
        }
    }

    /**
     * The index of the item shown now.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Nullable
    public CustomHwViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Wires the pager. Earlier listeners are replaced, looping is enabled once, the first
     * animation waits for layout, and the pager moves to initCurrentItem with a smooth scroll
     * (negatives clamp to 0, so -1 becomes 0). That item's record is then reported, the page
     * transformer set, and the indicator bound and shown or hidden.
     */
    public void init(boolean showProgress, int initCurrentItem) {
        if (viewPager == null) {
            Logger.e(TAG, "init, viewPager is null");
            return;
        }
        if (pageChangeCallback != null) {
            // Clears the pager's page change listeners before the new callback is added.
            viewPager.clearOnPageChangeListeners();
        }
        if (adapterChangeListener != null) {
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        pageChangeCallback = new PageChangeCallback();
        adapterChangeListener = new AdapterChangeListener();
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        if (!isInit) {
            viewPager.setSupportLoop(true);
            isInit = true;
        }
        addOnGlobalLayoutListener(viewPager);
        viewPager.addOnPageChangeListener(pageChangeCallback);
        int currentItem = Math.max(0, initCurrentItem);
        viewPager.setCurrentItem(currentItem, true);
        // Reads through the adapter field, so with no adapter set no page change is reported.
        onPageChanged(getInfoFlowRecord(currentItem));
        viewPager.setPageTransformer(false, new CarouselPageTransformer());
        // Without an indicator, init returns here and showProgress keeps its earlier value.
        if (lineIndicator == null) {
            Logger.w(TAG, "init, line indicator is null.");
            return;
        }
        lineIndicator.setViewPager(viewPager);
        initLineIndicatorHorMargin();
        Logger.i(TAG, "showProgress is " + showProgress);
        if (!showProgress) {
            lineIndicator.setVisibility(GONE);
        } else {
            lineIndicator.setVisibility(VISIBLE);
        }
        this.showProgress = showProgress;
        Logger.i(TAG, "init pageChangeCallback");
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the adapter's records and then reselects currentPosition, so the pager stays on the
     * same index after the data changes.
     */
    public void updateRecordList(@NonNull List<InfoFlowCarouselRecord> recordList) {
        if (adapter == null || viewPager == null) {
            Logger.i(TAG, "updateRecordList adapter or viewPager is null");
            return;
        }
        adapter.update(recordList);
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Hides the normal and ad-and-description tags and the water mask and forgets the current
     * style, so the next startTagAnim fades tags in again.
     */
    public void setTagViewGone() {
        if (carouselCardTopTagContainer == null) {
            return;
        }
        currentCarouselType = null;
        if (carouselCardTopTagContainer.getCarouselCardTopNormalTagView() != null) {
            carouselCardTopTagContainer.getCarouselCardTopNormalTagView().setVisibility(GONE);
        }
        if (carouselCardTopTagContainer.getCarouselCardTopAdAndDescTagView() != null) {
            carouselCardTopTagContainer.getCarouselCardTopAdAndDescTagView().setVisibility(GONE);
        }
        if (waterMaskImage != null) {
            waterMaskImage.setVisibility(GONE);
        }
    }

    /**
     * Stores the alpha on the adapter and applies it to the foot view of each existing
     * CarouselItemView child.
     */
    public void setFootAlpha(float holderAlpha) {
        if (adapter != null) {
            adapter.setFootAlpha(holderAlpha);
        }
        if (viewPager == null) {
            return;
        }
        for (int childIndex = 0; childIndex < viewPager.getChildCount(); childIndex++) {
            View child = viewPager.getChildAt(childIndex);
            if (!(child instanceof CarouselItemView)) {
                continue;
            }
            View footView = ((CarouselItemView) child).getFootView();
            if (footView != null) {
                footView.setAlpha(holderAlpha);
            }
        }
    }

    /**
     * Changes only the current page's foot, and only when auto-turning could apply: default
     * interaction mode, accessibility off and a positive interval. In the other cases
     * startAutoTurning has already set every foot to 1f.
     */
    public void setCurrentFootAlpha(float holderAlpha) {
        if (!CarouselCardConfigManager.instance().isDefaultInteractionMode()
                || isAccessibilityEnabled || autoTurningTime <= 0) {
            Logger.i(TAG, "setCurrentFootAlpha return");
            return;
        }
        Optional.ofNullable(getCurrentView())
                .map(CarouselItemView::getFootView)
                .ifPresent(view -> view.setAlpha(holderAlpha));
    }

    @UiThread
    public void setCurrentItem(int position) {
        if (viewPager == null || adapter == null) {
            Logger.i(TAG, "viewPager or adapter or indicator is null");
            return;
        }
        viewPager.setCurrentItem(position, false);
        adapter.clearTag();
    }

    /**
     * The adapter's primary item when it is a CarouselItemView, otherwise null.
     */
    @Nullable
    public CarouselItemView getCurrentView() {
        if (adapter == null) {
            return null;
        }
        View primaryItem = adapter.getPrimaryItem();
        if (primaryItem instanceof CarouselItemView) {
            return (CarouselItemView) primaryItem;
        }
        return null;
    }

    /**
     * Resets scale on each pager child; with false the current view is skipped so the page on
     * screen keeps its scale.
     */
    public void resetScale(boolean shouldResetCurrentItem) {
        if (viewPager == null) {
            return;
        }
        for (int position = 0; position < viewPager.getChildCount(); position++) {
            View view = viewPager.getChildAt(position);
            if (!shouldResetCurrentItem && view == getCurrentView()) {
                continue;
            }
            carouselAnimProxy.resetScale(view);
        }
    }

    /**
     * Only sets the flag; nothing starts or stops here.
     */
    public void setCanAutoTurning(boolean canAutoTurning) {
        this.canAutoTurning = canAutoTurning;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setChannelId(@NonNull String channelId) {
        this.channelId = channelId;
    }

    /**
     * Adds a visibility gate in front of startAutoTurning: the pager must be nearly fully on
     * screen.
     */
    public void startAutoTurningAfterVisibleChanged() {
        if (!isViewPagerFullVisible()) {
            Logger.i(TAG, "startAutoTurning viewpager not fullvisible");
            return;
        }
        Logger.i(TAG, "startAutoTurningAfterVisibleChanged");
        startAutoTurning();
    }

    /**
     * Gates run in order: mode and accessibility, cover state, interval, already turning or
     * hidden, channel. Only when every gate passes do the animation and indicator start.
     */
    public void startAutoTurning() {
        // Outside the default mode or with accessibility on, turning is disabled outright and all
        // feet are forced opaque.
        if (!CarouselCardConfigManager.instance().isDefaultInteractionMode() || isAccessibilityEnabled) {
            Logger.i(TAG, "startAutoTurning not defaultInteractionMode or accessibility enabled");
            canAutoTurning = false;
            isTurning = false;
            setFootAlpha(1f);
            return;
        }

        // Covered while the last masked record has section type 1: returns without changing any
        // flag.
        if (isCovered()
                && Optional.ofNullable(maskInfoFlowRecord)
                    .map(InfoFlowRecord::getSectionType)
                    .filter(sectionType -> sectionType == 1)
                    .isPresent()) {
            Logger.i(TAG, "Carousel is covered.");
            return;
        }
        // Permission is granted before the interval and visibility checks, so it stays on even
        // when those checks stop the start.
        canAutoTurning = true;
        if (autoTurningTime <= 0) {
            Logger.i(TAG, "startAutoTurning autoTurningTime <= 0");
            setFootAlpha(1f);
            return;
        }
        if (isTurning || !isShown()) {
            Logger.i(TAG, "startAutoTurning return");
            return;
        }
        String curChannelId = ChannelBehaviourRecorder.instance().getCurrentChannelId();
        // Needs this view's channel id to be non-empty and the recorded current channel to be
        // empty or equal to it. A current channel that differs, or an empty own id, means no
        // turning.
        if (!TextUtils.isEmpty(channelId) && (TextUtils.isEmpty(curChannelId) || channelId
                .equals(curChannelId))) {
            Logger.i(TAG, "startAutoTurning");
            // isTurning is set before startAnimation because startAnimation does nothing
            // otherwise.
            isTurning = true;
            autoPlay = true;
            startAnimation(currentPosition);
            if (lineIndicator == null) {
                Logger.e(TAG, "startAutoTurning, indicator is null");
                return;
            }
            lineIndicator.startAutoPlay((int) CarouselCardConfigManager.instance()
                    .getCardShowSecond(getInfoFlowRecord(currentPosition)));
        } else {
            Logger.i(TAG, "startAutoTurning not success");
        }
    }

    /**
     * Full stop: unlike pause, it also withdraws permission. Outside the default mode it only
     * clears the flags, and the early return then skips stopping the animation and indicator.
     */
    public void stopAutoTurning() {
        if (!CarouselCardConfigManager.instance().isDefaultInteractionMode()) {
            canAutoTurning = false;
            isTurning = false;
        }
        if (!canAutoTurning) {
            return;
        }
        Logger.i(TAG, "stopAutoTurning");
        stopAnimation();
        if (lineIndicator != null) {
            lineIndicator.stopAutoPlay();
        }
        isTurning = false;
        canAutoTurning = false;
    }

    /**
     * Zero height counts as not visible. Otherwise the locally visible part must be at least the
     * height minus 2 pixels tall: a 400 px pager needs 398 px or more on screen.
     */
    private boolean isViewPagerFullVisible() {
        if (viewPager == null || viewPager.getHeight() == 0) {
            return false;
        }
        Rect rect = new Rect();
        return viewPager.getLocalVisibleRect(rect)
                && rect.bottom - rect.top >= viewPager.getHeight() - 2;
    }

    public boolean isCanAutoTurning() {
        return canAutoTurning;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setCombineCarouselPageChangeListener(@Nullable CarouselViewPagerHelper.PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
    /**
     * The tile and expand adapter overloads do nothing here.
     */
    public void setAdapter(@Nullable TileCarouselPagerAdapter adapter) {
        // default no realization
    }

    public void setAdapter(@Nullable com.huawei.feedskit.feedlist.view.carousel.fold.ExpandCarouselPagerAdapter adapter) {
        // default no realization
    }
    /**
     * Ignores a null adapter, a missing pager or the adapter already set. Clears old animations,
     * records itemCount, installs the adapter, listens for item changes and refreshes tags for the
     * pager's current item.
     */
    public void setAdapter(@Nullable CarouselPagerAdapter adapter) {
        if (adapter == null || viewPager == null || viewPager.getAdapter() == adapter) {
            return;
        }
        carouselAnimProxy.clearAnimation();
        this.adapter = adapter;
        itemCount = adapter.getCount();
        viewPager.setAdapter(adapter);

        // operation is compared with currentPosition, so here it acts as an item index. For the
        // current item, index 0 while turning becomes the animation target, and mask tags are
        // bound from the item's record. When operation differs from position, the pager's content
        // description takes the item's card description.
        adapter.setItemChangeListener((operation, position, dataObject) -> {
            if (!(dataObject instanceof CarouselItemView)) {
                return;
            }
            CarouselItemView carouselItemView = (CarouselItemView) dataObject;
            if (operation == currentPosition) {
                if (operation == 0 && isTurning) {
                    carouselAnimProxy.setTarget(carouselItemView);
                }

                InfoFlowRecord infoFlowRecord = carouselItemView.getInfoFlowRecord();
                if (infoFlowRecord == null) {
                    return;
                }

                updateMaskTag(infoFlowRecord, carouselItemView);
            }
            if (viewPager != null && operation != position) {
                viewPager.setContentDescription(carouselItemView.getCardDescription());
            }
        });

        updateTag();
    }

    /**
     * Looks up the record for the pager's current item and passes it to startTagAnim; with no
     * record nothing changes.
     */
    private void updateTag() {
        if (adapter == null || viewPager == null) {
            Logger.i(TAG, "updateTag adapter or viewPager is null");
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        InfoFlowCarouselRecord infoFlowCarouselRecord = ArrayUtils.get(adapter.getRecordList(), currentItem, null);
        if (infoFlowCarouselRecord == null) {
            Logger.i(TAG, "updateTag infoFlowCarouselRecord is null");
            return;
        }
        startTagAnim(infoFlowCarouselRecord);
    }

    /**
     * False when no cover state provider is found.
     */
    private boolean isCovered() {
        return NewsFeedCoverStateProvider.find()
                .map(NewsFeedCoverStateProvider::isBeenCovered)
                .orElse(false);
    }

    private void onPageChanged(@Nullable InfoFlowRecord infoFlowRecord) {
        if (pageChangeListener != null && infoFlowRecord != null) {
            pageChangeListener.onPageChange(infoFlowRecord);
        }
    }

    /**
     * Picks the tag style for the selected record: AD for an ad with tag or an op tag found by
     * getOpTagByStyle; otherwise a logo when a card logo URL is set (style stays NORMAL);
     * otherwise BRIEFLIN for section type 1; otherwise NORMAL. It then sets the water mask and,
     * when the style changes, fades the old style's views out and the new ones in.
     */
    private void startTagAnim(@NonNull InfoFlowRecord infoFlowCarouselRecord) {
        if (waterMaskImage == null) {
            Logger.w(TAG, "waterMaskImage is null.");
            return;
        }


        CarouselType carouselType = CarouselType.NORMAL;
        String currentLogoUrl = null;
        if (NewsAdUtils.isAdWithTag(infoFlowCarouselRecord) || InfoFlowRecordUtils.getOpTagByStyle(
                infoFlowCarouselRecord.getOpTags(), "3", true) != null) {
            carouselType = CarouselType.AD;
        } else if (StringUtils.isNotEmpty(infoFlowCarouselRecord.getCardLogoUrl())) {
            currentLogoUrl = infoFlowCarouselRecord.getCardLogoUrl();
        } else if (isBrieflingSection(infoFlowCarouselRecord)) {
            carouselType = CarouselType.BRIEFLIN;
        }
        Logger.i(TAG, "startTagAnim carouselType = " + carouselType);
        // The logo loads asynchronously into the water mask; load failures are only logged and
        // Glide handles the result as usual, since both callbacks return false.
        if (StringUtils.isNotEmpty(currentLogoUrl)) {
            waterMaskImage.setVisibility(VISIBLE);
            NewsFeedImageLoaderFacade.loadCardLogoImage(getContext(), waterMaskImage, currentLogoUrl, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Logger.w(TAG, "load card logo url failed: " + (e == null ? "" : e.getMessage()));
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                               boolean isFirstResource) {
                    return false;
                }
            });
            // Same logo as last time: the image reloads but the fade is skipped.
            if (StringUtils.equals(mCurrentLogoUrl, currentLogoUrl)) {
                return;
            }
        } else {
            if (carouselType == CarouselType.BRIEFLIN) {
                Optional.ofNullable(carouselCardTopTagContainer).ifPresent(
                        CarouselCardTopTagContainer::setAllViewGone);
                // BRIEFLIN with a display type that isW4H3Pic accepts hides the mask and returns
                // before the logo URL and style are recorded; other display types show the seal
                // drawable.
                if (InfoFlowRecordUtils.isW4H3Pic(
                        ParseUtil.parseInt(infoFlowCarouselRecord.getDisplayType()))) {
                    waterMaskImage.setVisibility(GONE);
                    return;
                } else {
                    waterMaskImage.setVisibility(VISIBLE);
                    waterMaskImage.setImageDrawable(ResUtils.getDrawable(getContext(),
                            R.drawable.feedskit_tag_today_seal));
                }
            } else {
                waterMaskImage.setVisibility(GONE);
            }
        }
        mCurrentLogoUrl = currentLogoUrl;
        // No fade when the style is unchanged, not AD and no logo is shown; AD and logo records
        // always go on to rebind and fade.
        if (currentCarouselType == carouselType
                && currentCarouselType != CarouselType.AD && StringUtils.isEmpty(currentLogoUrl)) {
            return;
        }

        // Fade-out views are taken from the previous style before currentCarouselType is
        // overwritten.
        View[] fadoutView = getViewOfType(currentCarouselType, infoFlowCarouselRecord, false);
        View[] fadeinView = getViewOfType(carouselType, infoFlowCarouselRecord, true);
        currentCarouselType = carouselType;
        // The ad tag's touch listener pauses turning and returns false, so the touch still reaches
        // the tag's other handlers.
        if (carouselType == CarouselType.AD) {
            Optional.ofNullable(carouselCardTopTagContainer).ifPresent(carouselCardTopTagContainer -> {
                carouselCardTopTagContainer.bindTag(infoFlowCarouselRecord, cardType, true);

                Optional.ofNullable(carouselCardTopTagContainer.getCarouselCardTopAdTagView())
                        .ifPresent(view -> {
                            view.setOnTouchListener((temp, event) -> {
                                pauseAutoTuring();
                                return false;
                            });
                        });
            });
        }
        CarouselAnimProxy.fadeTagView(fadoutView, fadeinView);
    }

    /**
     * AD fade-in picks the ad-and-description tag for an ad with tag and the normal tag otherwise;
     * AD fade-out returns both. BRIEFLIN, or a record with a logo URL, maps to the water mask;
     * anything else gives null. The logo test reads the record passed in, which for fade-out is
     * the newly selected record.
     */
    @Nullable
    private View[] getViewOfType(@Nullable CarouselType carouselType,
                                 @NonNull InfoFlowRecord infoFlowRecord
            , boolean isFadeIn) {
        if (carouselType == CarouselType.AD) {
            if (carouselCardTopTagContainer == null) {
                return null;
            }
            if (isFadeIn) {
                return NewsAdUtils.isAdWithTag(infoFlowRecord)
                        ? new View[]{carouselCardTopTagContainer.getCarouselCardTopAdAndDescTagView()}
                        : new View[]{carouselCardTopTagContainer.getCarouselCardTopNormalTagView()};
            } else {
                return new View[]{carouselCardTopTagContainer.getCarouselCardTopAdAndDescTagView(),
                        carouselCardTopTagContainer.getCarouselCardTopNormalTagView()};
            }
        }

        if (carouselType == CarouselType.BRIEFLIN || StringUtils.isNotEmpty(infoFlowRecord.getCardLogoUrl())) {
                return new View[]{waterMaskImage};
        } else {
            return null;
        }
    }

    /**
     * Section type 1 counts; a null record does not.
     */
    private boolean isBrieflingSection(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return false;
        }
        return infoFlowRecord.getSectionType() == 1;
    }


    /**
     * Delegates to CarouselUtils.getPreviousRecord on the adapter's records; null without an
     * adapter.
     */
    @Nullable
    private InfoFlowRecord getPreviousInfoFlowRecord(int position) {
        if (adapter == null) {
            return null;
        }
        return CarouselUtils.getPreviousRecord(adapter.getRecordList(), position);
    }

    /**
     * An identity match on the record skips rebinding. The record is kept for the cover check in
     * startAutoTurning; for an ad with tag the top tags are bound, touching the ad tag pauses
     * turning, and both top tag views are passed to the item's info flow view for delete clicks.
     */
    public void updateMaskTag(@NonNull InfoFlowRecord infoFlowRecord, @NonNull CarouselItemView carouselItemView) {
        if (infoFlowRecord == maskInfoFlowRecord) {
            return;
        }
        Logger.i(TAG, "updateMaskTag position = " + infoFlowRecord.getAcInnerPos());
        maskInfoFlowRecord = infoFlowRecord;
        if (NewsAdUtils.isAdWithTag(infoFlowRecord)) {
            Optional.ofNullable(carouselCardTopTagContainer).ifPresent(carouselCardTopTagContainer -> {
                carouselCardTopTagContainer.bindTag(infoFlowRecord, cardType, true);

                Optional.ofNullable(carouselCardTopTagContainer.getCarouselCardTopAdTagView())
                        .ifPresent(view -> {
                            view.setOnTouchListener((temp, event) -> {
                                pauseAutoTuring();
                                return false;
                            });
                        });
            });
            enableDeleteClickListener(carouselItemView.getInfoFlowView());
        }
    }

    /**
     * Looks up child views by id, and any of them may come back null. The tag container is built
     * over this view.
     */
    protected void initView() {
        viewPager = findViewById(R.id.viewPager);
        lineIndicator = findViewById(R.id.line_indicator);
        waterMaskImage = findViewById(R.id.news_item_water_mask);
        carouselCardTopTagContainer = new CarouselCardTopTagContainer(this);
    }

    /**
     * Puts a horizontally scrolled current item back to scroll 0; with no current view or no
     * scroll, nothing changes.
     */
    protected void resetCurrentView() {
        Logger.i(TAG, "resetCurrentView");
        CarouselItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        int scrollX = currentView.getScrollX();
        if (scrollX == 0) {
            return;
        }
        Logger.i(TAG, "resetCurrentView scrollX = [" + scrollX + "]");
        currentView.setScrollX(0);
    }

    public void setViewPageChangeListener(
            @NonNull CarouselCardDelegate.ViewPageChangeListener viewPageChangeListener) {
        this.viewPageChangeListener = viewPageChangeListener;
    }

    /**
     * Lowers itemCount at once, then on the UI thread moves the pager before removing the data.
     * Removing the last card selects the one before it: with 5 cards, removing index 4 moves to 3,
     * while any other index keeps its position. Pager, indicator and adapter must exist when the
     * task runs, and the indicator is rebound only while visible.
     */
    public void removeCarouselCardByPosition(int position) {
        Logger.i(TAG, "removeCarouselCardByPosition position = " + position);
        if (adapter == null) {
            Logger.e(TAG, "adapter is null");
            return;
        }
        itemCount = adapter.getCount() - 1;
        int realPosition = position;
        if (position == adapter.getCount() - 1) {
            realPosition = realPosition - 1;
        }
        final int finalRealPosition = realPosition;
        ThreadUtils.runOnUiThread(() -> Optional.ofNullable(viewPager)
                .filter(pager -> lineIndicator != null && adapter != null)
                .ifPresent(pager -> {
                    pager.setCurrentItem(finalRealPosition, true);
                    // The original position is removed, not the adjusted one the pager moved to.
                    adapter.removeDataByPosition(position);
                    adapter.notifyDataSetChanged();
                    if (lineIndicator.getVisibility() == VISIBLE) {
                        lineIndicator.setViewPager(viewPager);
                    }
                    updateTag();
                }));
    }
}
