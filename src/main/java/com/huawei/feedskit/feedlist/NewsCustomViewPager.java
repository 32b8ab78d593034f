/*
 * Extends ViewPager for the news feed pages with a switch that disables paging, nested-scrolling
 * support through a lazily created NestedScrollingChildHelper, and priority-ordered page change
 * listeners. All listeners go into one PriorityPageChangeListener, which is registered with the
 * superclass while it holds at least one entry. After setNeedFakeDrag(true), the next size change
 * performs a zero-distance fake drag and restores the current page if that moved it. Children's
 * requests to stop interception are ignored unless enabled or explicitly bypassed, and the
 * GeneralNewsFeeds set through setGeneralNewFeed receives page titles.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.viewpager.widget.ViewPager;

import com.huawei.feedskit.common.base.utils.InterceptTouchEventInterface;
import com.huawei.feedskit.data.log.Logger;

public class NewsCustomViewPager extends ViewPager implements NestedScrollingChild, InterceptTouchEventInterface {
    private static final String TAG = "NtpCustomViewPager";

    /**
     * Adds a callback that setCurrentItem(int, boolean, boolean) calls before changing page,
     * passing whether the change comes from a jump.
     */
    public interface OnPageChangeListenerEx extends OnPageChangeListener {
        void beforePageSelected(boolean isViewPagerJump);
    }

    @Nullable
    private NestedScrollingChildHelper mNestedScrollingChildHelper;

    /**
     * One-shot flag read and cleared by the next onSizeChanged, even when no fake drag follows
     * because the adapter is empty.
     */
    private boolean mNeedFakeDrag = false;

    @Nullable
    private GeneralNewsFeeds mGeneralNewsFeed;

    /**
     * Holds every listener added here; only this object is registered with the superclass, on the
     * first add, and it is removed after the last remove.
     */
    @NonNull
    private final PriorityPageChangeListener mPriorityPageChangeListener = new PriorityPageChangeListener();

    /**
     * False by default, so the one-argument requestDisallowInterceptTouchEvent is ignored until
     * setCanRequestDisallowInterceptTouchEvent(true).
     */
    private boolean canRequestDisallowInterceptTouchEvent = false;

    private boolean mPagingEnabled = true;

    /**
     * Only one extended listener is kept; a second addOnPageChangeListenerEx replaces it here
     * while both stay registered as ordinary listeners.
     */
    @Nullable
    private OnPageChangeListenerEx mOnPageChangeListenerEx;

    public NewsCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every nested-scrolling method goes through here, so the helper is created, with nested
     * scrolling turned on, on the first use of any of them.
     */
    private NestedScrollingChildHelper getScrollingChildHelper() {
        if (mNestedScrollingChildHelper == null) {
            mNestedScrollingChildHelper = new NestedScrollingChildHelper(this);
            mNestedScrollingChildHelper.setNestedScrollingEnabled(true);
        }

        return mNestedScrollingChildHelper;
    }

    @Override
    public void addOnPageChangeListener(@NonNull ViewPager.OnPageChangeListener listener) {
        // Listeners added without a priority are stored at priority 1.
        addOnPageChangeListener(listener, 1);
    }

    /**
     * add onPageChangeListener.
     *
     * @param listener listener
     */
    public void addOnPageChangeListenerEx(@NonNull OnPageChangeListenerEx listener) {
        mOnPageChangeListenerEx = listener;
        addOnPageChangeListener(listener);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Walks children from the last, top-most one down, testing whether the touch point,
        // shifted by this view's scroll offset, lies within each child's bounds; on a hit the
        // point is turned into child coordinates minus the child's translation and the check
        // recurses. E.g. x 50, scrollX 100, child left 120, translationX 10 gives 150, which is
        // inside, and a child x of 20.
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            for (int i = count - 1; i >= 0; --i) {
                final View child = group.getChildAt(i);
                final float translationX = child.getTranslationX();
                final float translationY = child.getTranslationY();
                final int scrollXX = x + scrollX;
                final boolean canScrollInX = scrollXX >= child.getLeft() && scrollXX < child.getRight();
                final int scrollYY = y + scrollY;
                final boolean canScrollInY = scrollYY >= child.getTop() && scrollYY < child.getBottom();
                if (canScrollInX && canScrollInY && canScroll(child, true,
                        dx,
                        (int) (scrollXX - child.getLeft() - translationX),
                        (int) (scrollYY - child.getTop() - translationY))) {
                    return true;
                }
            }
        }

        // With no scrollable child hit, the view itself counts only when checkV is set; a drag
        // with positive dx asks whether it can scroll toward negative x.
        return checkV && v.canScrollHorizontally(-dx);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Disabled paging never intercepts; an exception from the superclass is logged and
            // treated as no interception.
            return mPagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            Logger.e(TAG, "onInterceptTouchEvent error");
            return false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (mNeedFakeDrag == false) {
            return;
        }
        // Cleared before the adapter check, so the flag applies to one size change only.
        mNeedFakeDrag = false;
        if (getAdapter() == null || getAdapter().getCount() <= 0) {
            return;
        }
        Logger.i(TAG, "onSizeChanged curItem:" + getCurrentItem());
        // The page index before the fake drag; if the zero-length drag settles on another page, it
        // is set back.
        final int posToBe = getCurrentItem();
        try {
            // beginFakeDrag returns false when a real drag is in progress, in which case nothing
            // is relocated.
            if (beginFakeDrag() == false) {
                return;
            }
            fakeDragBy(0);
            endFakeDrag();
        } catch (Exception e) {
            Logger.w(TAG, "onSizeChanged fakeDrag exception");
            // On an exception the page is not restored.
            return;
        }
        final int curPos = getCurrentItem();
        if (posToBe == curPos) {
            return;
        }
        Logger.i(TAG, "onSizeChanged posToBe:" + posToBe + " curItem:" + curPos);
        setCurrentItem(posToBe);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (!mPagingEnabled) {
                // The event itself is rewritten to ACTION_CANCEL before the superclass sees it, so
                // a drag in progress ends, and returning false reports it as not consumed.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(ev);
                return false;
            }
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            Logger.e(TAG, "onTouchEvent error");
            return false;
        }
    }

    @Override
    public void removeOnPageChangeListener(@NonNull ViewPager.OnPageChangeListener listener) {
        // Uses priority 1, matching the one-argument add.
        removeOnPageChangeListener(listener, 1);
    }

    /**
     * remove onPageChangeListener.
     *
     * @param listener listener
     */
    public void removeOnPageChangeListenerEx(@NonNull OnPageChangeListenerEx listener) {
        // Clears the stored extended listener even when a different listener is passed in.
        removeOnPageChangeListener(listener);
        mOnPageChangeListenerEx = null;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (canRequestDisallowInterceptTouchEvent) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * set can or cannot request for disallow intercept touch event when you need.
     *
     * @param canRequset true or false
     */
    public void setCanRequestDisallowInterceptTouchEvent(boolean canRequset) {
        canRequestDisallowInterceptTouchEvent = canRequset;
    }

    /**
     * set channel page title.
     *
     * @param currentPage page position.
     * @param pageTitle page title.
     */
    public void setChannelPageTitle(int currentPage, @Nullable String pageTitle) {
        // Does nothing until setGeneralNewFeed has provided a target.
        if (mGeneralNewsFeed == null) {
            return;
        }
        mGeneralNewsFeed.setChannelPageTitle(currentPage, pageTitle);
    }

    /**
     * set current item.
     *
     * @param item               item
     * @param smoothScroll       smoothScroll to target item
     * @param isViewPagerJump viewpager cause by jump page
     */
    public void setCurrentItem(int item, boolean smoothScroll, boolean isViewPagerJump) {
        // The extended listener hears the jump flag before the page changes, not after.
        if (mOnPageChangeListenerEx != null) {
            mOnPageChangeListenerEx.beforePageSelected(isViewPagerJump);
        }
        setCurrentItem(item, smoothScroll);
    }

    /**
     * set general news feed.
     *
     * @param newsFeed new feed
     */
    public void setGeneralNewFeed(GeneralNewsFeeds newsFeed) {
        this.mGeneralNewsFeed = newsFeed;
    }

    /**
     * set language offline listener on the child news list pages.
     * @param languageOffLineListener listener
     */
    public void setLanguageOffLineListener(LanguageOffLineListener languageOffLineListener) {
        if (languageOffLineListener == null) {
            Logger.w(TAG, "languageOffLineListener is null.");
            return;
        }
        // Only pages that are children at call time receive the listener; pages created later do
        // not get it here.
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child instanceof NewsListPage) {
                NewsListPage newsListPage = (NewsListPage) child;
                newsListPage.setLanguageOffLineListener(languageOffLineListener);
            }
        }
    }

    /**
     * set whether need to relocate after view size changed.
     *
     * @param needFakeDrag true for need
     */
    public void setNeedFakeDrag(boolean needFakeDrag) {
        Logger.i(TAG, "setNeedFakeDrag " + needFakeDrag);
        mNeedFakeDrag = needFakeDrag;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    /**
     * Set the enabled state of paging for this viewpage. When paging is disabled, all touch events will be
     * discarded.
     *
     * @param enabled True if paging should be enabled
     */
    public void setPagingEnabled(boolean enabled) {
        Logger.i(TAG, "setPagingEnabled to: " + enabled);
        mPagingEnabled = enabled;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getScrollingChildHelper().stopNestedScroll();
    }

    /**
     * add onPageChangeListener with priority.
     *
     * @param listener listener
     * @param priority priotity
     */
    public void addOnPageChangeListener(@NonNull ViewPager.OnPageChangeListener listener, int priority) {
        // The shared listener is registered only when the set is empty, so it is not added to the
        // superclass again while listeners remain.
        if (mPriorityPageChangeListener.size() <= 0) {
            super.addOnPageChangeListener(mPriorityPageChangeListener);
        }
        mPriorityPageChangeListener.add(listener, priority);
    }

    /**
     * remove onPageChangeListener.
     *
     * @param listener listener
     * @param priority priotity
     */
    public void removeOnPageChangeListener(@NonNull ViewPager.OnPageChangeListener listener, int priority) {
        mPriorityPageChangeListener.remove(listener, priority);
        // Unregisters only after the last listener is gone.
        if (mPriorityPageChangeListener.size() == 0) {
            super.removeOnPageChangeListener(mPriorityPageChangeListener);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept, boolean isByPass) {
        Logger.i(TAG, "requestDisallowInterceptTouchEvent: " + disallowIntercept
                + " , byPass " + isByPass);
        // isByPass skips the canRequestDisallowInterceptTouchEvent gate; otherwise the request
        // goes through the gated override.
        if (isByPass) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        } else {
            requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
