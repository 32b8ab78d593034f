/*
 * Sets margins and text sizes on the reader panel for the pad portrait layout, using an
 * HwColumnSystem with column type 0. Horizontal margins are set at once from column widths. The
 * article image's vertical margins wait for its first layout pass, because they depend on its
 * measured height. Missing views are skipped one by one; null context or view skips everything.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.huawei.vassistant.readersdk.R;

/**
 * 平板竖屏的布局
 *
 */
public class ReaderLayoutPadPortrait {
    private static final String TAG = "ReaderLayoutUpdatePadPortrait";

    /**
     * Width, in columns, that the article image's horizontal margins leave for it.
     */
    private static final float IMG_VIEW2_WIDTH = 4.0F;

    private static final float TWICE = 2.0F;

    /**
     * 更新面板布局
     *
     * @param context context
     * @param view panelView
     */
    public static void updatePanelView(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        ReaderLog.debug(TAG, "updatePanelView");
        HwColumnSystem columnSystem = new HwColumnSystem(context);
        columnSystem.setColumnType(0);
        updateArticleImage(context, view, columnSystem);
        updateTitleLayout(context, view, columnSystem);
        updateButtonsLayout(context, view, columnSystem);
        updateSeekLayout(context, view, columnSystem);
        updateControlButtonsLayout(context, view, columnSystem);
        updateTextSizes(context, view);
    }

    private static void updateArticleImage(Context context, View view,
                                           HwColumnSystem columnSystem) {
        View articleImage = view.findViewById(R.id.fl_article_img);
        if (articleImage == null) {
            return;
        }
        int columnCount = columnSystem.getTotalColumnCount();
        float width2 = columnSystem.getSingleColumnWidth() * IMG_VIEW2_WIDTH;
        float totalWidth = columnCount * columnSystem.getSingleColumnWidth();
        float totalMargin = (columnCount + 1) * columnSystem.getMargin();
        // The margins leave four columns, five getMargin widths and 48 dp in the middle. With 8
        // columns of 60 px, margin 24 and density 1: (480 + 216 - (240 + 120 + 48)) / 2 = 144 per
        // side.
        float otherWidth = width2 + 5 * columnSystem.getMargin() + ReaderSdkViewUtil.dpToPx(context, 48);
        float marginH = (totalWidth + totalMargin - otherWidth) / 2.0F;
        ReaderSdkViewUtil.setHorizontalMargins(articleImage, (int) marginH, (int) marginH);
        ViewTreeObserver observer = articleImage.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once. If the height is still 0 at
                // that point, no vertical margin is ever set.
                articleImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = articleImage.getHeight();
                if (height == 0) {
                    return;
                }
                // The vertical space is half the screen minus the status bar, 56 dp and the image
                // height. For example 2000 / 2 - 60 - 56 - 400 = 484, which gives 242 above and
                // 242 below.
                int emptyHeight = ReaderSdkViewUtil.getScreenHeight() / 2
                    - ReaderSdkViewUtil.getStatusBarHeight(context, ReaderSdkViewUtil.dpToPx(context, 32))
                    - ReaderSdkViewUtil.dpToPx(context, 56) - height;
                int marginTop = emptyHeight / 2;
                // Negative space, from an image taller than the room left, is clamped to 0
                // margins.
                if (marginTop <= 0) {
                    marginTop = 0;
                }
                ReaderSdkViewUtil.setTopMargin(articleImage, marginTop);
                ReaderSdkViewUtil.setBottomMargin(articleImage, marginTop);
            }
        });
    }

    private static void updateTextSizes(Context context, View view) {
        ReaderSdkViewUtil.setScaledTextSize(view.findViewById(R.id.title), R.dimen.emui_primary_title_2, 1);
        ReaderSdkViewUtil.setScaledTextSize(view.findViewById(R.id.author), R.dimen.emui_text_size_subtitle3, 1);
        ReaderSdkViewUtil.setScaledTextSize(
            view.findViewById(R.id.tv_reader_panel_play_list), R.dimen.emui_text_size_body3, 1);
        ReaderSdkViewUtil.setScaledTextSize(
            view.findViewById(R.id.tv_reader_panel_voice), R.dimen.emui_text_size_body3, 1);
        ReaderSdkViewUtil.setScaledTextSize(
            view.findViewById(R.id.tv_reader_panel_speed), R.dimen.emui_text_size_body3, 1);
        ReaderSdkViewUtil.setScaledTextSize(
            view.findViewById(R.id.tv_reader_panel_article), R.dimen.emui_text_size_body3, 1);
    }

    private static void updateButtonsLayout(Context context, View view,
                                            HwColumnSystem columnSystem) {
        View buttons = view.findViewById(R.id.ll_buttons);
        if (buttons == null) {
            return;
        }
        // The portrait row margin is one getMargin plus half a column. With 60 px columns and
        // margin 24 this is 54 px a side.
        int marginHorizontal = (int) (columnSystem.getMargin() + columnSystem.getSingleColumnWidth() * 0.5F);
        ReaderSdkViewUtil.setHorizontalMargins(
            buttons, marginHorizontal, marginHorizontal);
    }

    private static void updateControlButtonsLayout(Context context, View view,
                                                   HwColumnSystem columnSystem) {
        View seekLayout = view.findViewById(R.id.rl_control_buttons);
        if (seekLayout == null) {
            return;
        }
        // Two margins plus one column, minus 12 dp, so the controls reach 12 dp past the title on
        // each side.
        int marginHorizontal = (int) (columnSystem.getMargin() * 2 + columnSystem.getSingleColumnWidth()
                - ReaderSdkViewUtil.dpToPx(context, 12));
        ReaderSdkViewUtil.setHorizontalMargins(
            seekLayout, marginHorizontal, marginHorizontal);
    }

    private static void updateSeekLayout(Context context, View view,
                                         HwColumnSystem columnSystem) {
        View seekLayout = view.findViewById(R.id.fl_seek_parent);
        if (seekLayout == null) {
            return;
        }
        // Same base as the title minus 16 dp, 4 dp wider per side than the control buttons.
        int marginHorizontal = (int) (columnSystem.getMargin() * 2 + columnSystem.getSingleColumnWidth()
                - ReaderSdkViewUtil.dpToPx(context, 16));
        ReaderSdkViewUtil.setHorizontalMargins(
            seekLayout, marginHorizontal, marginHorizontal);
    }

    private static void updateTitleLayout(Context context, View view,
                                          HwColumnSystem columnSystem) {
        View title = view.findViewById(R.id.ll_title);
        if (title == null) {
            return;
        }
        // Two margins plus one column. With 60 px columns and margin 24 the title gets 108 px on
        // each side.
        int marginHorizontal = (int) (columnSystem.getMargin() * TWICE + columnSystem.getSingleColumnWidth());
        ReaderSdkViewUtil.setHorizontalMargins(title, marginHorizontal, marginHorizontal);
    }
}
