/*
 * One row of the game ranking list that reports when it is exposed. Data binding hands it the item
 * through bindSearchGameRankItem. Window attach and detach, scroll, visibility and keyboard events
 * are forwarded to a DefaultViewExpose, which decides when to call onExposed. onExposed lands in
 * reportExposure, which sends a ranking event for the item and, when an item is set, reports its
 * monitors with the exposure time. GameRankingPage calls notifyKeyboardVisibility on visible rows
 * when the keyboard shows or hides.
 */
package com.huawei.browser.search.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.expose.DefaultViewExpose;
import com.huawei.feedskit.expose.ExposeDataCollectParam;

import ads.creative.CreativeViewModel;

import app.gamerank.report.GameRankingReportUtil;

/**
 * 游戏榜单项
 *
 */
public class GameListItemView extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener {

    private static final String LOG_TAG = "GameListItemView";

    private final DefaultViewExpose viewExpose;

    @Nullable
    private CreativeViewModel searchGameRankItem;

    /**
     * Bound to the layout attribute "searchGameRankItem"; the item is only stored and read later
     * when exposure is reported.
     */
    @BindingAdapter(value = {"searchGameRankItem"})
    public static void bindSearchGameRankItem(GameListItemView view, CreativeViewModel item) {
        view.setData(item);
    }

    private void setData(@Nullable CreativeViewModel item) {
        searchGameRankItem = item;
    }

    public void reportExposure(long exposureTime) {
        Logger.infoLog(LOG_TAG, "onExposed");
        GameRankingReportUtil.reportGameRankClick("HEE", searchGameRankItem);
        // Only the monitor report needs the item's fields, so only that report is guarded against
        // a null item.
        if (searchGameRankItem != null) {
            GameRankingReportUtil.reportMonitors("HEE", searchGameRankItem.getMonitors(),
                    String.valueOf(exposureTime));
        }
    }

    public void notifyKeyboardVisibility() {
        viewExpose.onKeyboardVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewExpose.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewExpose.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged() {
        // Reaches here because the constructor registers this view as the scroll listener through
        // setOnScrollChangeListener(this).
        viewExpose.onScrollChanged();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Android also calls this when an ancestor's visibility changes, so only the visibility
        // value is passed on.
        viewExpose.onVisibilityChanged(visibility);
    }

    public GameListItemView(@NonNull Context context) {
        this(context, null);
    }

    public GameListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameListItemView(@NonNull Context context,
                            @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The anonymous subclass routes each exposure back to this view's reportExposure.
        viewExpose = new DefaultViewExpose(this) {
            @Override
            public void onExposed(long exposureTime) {
                GameListItemView.this.reportExposure(exposureTime);
            }
        }.setOnScrollChangeListener(this)
         .setSubTag(
             "GameList" + (searchGameRankItem == null ? "" : searchGameRankItem.getPosition()))
         .setExposeParam(
             new ExposeDataCollectParam(500L, 50, 1));
    }
}
