/*
 * Scroll container that tracks whether one recommended app has been seen, using a
 * DefaultViewExpose tracker. Data binding calls bind to store the app and callback and to build
 * the exposure parameters. Window attach, detach and visibility events are forwarded to the
 * tracker. The tracker clears the app's exposed flag when exposure begins, sets it when exposure
 * completes, and then reports through RecommendAppExposeHelper with whatever app and callback bind
 * last stored.
 */
package com.huawei.browser.download.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.download.recommend.RecommendCallback;
import com.huawei.feedskit.expose.DefaultViewExpose;
import com.huawei.feedskit.expose.ExposeDataCollectParam;

import app.recommend.expose.RecommendAppExposeHelper;

import recommend.RecommendAppItem;

public class DownloadBacktraceChooseView extends NestedScrollView {
    private static final String TAG = "DownloadBacktraceChooseView";

    @Nullable
    private RecommendAppItem recommendApp;

    @Nullable
    private RecommendCallback recommendCallback;

    /**
     * Binding adapter with requireAll false, so either attribute may be absent and arrive as null.
     * Each call replaces the stored app, callback and exposure parameters.
     */
    @BindingAdapter(
            value = {"recommendApp", "recommendCallback"},
            requireAll = false
    )
    public static void bind(
            DownloadBacktraceChooseView itemView,
            @Nullable RecommendAppItem recommendApp,
            @Nullable RecommendCallback recommendCallback
    ) {
        itemView.recommendApp = recommendApp;
        itemView.recommendCallback = recommendCallback;

        // A new parameter object is fetched for this app, adjusted, and then handed to the
        // tracker, which is only given the new object by the setExposeParam call below.
        itemView.exposeParam = RecommendAppExposeHelper.getExposeParamOrDefault(recommendApp);
        // 曝光显示比例设为-1
        itemView.exposeParam.setMinEffectiveShowRatio(-1);
        itemView.exposeTracker.setExposeParam(itemView.exposeParam);

        // Clearing the flag here makes the item count as unexposed until the tracker next
        // completes an exposure.
        if (recommendApp != null) {
            // 预置未曝光状态
            recommendApp.setExposed(false);
        }
    }

    public DownloadBacktraceChooseView(@NonNull Context context) {
        super(context);
    }

    public DownloadBacktraceChooseView(@NonNull Context context,
                                       @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadBacktraceChooseView(@NonNull Context context,
                                       @Nullable AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tracker receives every attach and detach, so its exposure tracking follows the
        // view's window lifecycle.
        exposeTracker.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        exposeTracker.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Only the visibility value is passed on; the view whose visibility changed is not.
        exposeTracker.onVisibilityChanged(visibility);
    }

    /**
     * Replaced on every bind. The tracker's callbacks read this field when they fire, so they see
     * the latest value.
     */
    @NonNull
    private ExposeDataCollectParam exposeParam =
            ExposeDataCollectParam.createDefaultInstance();

    /**
     * Built during field initialisation with this view. Its callbacks read the outer fields at
     * call time, so a rebind changes what later callbacks report.
     */
    private final DefaultViewExpose exposeTracker =
            new DefaultViewExpose(this) {
                @Override
                public void onBeginExpose(int showRatio) {
                    // Each new exposure start marks the app unexposed again, so the flag only
                    // turns true in onExposed.
                    super.onBeginExpose(showRatio);
                    if (recommendApp != null) {
                        recommendApp.setExposed(false);
                    }
                }

                @Override
                public void onExposed(long duration) {
                    if (recommendApp != null) {
                        recommendApp.setExposed(true);
                    }
                    // Reported even when recommendApp is null, using the current callback and
                    // parameters.
                    RecommendAppExposeHelper.reportAppExpose(
                            recommendApp, recommendCallback, exposeParam);
                }
            }.setSubTag("DownloadBacktraceChoose");
}
