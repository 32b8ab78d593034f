/*
 * Lays out the player panel for the four-column case by giving five child regions fixed, symmetric
 * horizontal margins converted from dp. updatePanelView applies them in order: article image,
 * title, buttons, seek bar and control buttons. Each step looks up its view and skips it when
 * absent. Only the article image adapts to tablets and multi-window mode, and only it has its top
 * margin cleared.
 */
package com.huawei.vassistant.readerbase;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.huawei.vassistant.readersdk.R;

/**
 * 总栏数为 4 时的面板布局
 *
 */
public class UnfoldLayoutUpdate {
    /**
     * Values are in dp and, despite the names, each is used for both the left and right margin.
     */
    private static final float ARTICLE_IMG_LEFT_MARGIN_NORMAL = 24.0F;

    private static final float TITLE_LEFT_MARGIN = 32.0F;

    private static final float BUTTONS_LEFT_MARGIN = 16.0F;

    private static final float SEEK_LEFT_MARGIN = 16.0F;

    private static final float CONTROL_BTN_LEFT_MARGIN = 20.0F;

    /**
     * 布局信息设置
     *
     * @param context   context
     * @param panelView panelView
     */
    public static void updatePanelView(Context context, View panelView) {
        // Both must be non-null because every step reads views from panelView and converts dp
        // using context.
        if (context == null || panelView == null) {
            return;
        }
        ReaderLog.debug("ReaderLayoutUpdateUnfold", "updatePanelView");
        // 文章图片
        applyArticleImageLayout(context, panelView);
        // 标题
        applyTitleLayout(context, panelView);
        // 按钮区域
        applyButtonsLayout(context, panelView);
        // 进度条
        applySeekLayout(context, panelView);
        // 控制按钮
        applyControlButtonsLayout(context, panelView);
    }

    private static void applyArticleImageLayout(Context context, View panelView) {
        View imgLayout = panelView.findViewById(R.id.fl_article_img);
        if (imgLayout == null) {
            return;
        }
        // Only an Activity context can be detected as multi-window; other contexts always receive
        // the margins.
        if (context instanceof Activity && ((Activity) context).isInMultiWindowMode()) {
            // 分屏模式下不用设置边距
            return;
        }
        int margin;
        if (ReaderSdkViewUtil.isTablet()) {
            HwColumnSystem columnSystem = new HwColumnSystem(context);
            columnSystem.setColumnType(3);
            // The tablet margin is 24 dp plus half a single column width, truncated: if 24 dp
            // converts to 72 px and a column is 100 px, this gives 72 + 50 = 122 px per side.
            float totalWidth = ReaderSdkViewUtil.dpToPx(context, 24.0F) + columnSystem.getSingleColumnWidth() / 2.0F;
            margin = (int) totalWidth;
        } else {
            // Phones use the same 24 dp without the column term.
            margin = ReaderSdkViewUtil.dpToPx(context, ARTICLE_IMG_LEFT_MARGIN_NORMAL);
        }
        ReaderSdkViewUtil.setHorizontalMargins(imgLayout, margin, margin);
        // 上边距设置为0
        ReaderSdkViewUtil.setTopMargin(imgLayout, 0);
    }

    private static void applyTitleLayout(Context context, View panelView) {
        View titleLayout = panelView.findViewById(R.id.ll_title);
        if (titleLayout == null) {
            return;
        }
        int margin = ReaderSdkViewUtil.dpToPx(context, TITLE_LEFT_MARGIN);
        ReaderSdkViewUtil.setHorizontalMargins(titleLayout, margin, margin);
    }

    private static void applyButtonsLayout(Context context, View panelView) {
        View buttonsLayout = panelView.findViewById(R.id.ll_buttons);
        if (buttonsLayout == null) {
            return;
        }
        int margin = ReaderSdkViewUtil.dpToPx(context, BUTTONS_LEFT_MARGIN);
        ReaderSdkViewUtil.setHorizontalMargins(buttonsLayout, margin, margin);
    }

    private static void applySeekLayout(Context context, View panelView) {
        View seekParentLayout = panelView.findViewById(R.id.fl_seek_parent);
        if (seekParentLayout == null) {
            return;
        }
        int margin = ReaderSdkViewUtil.dpToPx(context, SEEK_LEFT_MARGIN);
        ReaderSdkViewUtil.setHorizontalMargins(seekParentLayout, margin, margin);
    }

    /**
     * The control row uses 20 dp, wider than the buttons and seek bar at 16 dp and narrower than
     * the title at 32 dp.
     */
    private static void applyControlButtonsLayout(Context context, View panelView) {
        View controlButtonsLayout = panelView.findViewById(R.id.rl_control_buttons);
        if (controlButtonsLayout == null) {
            return;
        }
        int margin = ReaderSdkViewUtil.dpToPx(context, CONTROL_BTN_LEFT_MARGIN);
        ReaderSdkViewUtil.setHorizontalMargins(controlButtonsLayout, margin, margin);
    }
}
