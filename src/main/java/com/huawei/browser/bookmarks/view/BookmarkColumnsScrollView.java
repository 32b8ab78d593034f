/*
 * LinearLayout whose top margin follows the window position of a strip tab list found inside an
 * enclosing MainNestedScrollParent. It also exposes its visibility as a two-way data-binding
 * attribute. When it becomes visible without a tab list, it searches for one and retries once
 * after a delay. Once attached, tab list layout changes, url bar visibility changes and the
 * top-part translation of an enclosing NtpNestedScrollParent all recompute the margin. Every
 * margin applied is raised to at least the status bar height, and a default dimension is used
 * while no tab list is found.
 */
package com.huawei.browser.bookmarks.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.huawei.browser.R;
import com.huawei.browser.layout.StripTabRecyclerView;
import com.huawei.browser.ui.MainNestedScrollParent;
import com.huawei.browser.ui.NtpNestedScrollParent;
import com.huawei.browser.ui.WebPageUrlBar;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;

import java.util.Optional;

public class BookmarkColumnsScrollView extends LinearLayout {
    private static final String TAG = "BookmarkColumnsScrollView";

    /**
     * Delay before the single retry of attachToParent from onVisibilityChanged.
     */
    private static final int RETRY_DELAY_MS = 300;

    /**
     * Lower bound for every margin set by applyTopMargin, read once from the status bar size.
     */
    private final int minTopMargin;

    /**
     * Kept as one instance so attachToParent can remove it before adding it, which avoids
     * duplicate registration on the same tab list.
     */
    private final View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Margin before any search-bar offset: the strip's window y, or the default dimension without
     * a tab list. It stays 0 until updateTopMargin runs.
     */
    private int baseTopMargin = 0;

    @Nullable
    private StripTabRecyclerView tabList;

    @Nullable
    private OnVisibilityChangeListener visibilityListener;

    public BookmarkColumnsScrollView(Context context) {
        this(context, null);
    }

    public BookmarkColumnsScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        minTopMargin = (int) StatusBarUtil.getStatusBarSize();
        // Forwards every tab list layout change to onLayoutChange, which ignores the coordinates.
        layoutChangeListener = (v, l, t, r, b, oldL, oldT, oldR, oldB) -> onLayoutChange(
            v, l, t, r, b, oldL, oldT, oldR, oldB);
    }

    @InverseBindingAdapter(attribute = "isVisibility", event = "ViewChangeAttrChanged")
    public static boolean isVisible(BookmarkColumnsScrollView bookmarkColumnsScrollView) {
        return bookmarkColumnsScrollView.getVisibility() == View.VISIBLE;
    }

    /**
     * With no base margin yet, the offset is ignored and the strip's current y is used. Otherwise
     * the offset is added: base 200 with offsetY -50.7 gives 200 + (-50) = 150, since the int cast
     * truncates toward zero, and the result is then clamped to minTopMargin.
     */
    @BindingAdapter("bookmarkColumnsMarginTop")
    public static void setColumnsMarginTop(BookmarkColumnsScrollView view, float searchBarOffsetY) {
        if (view.getBaseTopMargin() <= 0) {
            view.applyTopMargin(view.getStripLocationY());
            return;
        }

        int topMargin = view.getBaseTopMargin() + (int) searchBarOffsetY;
        view.applyTopMargin(topMargin);
    }

    @BindingAdapter(requireAll = false, value = "isVisibility")
    public static void setVisibility(BookmarkColumnsScrollView bookmarkColumnsScrollView,
            boolean isDisplay) {
        // Visibility is only set when it differs, so listeners are not fired for no-op changes.
        // The hidden state is INVISIBLE, so the view keeps its layout space.
        if (isVisible(bookmarkColumnsScrollView) != isDisplay) {
            bookmarkColumnsScrollView.setVisibility(isDisplay ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @BindingAdapter(requireAll = false, value = "ViewChangeAttrChanged")
    public static void setVisibilityChangeAttrChanged(BookmarkColumnsScrollView view,
            final InverseBindingListener inverseListener) {
        // A null listener leaves any listener set earlier in place.
        Optional.ofNullable(inverseListener)
            .ifPresent(it -> bindVisibilityListener(view, inverseListener, it));
    }

    private static void bindVisibilityListener(BookmarkColumnsScrollView bookmarkColumnsScrollView,
            InverseBindingListener inverseListener, InverseBindingListener it) {
        // Replaces any previous listener with one that makes data binding re-read isVisibility.
        bookmarkColumnsScrollView.setVisibilityChangeListener(inverseListener::onChange);
    }

    private void setVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        this.visibilityListener = onVisibilityChangeListener;
    }

    public int getBaseTopMargin() {
        return baseTopMargin;
    }

    public int getStripLocationY() {
        // Gives 0 while no tab list is attached, which applyTopMargin raises to minTopMargin.
        return Optional.ofNullable(tabList)
            .map(BookmarkColumnsScrollView::getStripTop)
            .orElse(0);
    }

    public void applyTopMargin(int topMargin) {
        // When no margin layout params are obtained, the margin is left unchanged.
        ViewGroup.MarginLayoutParams layoutParams =
            (ViewGroup.MarginLayoutParams) ClassCastUtils.cast(getLayoutParams());
        if (layoutParams == null) {
            return;
        }

        layoutParams.topMargin = Math.max(topMargin, minTopMargin);
        setLayoutParams(layoutParams);
    }

    /**
     * Each call re-registers the translate listener on the enclosing NtpNestedScrollParent, if one
     * exists, before re-reading the strip position.
     */
    public void updateTopMargin() {
        if (tabList == null) {
            baseTopMargin = getResources().getDimensionPixelSize(R.dimen.book_mark_columns_top_default);
            applyTopMargin(baseTopMargin);
            return;
        }

        Optional.ofNullable(ViewLayoutUtils.findParentOfType(tabList.getParent(),
            NtpNestedScrollParent.class))
            .ifPresent(this::bindTopPartListener);

        baseTopMargin = getStripLocationY();
        applyTopMargin(baseTopMargin);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only runs when the view becomes visible with no tab list yet. The delayed retry's result
        // is ignored, so no further attempts happen until the next visibility change. The binding
        // listener is told about every visibility change, including changes passed down from
        // ancestors.
        if (visibility == VISIBLE && tabList == null && !attachToParent()) {
            postDelayed(this::attachToParent, RETRY_DELAY_MS);
        }
        Optional.ofNullable(visibilityListener).ifPresent(OnVisibilityChangeListener::onChange);
    }

    private void bindTopPartListener(NtpNestedScrollParent scrollParent) {
        scrollParent.setTopPartTranslateYListener(BookmarkColumnsScrollView.this::applyTopPartOffset);
    }

    private void applyTopPartOffset(float offsetY) {
        setColumnsMarginTop(this, offsetY);
    }

    private boolean attachToParent() {
        MainNestedScrollParent mainNestedScrollParent = ViewLayoutUtils.findParentOfType(getParent(),
            MainNestedScrollParent.class);
        if (mainNestedScrollParent == null) {
            return false;
        }

        // tabList is assigned before the null check; a null result returns false, so
        // onVisibilityChanged keeps trying on later visibility changes.
        tabList = mainNestedScrollParent.findViewById(R.id.tab_pad_list);
        if (tabList == null) {
            return false;
        }
        tabList.removeOnLayoutChangeListener(layoutChangeListener);
        tabList.addOnLayoutChangeListener(layoutChangeListener);
        WebPageUrlBar webPageUrlBar = mainNestedScrollParent.findViewById(R.id.url_bar);
        if (webPageUrlBar != null) {
            webPageUrlBar.setVisibilityChangedAction(this::onUrlBarVisibilityChanged);
        }

        // Sets the margin right away, so the view lines up with the strip without waiting for a
        // layout change.
        updateTopMargin();

        return true;
    }

    private void onUrlBarVisibilityChanged() {
        updateTopMargin();
    }

    /**
     * getLocationInWindow fills [x, y], and only y is returned, as the strip's top in window
     * coordinates.
     */
    private static Integer getStripTop(StripTabRecyclerView stripTabRecyclerView) {
        int[] location = new int[2];
        stripTabRecyclerView.getLocationInWindow(location);
        return location[1];
    }

    private void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR,
            int oldB) {
        updateTopMargin();
    }

    private interface OnVisibilityChangeListener {
        void onChange();
    }
}
