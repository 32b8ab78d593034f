/*
 * Shows a horizontal carousel of tile cards in an inner ViewPager2 and, when the adapter supports
 * looping, gives the effect of an endless loop with SIDE_NUM extra cards on each side of the real
 * ones. Logical index p sits at pager position p + SIDE_NUM. A page-change callback tracks the
 * selected position in currentPosition and, when a drag starts inside a side band, jumps by one
 * page count without animation to the same card in the middle band. Auto-play posts mRunnable on a
 * main-looper Handler, which advances one card per interval taken from the card config. The start,
 * stop, pause and resume methods set canAutoTurning, isTurning and isAutoPlay together, and init
 * does nothing until initView has found the pager and setAdapter has supplied the adapter.
 */
package com.huawei.feedskit.feedlist.view.carousel.tile;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.feedstyleconfig.CarouselCardConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.feedlist.view.ChannelBehaviourRecorder;
import com.huawei.feedskit.feedlist.view.carousel.CarouselViewPager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.List;

/**
 * Tile CarouselViewPager
 *
 */
public class TileCarouselViewPager extends CarouselViewPager {
    /**
     * Add n cards on both sides for cycle animation
     */
    public static final int INCREASE_NUM = 10;

    /**
     * INCREASE_NUM / 2
     */
    public static final int SIDE_NUM = INCREASE_NUM / 2;

    private static final String TAG = "TileCarouselViewPager";
    /**
     * Scroll time passed to CarouselUtils for the inner pager in init.
     */
    private static final int SCROLL_DURATION = 500;
    /**
     * Start padding of the inner RecyclerView, in dp.
     */
    private static final int PADDING_HORIZONTAL = 18;
    /**
     * Posts auto-play steps on the main thread, whatever thread starts them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One auto-play step; stopAutoPlay removes it from the handler queue.
     */
    private final Runnable mRunnable = () -> handlePosition();
    /**
     * Set in every constructor; init registers it on the inner pager.
     */
    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback;
    /**
     * Re-checks item animations; posted after a removal and again by animationFinishedListener.
     */
    private final Runnable waitForAnimationsToFinishRunnable;
    private final RecyclerView.ItemAnimator.ItemAnimatorFinishedListener animationFinishedListener;

    @Nullable
    private ViewPager2 mViewPager2;

    @Nullable
    private TileCarouselPagerAdapter pagerAdapter;

    /**
     * Touch-down point, used to measure drag distance in onInterceptTouchEvent.
     */
    private int x;
    private int y;
    /**
     * Raw pager position, including the leading side cards when looping; onPageSelected and
     * handlePosition keep it current.
     */
    private int currentPosition;
    /**
     * True while an auto-play step is posted, so startAutoPlay does not post a second one.
     */
    private boolean isAutoPlay;
    /**
     * Scaled touch slop; it stays 0 until init runs, so before then any movement counts as past
     * the slop.
     */
    private int mTouchSlop;
    /**
     * Permission for auto turning; startAutoPlay and handlePosition post nothing while it is
     * false.
     */
    private boolean canAutoTurning = false;
    /**
     * Whether auto turning is active; pause and resume toggle it.
     */
    private boolean isTurning = false;
    /**
     * Set by setAutoTurning; it must be positive for startAutoTurning to go on.
     */
    private long autoTurningTime;

    /**
     * TileCarouselViewPager
     */
    public TileCarouselViewPager(@NonNull Context context) {
        super(context);
        // Each constructor builds its own callback and runnables because these fields are final
        // and the constructors call super rather than each other.
        mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (!isCanLoop()) {
                    Logger.i(TAG, "onPageScrollStateChanged, not support loop");
                    return;
                }
                // With 3 cards the middle band is 5 to 7: a drag starting at 2 jumps to 5 (2 + 3),
                // and one starting at 8 also jumps to 5 (8 - 3), so the drag begins with side
                // cards on both sides.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING && mViewPager2 != null) {
                    if (currentPosition <= SIDE_NUM - 1) {
                        mViewPager2.setCurrentItem(getPageSize() + currentPosition, false);
                    } else if (currentPosition >= getPageSize() + SIDE_NUM) {
                        mViewPager2.setCurrentItem(currentPosition - getPageSize(), false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Every selected page, whether chosen by the user or by code, updates
                // currentPosition, which the wraparound, auto-play and interval lookup all read.
                currentPosition = position;
            }
        };
        waitForAnimationsToFinishRunnable = () -> waitForAnimationsToFinish();
        // new Handler() uses the looper of the thread building the view; the check is re-posted
        // rather than run inside the animator callback.
        animationFinishedListener = () -> new Handler().post(waitForAnimationsToFinishRunnable);
    }

    /**
     * TileCarouselViewPager
     */
    public TileCarouselViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (!isCanLoop()) {
                    Logger.i(TAG, "onPageScrollStateChanged, not support loop");
                    return;
                }
                if (state == ViewPager2.SCROLL_STATE_DRAGGING && mViewPager2 != null) {
                    if (currentPosition <= SIDE_NUM - 1) {
                        mViewPager2.setCurrentItem(getPageSize() + currentPosition, false);
                    } else if (currentPosition >= getPageSize() + SIDE_NUM) {
                        mViewPager2.setCurrentItem(currentPosition - getPageSize(), false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
            }
        };
        waitForAnimationsToFinishRunnable = () -> waitForAnimationsToFinish();
        animationFinishedListener = () -> new Handler().post(waitForAnimationsToFinishRunnable);
    }

    /**
     * TileCarouselViewPager
     */
    public TileCarouselViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (!isCanLoop()) {
                    Logger.i(TAG, "onPageScrollStateChanged, not support loop");
                    return;
                }
                if (state == ViewPager2.SCROLL_STATE_DRAGGING && mViewPager2 != null) {
                    if (currentPosition <= SIDE_NUM - 1) {
                        mViewPager2.setCurrentItem(getPageSize() + currentPosition, false);
                    } else if (currentPosition >= getPageSize() + SIDE_NUM) {
                        mViewPager2.setCurrentItem(currentPosition - getPageSize(), false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
            }
        };
        waitForAnimationsToFinishRunnable = () -> waitForAnimationsToFinish();
        animationFinishedListener = () -> new Handler().post(waitForAnimationsToFinishRunnable);
    }

    /**
     * RequiresApi because the View constructor that takes defStyleRes exists only from Lollipop.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TileCarouselViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (!isCanLoop()) {
                    Logger.i(TAG, "onPageScrollStateChanged, not support loop");
                    return;
                }
                if (state == ViewPager2.SCROLL_STATE_DRAGGING && mViewPager2 != null) {
                    if (currentPosition <= SIDE_NUM - 1) {
                        mViewPager2.setCurrentItem(getPageSize() + currentPosition, false);
                    } else if (currentPosition >= getPageSize() + SIDE_NUM) {
                        mViewPager2.setCurrentItem(currentPosition - getPageSize(), false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
            }
        };
        waitForAnimationsToFinishRunnable = () -> waitForAnimationsToFinish();
        animationFinishedListener = () -> new Handler().post(waitForAnimationsToFinishRunnable);
    }

    /**
     * Maps the padded pager position back to a record index and reads that card's show time; the
     * value is used unchanged as the postDelayed delay in milliseconds.
     */
    private long getInterval() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord(getRealPosition(currentPosition, getPageSize()));
        return CarouselCardConfigManager.instance().getCardShowSecond(infoFlowRecord);
    }

    /**
     * Runs each auto-play step. Once currentPosition reaches the right band (at least pageSize +
     * SIDE_NUM), it jumps back by pageSize without animation and reposts at once, so the next step
     * animates forward from the middle band. With 3 cards, position 8 jumps to 5 and the following
     * run moves to 6. If canAutoTurning is false or a reference is missing, nothing is posted and
     * the chain ends.
     */
    private void handlePosition() {
        if (pagerAdapter == null) {
            return;
        }
        if (isCanAutoTurning()) {
            if (mViewPager2 == null) {
                return;
            }

            if (currentPosition >= getPageSize() + SIDE_NUM) {
                Logger.i(TAG, "handlePosition, final pos:" + (currentPosition - getPageSize()));
                mViewPager2.setCurrentItem(currentPosition - getPageSize(), false);
                mHandler.post(mRunnable);
            } else {
                int finalPosition = currentPosition + 1;
                // currentPosition is set before the scroll instead of waiting for onPageSelected,
                // so getInterval below reads the card being moved to.
                currentPosition = finalPosition;
                mViewPager2.setCurrentItem(finalPosition, true);
                Logger.i(TAG, "handlePosition, final pos:" + finalPosition);
                mHandler.postDelayed(mRunnable, getInterval());
            }
        }
    }

    /**
     * Pads the inner RecyclerView so each page is narrower than the view and its neighbours show,
     * with clipToPadding off so cards are drawn into the padding.
     */
    private void initPadding(@Nullable ViewPager2 viewPager2) {
        if (viewPager2 == null) {
            Logger.i(TAG, "mViewPager2 is null");
            return;
        }

        View rvView = viewPager2.getChildAt(0);
        if (!(rvView instanceof RecyclerView)) {
            Logger.e(TAG, "view is not instance of RecyclerView");
            return;
        }

        RecyclerView recyclerView = (RecyclerView) rvView;
        recyclerView.setClipToPadding(false);
        Context context = getContext();
        int totalWidth = getWidth();
        // Before layout the width is 0, so the window width from CarouselUtils is used instead.
        if (totalWidth == 0) {
            totalWidth = CarouselUtils.getWindowWidthExcludeIndentation(context);
        }
        Logger.i(TAG, "initPadding, totalWidth:" + totalWidth);
        int paddingHorizontal = ViewUtils.dp2px(context, PADDING_HORIZONTAL);
        // End padding is half of (width minus 36dp) plus 18dp; for example, a width of 1080px at
        // density 3 gives a start of 54px and an end of (1080 - 108) / 2 + 54 = 540px.
        recyclerView.setPaddingRelative(paddingHorizontal, 0,
            (totalWidth - ViewUtils.dp2px(context, 36.0F)) / 2 + paddingHorizontal, 0);
    }

    /**
     * Loop mode comes from the adapter; without an adapter there is no looping and no wraparound.
     */
    private boolean isCanLoop() {
        if (pagerAdapter == null) {
            return false;
        } else {
            return pagerAdapter.isCanLoop();
        }
    }

    /**
     * Replays the drag-start wraparound so that a position left in a side band after a removal
     * moves back to the middle band.
     */
    private void onRecyclerViewAnimationsFinished() {
        mOnPageChangeCallback.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_DRAGGING);
    }

    /**
     * Jumps to a raw pager position without animation, without adding SIDE_NUM and without
     * touching currentPosition.
     */
    private void resetCurrentPosition(int position) {
        if (mViewPager2 != null && pagerAdapter != null) {
            mViewPager2.setCurrentItem(position, false);
        }
    }

    /**
     * Takes a logical index and stores it in currentPosition, with the SIDE_NUM offset when
     * looping, then jumps there without animation. It does nothing while a fake drag is in
     * progress, so that drag is not interrupted.
     */
    @UiThread
    private void setCurrentPosition(int position) {
        if (mViewPager2 != null && pagerAdapter != null && !mViewPager2.isFakeDragging()) {
            if (isCanLoop()) {
                currentPosition = position + SIDE_NUM;
            } else {
                currentPosition = position;
            }
            mViewPager2.setCurrentItem(currentPosition, false);
        } else {
            Logger.i(TAG, "viewPager or adapter is null");
        }
    }

    /**
     * Polls RecyclerView item animations. While any are running, it registers
     * animationFinishedListener, which ItemAnimator.isRunning calls when they end and which posts
     * this method again. Once none are running, it triggers the wraparound.
     */
    private void waitForAnimationsToFinish() {
        if (mViewPager2 == null) {
            return;
        }
        RecyclerView recyclerView = ClassCastUtils.cast(mViewPager2.getChildAt(0), RecyclerView.class);
        if (recyclerView == null || recyclerView.getItemAnimator() == null) {
            return;
        }

        if (recyclerView.isAnimating()) {
            recyclerView.getItemAnimator().isRunning(animationFinishedListener);
        } else {
            onRecyclerViewAnimationsFinished();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mViewPager2 == null) {
            return false;
        }
        return mViewPager2.canScrollHorizontally(direction);
    }

    @Nullable
    @Override
    protected InfoFlowRecord getInfoFlowRecord(int position) {
        if (pagerAdapter == null) {
            return null;
        } else {
            return ArrayUtils.get(pagerAdapter.getRecordList(), position, null);
        }
    }

    @Override
    public int getPageSize() {
        if (pagerAdapter == null) {
            return 0;
        } else {
            return pagerAdapter.getListSize();
        }
    }

    @Override
    public int getRealPosition(int currentPosition, int pageSize) {
        if (pagerAdapter == null) {
            return currentPosition;
        } else {
            return pagerAdapter.getRealPosition(currentPosition, pageSize);
        }
    }

    @Override
    public void init(boolean adjustNumColumnDisabled, int startItem) {
        // Must run after initView and setAdapter; otherwise it only logs and returns.
        if (mViewPager2 == null || pagerAdapter == null) {
            Logger.e(TAG, "mViewPager2 or pagerAdapter is null");
            return;
        }
        Logger.i(TAG, "init");
        CarouselUtils.reflectViewPager2LayoutManager(mViewPager2, SCROLL_DURATION, () -> isCanLoop());
        // Unregistering first keeps repeated init calls from registering the same callback twice.
        mViewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback);
        mViewPager2.registerOnPageChangeCallback(mOnPageChangeCallback);
        // A negative start item is clamped to 0.
        setCurrentPosition(Math.max(0, startItem));
        mViewPager2.setUserInputEnabled(true);
        // Any pending run is removed and started again only while turning, so isAutoPlay matches
        // whether a run is posted.
        stopAutoPlay();
        if (isTurning) {
            startAutoPlay();
        }
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (mViewPager2 != null) {
            initPadding(mViewPager2);
        }
    }

    @Override
    protected void initView() {
        mViewPager2 = findViewById(R.id.view_pager);
    }

    @Override
    protected boolean needIntercept() {
        return false;
    }

    @Override
    public void pauseAutoTuring() {
        if (!isTurning) {
            return;
        }
        if (!CarouselCardConfigManager.instance().isDefaultInteractionMode()) {
            canAutoTurning = false;
            isTurning = false;
        }
        Logger.i(TAG, "pauseAutoTuring");
        isTurning = false;
        stopAutoPlay();
    }

    @Override
    public void removeCarouselCardByPosition(int position) {
        if (pagerAdapter == null || ListUtil.isEmpty(pagerAdapter.getRecordList())) {
            Logger.e(TAG, "pagerAdapter is null");
            return;
        } else {
            int realPosition = getRealPosition(position, pagerAdapter.getListSize());
            // An out-of-range record index is ignored and leaves the list unchanged.
            if (realPosition < 0 || realPosition >= pagerAdapter.getListSize()) {
                Logger.e(TAG, "realPosition is invalid, position is " + realPosition);
                return;
            }
            pagerAdapter.getRecordList().remove(realPosition);
        }
        Logger.i(TAG, "notifyItemRemoved position ==" + position);
        ThreadUtils.runOnUiThread(() -> {
            if (pagerAdapter != null) {
                pagerAdapter.notifyItemRemoved(position);
                // Every item is rebound because removing one record shifts the record index each
                // later pager position maps to.
                pagerAdapter.notifyItemRangeChanged(0, pagerAdapter.getItemCount());
                new Handler().post(waitForAnimationsToFinishRunnable);
            }
        });
    }

    @Override
    protected void resetCurrentView() {
        resetCurrentPosition(currentPosition);
    }

    @Override
    public void resumeAutoTuring() {
        if (isTurning) {
            return;
        }
        if (!isCanLoop()) {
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
        startAutoPlay();
    }

    @Override
    public void setAdapter(@Nullable TileCarouselPagerAdapter pagerAdapter) {
        super.setAdapter(pagerAdapter);
        this.pagerAdapter = pagerAdapter;
        if (mViewPager2 != null) {
            mViewPager2.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void setAutoTurning(long time) {
        setAutoTurning(true, time);
    }

    @Override
    public void setCanAutoTurning(boolean canAutoTurning) {
        this.canAutoTurning = canAutoTurning;
    }

    @Override
    public void setCurrentItem(int position) {
        if (mViewPager2 == null || pagerAdapter == null) {
            Logger.i(TAG, "viewPager or adapter is null");
            return;
        }
        if (isCanLoop()) {
            position += SIDE_NUM;
        }
        mViewPager2.setCurrentItem(position, false);
    }

    /**
     * startAutoPlay
     */
    public void startAutoPlay() {
        if (!isAutoPlay && isCanAutoTurning()) {
            mHandler.postDelayed(mRunnable, getInterval());
            isAutoPlay = true;
        }
    }

    @Override
    public void startAutoTurning() {
        // Outside default interaction mode, it clears both flags and returns.
        if (!CarouselCardConfigManager.instance().isDefaultInteractionMode()) {
            Logger.i(TAG, "startAutoTurning not defaultInteractionMode");
            canAutoTurning = false;
            isTurning = false;
            return;
        }
        if (!isCanLoop()) {
            return;
        }
        // canAutoTurning is set before the remaining checks, so resumeAutoTuring can later start
        // play even if this call returns below.
        canAutoTurning = true;

        // autoTurningTime only acts as a gate here; the step delay comes from getInterval.
        if (autoTurningTime <= 0 || isTurning) {
            Logger.i(TAG, "startAutoTurning return autoTurningTime:" + autoTurningTime + ", isTurning:" + isTurning);
            return;
        }

        // Starts only when this carousel's channelId matches the channel the recorder reports as
        // current.
        if (TextUtils.isEmpty(channelId) || !channelId.equals(ChannelBehaviourRecorder.instance().getCurrentChannelId())) {
            Logger.i(TAG, "startAutoTurning not success");
            return;
        }
        Logger.i(TAG, "startAutoTurning");
        isTurning = true;
        startAutoPlay();
    }

    @Override
    public void startAutoTurningAfterVisibleChanged() {
        startAutoTurning();
    }

    /**
     * stopAutoPlay
     */
    public void stopAutoPlay() {
        // Removes the pending step, including one reposted by handlePosition, and clears
        // isAutoPlay.
        if (isAutoPlay) {
            mHandler.removeCallbacks(mRunnable);
            isAutoPlay = false;
        }
    }

    @Override
    public void stopAutoTurning() {
        if (!CarouselCardConfigManager.instance().isDefaultInteractionMode()) {
            canAutoTurning = false;
            isTurning = false;
        }
        if (!canAutoTurning) {
            return;
        }
        Logger.i(TAG, "stopAutoTurning");
        stopAutoPlay();
        isTurning = false;
        canAutoTurning = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) ev.getX();
                y = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) Math.abs(ev.getX() - x);
                int dy = (int) Math.abs(ev.getY() - y);
                if (dx > mTouchSlop || dy > mTouchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(dx > dy);
                    if (dx > dy) {
                        stopAutoTurning();
                        // isAutoPlay is cleared even when stopAutoTurning returned early because
                        // canAutoTurning was already false.
                        isAutoPlay = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void pauseAnimation() {

    }

    @Override
    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    @Override
    public boolean isCanAutoTurning() {
        return canAutoTurning;
    }

    @Override
    public void notifyDataSetChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Padding is recomputed on attach, when the real width may be known.
        initPadding(mViewPager2);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Logger.i(TAG, "width:" + w + ",height:" + h + ",oldWidth:" + oldw + ",oldHeight:" + oldh);
        // Only a change of width alters the padding, so height changes skip it.
        if (w != oldw) {
            initPadding(mViewPager2);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // On hiding, the pager jumps to currentPosition without animation, so a scroll in progress
        // settles on the selected page.
        if (visibility != View.VISIBLE) {
            resetCurrentPosition(currentPosition);
        }
    }

    @Override
    public void updateRecordList(@NonNull List<InfoFlowCarouselRecord> recordList) {
        // Without an adapter, the new list is dropped.
        if (pagerAdapter == null) {
            Logger.i(TAG, "updateRecordList adapter null");
            return;
        }
        pagerAdapter.update(recordList);
        resetCurrentView();
    }

    @Override
    public void setAutoTurning(boolean canAutoTurning, long time) {
        // Stopping first, while the old flag still allows it, removes any pending run and clears
        // isAutoPlay, so the new settings replace it instead of being ignored.
        stopAutoTurning();
        this.canAutoTurning = canAutoTurning;
        this.autoTurningTime = time;
        Logger.i(TAG, "setAutoTurning, canAutoTurning:" + canAutoTurning + ", autoTurningTime:" + time);
        // Passing false leaves turning stopped; startAutoTurning may still decline because of
        // mode, loop, time, an active turn or the channel.
        if (canAutoTurning) {
            startAutoTurning();
        }
    }
}
