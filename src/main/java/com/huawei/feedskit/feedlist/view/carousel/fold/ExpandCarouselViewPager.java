/*
 * Drives a horizontally looping card carousel built on a ViewPager2, plus an optional timed
 * auto-advance. Pager positions are record indexes shifted by SIDE_NUM, and positions in the edge
 * bands are moved by one page size without animation so the loop never reaches an end.
 * Auto-advance is a single main-thread Runnable that re-posts itself, and three flags control it:
 * canAutoTurning means it is allowed, isTurning means it is logically running, and isAutoPlay
 * means the Runnable is posted. The adapter must be set and init called before paging or
 * auto-advance does anything, because most methods return early while the pager or adapter is
 * null.
 */
package com.huawei.feedskit.feedlist.view.carousel.fold;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build.VERSION_CODES;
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
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.List;

public class ExpandCarouselViewPager extends CarouselViewPager {
    private static final String TAG = "ExpandCarouselViewPager";

    private static final int SCROLL_DURATION = 500;

    public static final int INCREASE_NUM = 10;

    /**
     * Offset between a record index and its pager position: record 0 sits at pager position 5, and
     * also bounds the edge bands checked when dragging and auto-advancing.
     */
    public static final int SIDE_NUM = 5;
    /**
     * Bound to the main looper, so handlePosition always runs on the UI thread no matter which
     * thread posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so removeCallbacks in stopAutoPlay matches exactly what was posted.
     */
    private final Runnable mRunnable = this::handlePosition;
    private int currentPosition;
    private boolean canAutoTurning = false;
    private boolean isTurning = false;
    private long autoTurningTime;
    @Nullable
    private ViewPager2 mViewPager2;
    @Nullable
    private ExpandCarouselPagerAdapter pagerAdapter;

    private boolean isAutoPlay;

    /**
     * x and y hold the ACTION_DOWN coordinates that later MOVE events are measured against.
     */
    private int x;

    private int y;

    /**
     * Stays 0 until init runs, so before that any nonzero movement counts as past the slop.
     */
    private int mTouchSlop;

    public ExpandCarouselViewPager(@NonNull Context context) {
        super(context);
    }

    public ExpandCarouselViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandCarouselViewPager(@NonNull Context context,
                                   @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public ExpandCarouselViewPager(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void removeCarouselCardByPosition(final int position) {
        if (pagerAdapter == null || ListUtil.isEmpty(pagerAdapter.getRecordList())) {
            Logger.e(TAG, "pagerAdapter is null");
            return;
        }
        // The incoming position is a pager position, so it is mapped to an index in the record
        // list before the list is changed; the notifications below still use the pager position.
        int realPosition = CarouselUtils.getRealPosition(position, pagerAdapter.getListSize());
        if (realPosition >= 0 && realPosition < pagerAdapter.getListSize()) {
            // The record is removed on the calling thread right away, while the adapter
            // notifications are posted to the UI thread.
            pagerAdapter.getRecordList().remove(realPosition);
            Logger.i(TAG, "notifyItemRemoved position ==" + position);
            ThreadUtils.runOnUiThread(() -> {
                if (pagerAdapter != null) {
                    pagerAdapter.notifyItemRemoved(position);
                    pagerAdapter.notifyItemRangeChanged(0, pagerAdapter.getItemCount() - 1);
                    // After the removal animations finish, waitForAnimationsToFinish moves the
                    // pager out of an edge band.
                    new Handler().post(waitForAnimationsToFinishRunnable);
                }
            });
        } else {
            Logger.e(TAG, "realPosition is invalid, position is " + realPosition);
        }
    }

    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Only the start of a user drag is handled. With a page size of 3, position 4 jumps to
            // 3 + 4 = 7, and position 8 (>= 3 + 5) jumps to 8 - 3 = 5; both moves skip animation
            // so the user sees the same card.
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_DRAGGING && mViewPager2 != null) {
                if (currentPosition <= SIDE_NUM - 1) {
                    mViewPager2.setCurrentItem(getPageSize() + currentPosition, false);
                } else if (currentPosition >= getPageSize() + SIDE_NUM) {
                    mViewPager2.setCurrentItem(currentPosition - getPageSize(), false);
                }
            }
        }
    };

    @Override
    protected void initView() {
        mViewPager2 = findViewById(R.id.view_pager);
    }

    @Override
    protected boolean needIntercept() {
        return false;
    }

    @Override
    protected void resetCurrentView() {
        resetCurrentPosition(currentPosition);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Padding depends on the real screen width, so it is recomputed when the configuration
        // changes, for example on rotation.
        initPadding(mViewPager2);
    }

    @Override
    public void pauseAnimation() {
        // to do nothing
    }

    private void resetCurrentPosition(int position) {
        if (mViewPager2 == null || pagerAdapter == null) {
            return;
        }
        // Jumps without animation, so a half-finished scroll snaps to a whole page.
        mViewPager2.setCurrentItem(position, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applied here as well, since initView may find the pager before its inner RecyclerView
        // exists.
        initPadding(mViewPager2);
    }

    private static final int PADDING_LEFT_SIZE = 20;
    private static final int PADDING_RIGHT_SIZE = 40;

    private void initPadding(@Nullable ViewPager2 viewPager2) {
        if (viewPager2 == null) {
            Logger.i(TAG, "mViewPager2 is null");
            return;
        }
        // ViewPager2 holds its RecyclerView as child 0; the padding goes on that child, not on the
        // pager.
        View view = viewPager2.getChildAt(0);
        if (!(view instanceof RecyclerView)) {
            Logger.e(TAG, "view is not instance of RecyclerView");
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;

        // Turning off clip-to-padding lets neighbouring pages draw into the padding, so the next
        // card peeks in from the right.
        recyclerView.setClipToPadding(false);
        int paddingLeft = ViewUtils.dp2px(getContext(), PADDING_LEFT_SIZE);
        int realWidth = UIUtils.getRealScreenWidth(getContext());
        int paddingRight = ViewUtils.dp2px(getContext(), PADDING_RIGHT_SIZE);
        // Right padding is half the screen minus 40dp, plus the 20dp left padding. Example: on a
        // 1080px screen at density 3, left is 60px and right is (1080 - 120) / 2 + 60 = 540px.
        paddingRight = (realWidth - paddingRight) / 2 + paddingLeft;
        recyclerView.setPadding(paddingLeft, 0, paddingRight, 0);
        Logger.i(TAG, "paddingRight==" + paddingRight + "  getWidth=" + getWidth() + " window=" + realWidth);
    }

    @Override
    public void setAdapter(@Nullable ExpandCarouselPagerAdapter adapter) {
        super.setAdapter(adapter);
        pagerAdapter = adapter;
        if (mViewPager2 != null) {
            mViewPager2.setAdapter(adapter);
        }
    }

    @Override
    public void updateRecordList(@NonNull List<InfoFlowCarouselRecord> recordList) {
        if (pagerAdapter == null) {
            Logger.i(TAG, "updateRecordList adapter null");
            return;
        }
        pagerAdapter.update(recordList);
        // Snaps back to the stored position after the data changes, so the pager does not stay on
        // a stale item.
        resetCurrentView();
    }

    @Override
    public void notifyDataSetChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @UiThread
    private void setCurrentPosition(int position) {
        // A fake drag is left alone, because setting the item during it would fight the drag.
        if (mViewPager2 != null && pagerAdapter != null && !mViewPager2
            .isFakeDragging()) {
            // Stored here as well as in onPageSelected, so currentPosition is right even before
            // the page-change callback fires.
            currentPosition = position + SIDE_NUM;

            // 该接口修改显示主页面
            mViewPager2.setCurrentItem(currentPosition, false);
            return;
        }

        Logger.i(TAG, "viewPager or adapter is null");
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // When the view is hidden it is snapped to a whole page, so no half-scrolled state is
        // left.
        if (visibility != View.VISIBLE) {
            resetCurrentPosition(currentPosition);
        }
    }

    @Override
    public int getPageSize() {
        if (pagerAdapter == null) {
            return 0;
        }
        return pagerAdapter.getListSize();
    }

    @Override
    public void setCanAutoTurning(boolean canAutoTurning) {
        this.canAutoTurning = canAutoTurning;
    }

    @Override
    public void pauseAutoTuring() {
        if (!isTurning) {
            return;
        }
        // Outside the default interaction mode, pausing also removes permission to turn. In the
        // default mode canAutoTurning stays true, so resumeAutoTuring can restart.
        if (!CarouselCardConfigManager.instance().isDefaultInteractionMode()) {
            canAutoTurning = false;
            isTurning = false;
        }
        Logger.i(TAG, "pauseAutoTuring");
        isTurning = false;
        stopAutoPlay();
    }

    @Override
    public void setAutoTurning(boolean canAutoTurning, long autoTurningTime) {
        // Stopping first removes any posted Runnable before the new interval takes effect.
        // stopAutoTurning clears canAutoTurning, so the new value is set after it.
        stopAutoTurning();
        this.canAutoTurning = canAutoTurning;
        this.autoTurningTime = autoTurningTime;
        if (canAutoTurning) {
            startAutoTurning();
        }
    }

    @Override
    public void setAutoTurning(long autoTurningTime) {
        setAutoTurning(true, autoTurningTime);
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
    public void startAutoTurning() {
        // Auto-advance exists only in the default interaction mode; otherwise both flags are
        // cleared and nothing is scheduled.
        if (!CarouselCardConfigManager.instance().isDefaultInteractionMode()) {
            Logger.i(TAG, "startAutoTurning not defaultInteractionMode");
            canAutoTurning = false;
            isTurning = false;
            return;
        }
        canAutoTurning = true;
        // A non-positive time or an auto-advance that is already running exits here.
        // canAutoTurning is already true at this point, so a later resume can still start it.
        if (autoTurningTime <= 0L || isTurning) {
            Logger.i(TAG, "startAutoTurning return");
            return;
        }
        // Playback starts only when the inherited channelId is the channel the recorder reports as
        // current. Carousels in other channels stay idle while still allowed to turn.
        if (!TextUtils.isEmpty(channelId) &&
                channelId.equals(ChannelBehaviourRecorder.instance().getCurrentChannelId())) {
            Logger.i(TAG, "startAutoTurning");
            isTurning = true;
            startAutoPlay();
            return;
        }
        Logger.i(TAG, "startAutoTurning not success");
    }

    @Override
    public void startAutoTurningAfterVisibleChanged() {
        startAutoTurning();
    }

    @Override
    @Nullable
    protected InfoFlowRecord getInfoFlowRecord(int position) {
        if (pagerAdapter == null) {
            return null;
        }
        // Null is passed as the fallback, so getInterval can ask the config manager with a null
        // record.
        return ArrayUtils.get(pagerAdapter.getRecordList(), position, null);
    }

    @Override
    public void init(boolean showProgress, int startItem) {
        if (mViewPager2 == null || pagerAdapter == null) {
            Logger.e(TAG, "mViewPager2 or pagerAdapter is null");
            return;
        }

        Logger.i(TAG, "init");
        // Passes SCROLL_DURATION (500) for the pager's smooth scrolls.
        CarouselUtils.reflectViewPager2LayoutManager(mViewPager2, SCROLL_DURATION, null);
        // Unregistering first keeps repeated init calls from stacking duplicate callbacks.
        mViewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback);
        mViewPager2.registerOnPageChangeCallback(mOnPageChangeCallback);
        // Negative start items are clamped to 0, which becomes pager position SIDE_NUM.
        setCurrentPosition(Math.max(0, startItem));
        mViewPager2.setUserInputEnabled(true);
        // Restarting the Runnable means the first delay is taken from the card now shown, not from
        // a timer left over from before.
        stopAutoPlay();
        if (isTurning) {
            startAutoPlay();
        }
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (mViewPager2 != null) {
            initPadding(mViewPager2);
        }
    }

    private long getInterval() {
        // The delay belongs to the card at the current position, so each card can have its own
        // display time. The value is passed straight to postDelayed as milliseconds.
        int position = CarouselUtils.getRealPosition(currentPosition, getPageSize());
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord(position);
        return CarouselCardConfigManager.instance().getCardShowSecond(infoFlowRecord);
    }

    private void handlePosition() {
        if (pagerAdapter == null || !isCanAutoTurning()) {
            return;
        }
        if (mViewPager2 == null) {
            return;
        }
        // Once past the last record's band, it jumps back one page size without animation and
        // re-runs at once, so the next call animates forward from the wrapped position.
        if (currentPosition >= getPageSize() + SIDE_NUM) {
            mViewPager2.setCurrentItem(currentPosition - getPageSize(), false);
            mHandler.post(mRunnable);
        } else {
            // Pre-increments currentPosition before the smooth scroll, then schedules the next
            // step using the interval of the newly shown card.
            mViewPager2.setCurrentItem(++currentPosition, true);
            mHandler.postDelayed(mRunnable, getInterval());
        }
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager2 != null && pagerAdapter != null) {
            // Unlike setCurrentPosition, this does not store currentPosition or check for a fake
            // drag, so it relies on onPageSelected to update the field.
            mViewPager2.setCurrentItem(item + SIDE_NUM, false);
            return;
        }

        Logger.i(TAG, "viewPager or adapter is null");
    }

    @Override
    public boolean isCanAutoTurning() {
        return canAutoTurning;
    }

    @Override
    public void resumeAutoTuring() {
        // A carousel that is already turning is left alone, which keeps a second Runnable from
        // being posted.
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
        startAutoPlay();
    }

    public void startAutoPlay() {
        // Guarding on isAutoPlay keeps the Runnable posted at most once through this path.
        if (isAutoPlay || !isCanAutoTurning()) {
            return;
        }
        mHandler.postDelayed(mRunnable, getInterval());
        isAutoPlay = true;
    }

    public void stopAutoPlay() {
        if (!isAutoPlay) {
            return;
        }
        mHandler.removeCallbacks(mRunnable);
        isAutoPlay = false;
    }

    @Override
    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mViewPager2 == null) {
            return false;
        }
        // Delegates so that parents asking whether this view can scroll get the inner pager's
        // answer at its current position.
        return mViewPager2.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) ev.getX();
                y = (int) ev.getY();
                // Claims the gesture from the start, so the parent cannot take it before direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) Math.abs(ev.getX() - x);
                int dy = (int) Math.abs(ev.getY() - y);
                if (dx > mTouchSlop || dy > mTouchSlop) {
                    // 当用户左右滑动时，请求父View不要拦截事件
                    getParent().requestDisallowInterceptTouchEvent(dx > dy);
                    if (dx > dy) {
                        // 暂停自动滚动
                        stopAutoTurning();
                        // Cleared here as well, so a later startAutoPlay can post again even if
                        // stopAutoTurning returned early.
                        isAutoPlay = false;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }

        // Whatever the direction, the result comes from the superclass, so this method only
        // adjusts parent interception and auto-advance and never takes the touch itself.
        return super.onInterceptTouchEvent(ev);
    }

    private final Runnable waitForAnimationsToFinishRunnable = this::waitForAnimationsToFinish;

    /**
     * isRunning calls this listener once the current item animations end; it then posts another
     * check instead of acting at once.
     */
    private final RecyclerView.ItemAnimator.ItemAnimatorFinishedListener animationFinishedListener =
        () -> new Handler().post(waitForAnimationsToFinishRunnable);

    private void waitForAnimationsToFinish() {
        if (mViewPager2 == null) {
            return;
        }
        RecyclerView recyclerView = ClassCastUtils.cast(mViewPager2.getChildAt(0), RecyclerView.class);
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.getItemAnimator() == null) {
            return;
        }
        // While the RecyclerView is still animating, the listener is registered and the check
        // repeats later, so the position is never adjusted mid-animation.
        if (recyclerView.isAnimating()) {
            // 检查recyclerview 动画流程是否完成
            recyclerView.getItemAnimator().isRunning(animationFinishedListener);
        } else { // recyclerview 动画已完成
            onRecyclerViewAnimationsFinished();
        }
    }

    private void onRecyclerViewAnimationsFinished() {
        // Replays the drag-start branch of the page callback, so after a removal a position left
        // in an edge band moves to the matching position in the middle.
        mOnPageChangeCallback.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_DRAGGING);
    }
}
