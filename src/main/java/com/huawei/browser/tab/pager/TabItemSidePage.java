/*
 * Holds one swipe side page: a screen-high container with an ImageView showing a bitmap snapshot,
 * plus the TabItemHistory the page stands for. Setting a snapshot first recycles the previous
 * bitmap, then applies notch padding and a top margin, and finally marks the snapshot valid.
 * Replacing the history item or calling reset recycles the bitmap and clears that flag, so
 * isValidSnapshot says whether the image still belongs to the current history item. Notch params
 * stored earlier are reused by each later snapshot, and addViewOnUiThread moves view attachment
 * onto the UI thread.
 */
package com.huawei.browser.tab.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.UIUtils;

/**
 * TabItemSidePage: a page showing the snapshot of a history item
 */
public class TabItemSidePage {
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int DEFAULT_PAGE_MODE = TabItemHistory.TYPE_HOME;

    /**
     * 10 snapshots in memory
     */
    public static final int MAX_SNAPSHOTS = 10;

    private static final String LOG_TAG = "TabItemSidePage";
    private ImageView snapshotView;
    private RelativeLayout container;
    private TabItemHistory historyItem;
    /**
     * The offset is fixed at construction and is only exposed through getOffset and toString.
     */
    private int offset;
    /**
     * True only between a completed setSnapshot and the next reset or updateHistoryItem.
     */
    private boolean validSnapshot;

    @Nullable
    private NotchManager.NotchPaddingParams paddingParams;

    TabItemSidePage(Context context, int offset) {
        this.offset = offset;
        container = new RelativeLayout(context);
        // The height is the app context's real screen height rather than the parent's, so the page
        // is as tall as the whole screen whatever group it is added to.
        container.setLayoutParams(new RelativeLayout.LayoutParams(
                MATCH_PARENT, UIUtils.getRealScreenHeight(AppContextHolder.getAppContext())));
        snapshotView = new ImageView(context);
        // FIT_START scales the snapshot to fit and aligns it to the top start corner, so a shorter
        // bitmap leaves the gap at the bottom.
        snapshotView.setScaleType(ImageView.ScaleType.FIT_START);
        container.addView(snapshotView, MATCH_PARENT, MATCH_PARENT);
        historyItem = TabItemHistory.newTabHistory();
    }

    private static void addViewToGroup(View view, ViewGroup group, int topMargin) {
        // Skips null views and views already in this group, so repeated calls don't add a
        // duplicate child or overwrite the margin.
        if (view != null && view.getParent() != group) {
            ViewUtils.addViewToParent(group, view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
            }
            if (Logger.isDebugEnabled()) {
                Logger.debugLog(LOG_TAG, "add " + view + " to " + group);
            }
        }
    }

    /**
     * add view to group on ui thread.
     *
     * @param group group
     * @param view view
     * @param topMargin topMargin
     */
    public static void addViewOnUiThread(@NonNull ViewGroup group, @NonNull View view, int topMargin) {
        // The parent is checked here and again inside addViewToGroup, because the view may get
        // attached between posting the task and running it.
        if (view != null && view.getParent() != group) {
            ThreadUtils.runOnUiThread(() -> TabItemSidePage.addViewToGroup(view, group, topMargin));
        }
    }

    private void recycleBitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                // Detaching first keeps the ImageView from drawing a recycled bitmap, which would
                // throw.
                view.setImageBitmap(null); // detach the bitmap from the view before recycling it
                bitmap.recycle(); // release memory immediately
            }
        }
    }

    public ViewGroup getContainer() {
        return container;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageType() {
        return historyItem.getPageType();
    }

    @Nullable
    public Bitmap getBitmap() {
        Drawable drawable = snapshotView.getDrawable();
        // Returns null for no drawable, a non-bitmap drawable, or a recycled bitmap, so callers
        // never receive a recycled bitmap.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
        }
        return null;
    }

    @Nullable
    public String getUrl() {
        return historyItem.getUrl();
    }

    /**
     * invalidate and recycle the snapshot.
     */
    public void reset() {
        validSnapshot = false;
        recycleBitmap(snapshotView);
    }

    public boolean isHome() {
        return historyItem.isHome();
    }

    public boolean isWeb() {
        return historyItem.isWeb();
    }

    public boolean isValidSnapshot() {
        return validSnapshot;
    }

    /**
     * applyNightMode.
     *
     * @param inNightMode apply dark mode or not
     */
    public void applyNightMode(boolean inNightMode) {
        Logger.debugLog(LOG_TAG, "setInNightMode " + inNightMode);
        if (inNightMode) {
            container.setBackgroundResource(R.drawable.drawable_white_night);
        } else {
            container.setBackgroundResource(R.drawable.drawable_white);
        }
    }

    /**
     * init notch padding params.
     *
     * @param notchPaddingParams notch padding params
     */
    public void setNotchPaddingParams(NotchManager.NotchPaddingParams notchPaddingParams) {
        // A null value is ignored, so the previous params stay in effect for later snapshots.
        if (notchPaddingParams == null) {
            return;
        }
        this.paddingParams = notchPaddingParams;
    }

    /**
     * update top margin
     *
     * @param bitmap bitmap
     * @param topMargin topMargin
     */
    @UiThread
    public void setSnapshotWithTopMargin(@NonNull Bitmap bitmap, int topMargin) {
        setSnapshot(bitmap, topMargin, false);
    }

    /**
     * update snapshot
     *
     * @param bitmap bitmap
     * @param topMargin topMargin
     * @param ignoreNotchPadding ignoreNotchPadding
     */
    @UiThread
    public void setSnapshot(@NonNull Bitmap bitmap, int topMargin, boolean ignoreNotchPadding) {
        // Recycles the bitmap currently shown before the new one is set, so the page never keeps
        // an old snapshot alive beside the new one.
        reset();

        NotchManager.NotchPaddingParams params;
        // With ignoreNotchPadding the padding is cleared. Otherwise the stored params are applied,
        // and if none were ever set, the padding from the previous call is kept.
        if (ignoreNotchPadding) {
            snapshotView.setPaddingRelative(0, 0, 0, 0);
        } else {
            params = paddingParams;
            if (null != params) {
                snapshotView.setPaddingRelative(params.insertLeft, params.insertTop, params.insertRight, params.insertBottom);
            }
        }
        snapshotView.setScaleType(ImageView.ScaleType.FIT_START);
        snapshotView.setImageBitmap(bitmap);
        ViewGroup.LayoutParams layoutParams = snapshotView.getLayoutParams();
        // The snapshot view was added with RelativeLayout params, which are margin params, so the
        // margin applies. For example, a topMargin of 120 places the image top 120 px below the
        // container top.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
        }
        validSnapshot = true;
    }

    /**
     * update history item
     *
     * @param newHistoryItem new history item
     */
    public void updateHistoryItem(@NonNull TabItemHistory newHistoryItem) {
        Logger.infoLog(LOG_TAG, "updateSnapshotParams: " + newHistoryItem);
        // Resetting first keeps the old page's image from being reported valid for the new history
        // item.
        reset();
        historyItem = newHistoryItem;
    }

    @Override
    @NonNull
    public String toString() {
        return "TabItemSidePage{"
                + " mPageType=" + getPageType()
                + ", mIsValidSnapshot=" + validSnapshot
                + ", mTabItemHistory=" + historyItem
                + ", mOffset=" + offset
                + '}';
    }
}
