/*
 * Adapts the player panel and article list to the device's screen class. updatePanelLayout picks
 * one layout routine from the column count, foldable, tablet and orientation checks. It then
 * registers a one-shot layout listener that adjusts the article image if the top block overflows
 * its container. updateDragContentLayout separately sets symmetric side margins on the drag
 * content view.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.huawei.vassistant.readersdk.R;

/**
 *  Update layout action
 *
 */
public class ReaderLayoutUpdate {
    private static final String TAG = "ReaderLayoutUpdate";

    /**
     * 最底层布局旋转，及折叠屏判断
     *
     * @param context   context
     * @param panelView panelView
     */
    public static void updatePanelLayout(Context context, View panelView) {
        if (context == null) {
            ReaderLog.warn(TAG, "updatePanelView context null");
            return;
        }
        if (panelView == null) {
            ReaderLog.warn(TAG, "updatePanelView view null");
            return;
        }
        // The total column count is read only after column type 3 is set. The four-column case is
        // tested first, so it takes priority over the foldable and tablet checks.
        HwColumnSystem columnSystem = new HwColumnSystem(context);
        columnSystem.setColumnType(3);
        if (columnSystem.getTotalColumnCount() == 4) {
            UnfoldLayoutUpdate.updatePanelView(context, panelView);
        } else if (ReaderSdkViewUtil.isFoldableScreen()) {
            ReaderLayoutHelper.updatePanelView(context, panelView);
        } else if (ReaderSdkViewUtil.isTablet()) {
            if (ReaderSdkViewUtil.isLandscape(context)) {
                // 平板横屏
                ReaderLayoutPadLandscape.updatePanelView(context, panelView);
            } else {
                // 平板竖屏
                ReaderLayoutPadPortrait.updatePanelView(context, panelView);
            }
        } else {
            // Other devices get no layout change, but the overflow listener below is still
            // registered.
            ReaderLog.warn(TAG, "update else");
        }
        observeContentLayout(panelView);
    }

    /**
     * 根据屏幕类型设置页面边距
     *
     * @param context context
     * @param articleListView articleListView
     */
    public static void updateDragContentLayout(Context context, View articleListView) {
        if (context == null) {
            ReaderLog.warn(TAG, "updatePanelView context null");
            return;
        }
        if (articleListView == null) {
            ReaderLog.info(TAG, "articleListView null");
            return;
        }
        View articleInfoView = articleListView.findViewById(R.id.article_list_drag_content);
        // Without the drag content child the method leaves the layout untouched.
        if (articleInfoView == null) {
            return;
        }
        // 手机竖屏不添加预留边距
        if (ReaderSdkViewUtil.isPhoneScreen()) {
            ReaderSdkViewUtil.setHorizontalMargins(articleInfoView, 0, 0);
        } else {
            HwColumnSystem columnSystem = new HwColumnSystem(context);
            // The margin is one column width plus the column system's margin, truncated to int;
            // e.g. 80.5 + 24.0 gives 104 px on each side.
            int margin = (int) (columnSystem.getSingleColumnWidth() + columnSystem.getMargin());
            ReaderSdkViewUtil.setHorizontalMargins(articleInfoView, margin, margin);
        }
    }

    /**
     * 初始化适配监听
     *
     * @param panelView 对应主播放器视图
     */
    public static void observeContentLayout(View panelView) {
        View content = panelView.findViewById(R.id.fl_content);
        if (content == null) {
            return;
        }
        // The listener removes itself on its first callback, so the check runs once per
        // registration, after the content view has been laid out with real width and height.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View llTopLayout = panelView.findViewById(R.id.ll_top_layout);
                if (llTopLayout == null) {
                    return;
                }
                // Measures the top block at the content's exact width with unbounded height,
                // giving the height it would need without clipping.
                llTopLayout.measure(
                        View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                ReaderLog.debug(TAG,
                        "flContent height {} llTopLayout measure Height {}",
                        Integer.valueOf(content.getHeight()),
                        Integer.valueOf(llTopLayout.getMeasuredHeight()));
                // color is the spare height; zero or more means the top block fits and nothing
                // changes. Example: content 600 px and top block 640 px give -40, so 20 is passed
                // for each side of the article image.
                int color = content.getHeight() - llTopLayout.getMeasuredHeight();
                if (color >= 0) {
                    return;
                }
                View articleImg = panelView.findViewById(R.id.fl_article_img);
                if (articleImg == null) {
                    return;
                }
                int diffMargin = Math.abs(color) / 2;
                ReaderSdkViewUtil.offsetHorizontalMargins(articleImg, diffMargin, diffMargin);
            }
        });
    }
}
