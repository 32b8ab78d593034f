/*
 * Makes a ViewPager as tall as its current page. When the adapter is a BindingViewPagerAdapter,
 * onMeasure measures the cached view of the current item with no height limit and passes that
 * height on as an exact spec; with any other adapter, normal ViewPager measuring applies.
 * Selecting a page sets pageChangedAfterVisible and requests a layout. A size change while the
 * flag is unset requests one more layout, and hiding the view clears the flag. Each added child
 * also posts a layout request so the height is recomputed after the adapter has cached the page.
 */
package com.huawei.hicloud.databinding.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.log.Logger;

/**
 * 根据子view修改的高度
 */
public class AdaptiveHeightViewPager extends ViewPager {
    private static final String TAG = "AdaptiveHeightViewPager";
    /**
     * Set when a page is selected and cleared when the view stops being visible; while it is set,
     * onSizeChanged requests no extra layouts.
     */
    private boolean pageChangedAfterVisible;

    public AdaptiveHeightViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AdaptiveHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Logger.d(TAG, "onPageSelected: " + position);
                pageChangedAfterVisible = true;
                // The new page may have a different height, so measuring must run again for the
                // newly current item.
                requestLayout();
            }
        });
    }

    /**
     * 在onMeasure中修改ViewPager的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.d(TAG, "onMeasure");
        PagerAdapter pagerAdapter = getAdapter();
        if (!(pagerAdapter instanceof BindingViewPagerAdapter)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        BindingViewPagerAdapter<?> adapter = (BindingViewPagerAdapter<?>) pagerAdapter;
        int currentItem = getCurrentItem();
        // The adapter returns only views that are instantiated and not yet destroyed; until then
        // the null result falls back to default measuring.
        View child = adapter.getPageView(currentItem);
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // UNSPECIFIED lets the page report its full content height, whatever limit the parent
        // gave; for example, content 480 px tall measures 480 even under a 300 px AT_MOST spec.
        child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int childHeight = child.getMeasuredHeight();
        int heightMode = MeasureSpec.EXACTLY;
        // EXACTLY makes super.onMeasure size the pager to exactly the page's measured height.
        int newHeight = MeasureSpec.makeMeasureSpec(childHeight, heightMode);
        super.onMeasure(widthMeasureSpec, newHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // A height change with no page switch since the view became visible, such as page content
        // growing, triggers one more layout; an unchanged height returns so layouts do not loop.
        if (pageChangedAfterVisible || oldHeight == h) {
            return;
        }
        Logger.i(TAG, "height changed but page not changed");
        requestLayout();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // instantiateItem adds the page before it puts it in the page cache, so the request is
        // posted to run after the cache entry exists.
        post(this::requestLayout);
    }

    /**
     * Also called when an ancestor's visibility changes; any state other than VISIBLE resets the
     * flag.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            return;
        }
        // 不可见之后，恢复状态
        pageChangedAfterVisible = false;
    }
}
