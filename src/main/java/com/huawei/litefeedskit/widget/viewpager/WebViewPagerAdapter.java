/*
 * Serves ViewPager pages from a size-capped list of prebuilt views. Callers add and remove views
 * through the add and remove methods, and the pager asks for the count, instantiates items by
 * position and looks up positions by view. When the list overflows, eviction skips index 0, so the
 * first page is kept and later pages go first.
 */
package com.huawei.litefeedskit.widget.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;

/**
 * pagerAdapter 负责维护 view 与 index 的对应关系
 */
public class WebViewPagerAdapter extends HwPagerAdapter
{
    private static final String TAG = "WebViewPagerAdapter";
    private static final int FIRST_INDEX = 0;
    private static final int POSITION_NONE = -2;

    @NonNull
    private final SynchronizedLruList<View> viewCache;
    private final int maxSize;

    public WebViewPagerAdapter(@NonNull WebViewPagerConfig config)
    {
        this.maxSize = config.getMaxPageCount();
        // For example, with maxSize 50, adding a 51st view removes the view at index 1, not the
        // first one.
        this.viewCache = new SynchronizedLruList<View>(maxSize)
        {
            @Override
            protected synchronized boolean shouldEvictEntry(int index, @Nullable View entry)
            {
                boolean shouldEvict = index != FIRST_INDEX;
                if (shouldEvict)
                {
                    Logger.i(TAG, "removeEldestEntry: " + index);
                }
                return shouldEvict;
            }
        };
    }

    public void addViewAt(int index, @NonNull View view)
    {
        Logger.i(TAG, "addView: index=" + index + ", size=" + viewCache.size());
        viewCache.addEntryAt(index, view);
    }

    @UiThread
    public void addView(@NonNull View view)
    {
        Logger.i(TAG, "addView: listSize: " + viewCache.size());
        viewCache.addEntry(view);
    }

    /**
     * Never returns null: a null context or an index with no stored view gives a new blank View,
     * which the pager shows as an empty page.
     */
    @NonNull
    @UiThread
    public View getViewForPosition(@Nullable Context context, int positionIn)
    {
        if (context == null)
        {
            Logger.i(TAG, "context is null when get view by position");
            return new View(ContextUtils.getApplicationContext());
        }
        View targetView = this.viewCache.getEntry(positionIn);
        if (targetView == null)
        {
            Logger.i(TAG, "targetView is not found when get view by position");
            targetView = new View(context);
        }
        return targetView;
    }

    /**
     * Only detaches the view from the container. It stays in the list, so instantiating the same
     * position again returns the same view.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        Logger.i(TAG, "destroyItem called: pos: " + position);
        container.removeView((View)object);
    }

    @Nullable
    @UiThread
    public View removeLastView()
    {
        Logger.i(TAG, "removeLastView: listSize: " + viewCache.size());
        return viewCache.removeLastEntry();
    }

    @UiThread
    public void removeView(@Nullable View viewIn)
    {
        this.viewCache.removeEntry(viewIn);
    }

    @Override
    public int getCount()
    {
        return viewCache.size();
    }

    /**
     * Returns the view's current index, or -2 for anything not in the list, so after inserts and
     * removals each view reports its new position.
     */
    @Override
    public int getItemPosition(@NonNull Object object)
    {
        if (!(object instanceof View))
        {
            return POSITION_NONE;
        }
        int index = viewCache.indexOfEntry((View)object);
        return index >= 0 ? index : POSITION_NONE;
    }

    /**
     * The view is first detached from any parent it still has, since a view can be added to only
     * one parent.
     */
    @Override
    public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        Logger.i(TAG, "instantiateItem pos: " + position);
        View targetView = getViewForPosition(container.getContext(), position);
        ViewUtils.removeViewFromParent(targetView);
        container.addView(targetView);
        return targetView;
    }

    /**
     * An identity check works because instantiateItem returns the view itself as the key.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        return view == object;
    }
}
