/*
 * Sets margins and text sizes on the reader panel for the pad landscape layout. Margins are
 * derived from an HwColumnSystem set to column type 3. Each part looks up its own view by id and
 * returns quietly when that view is missing. Null context or view skips everything.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.huawei.vassistant.readersdk.R;

/**
 * 平板横屏的布局
 *
 */
public class ReaderLayoutPadLandscape {
    private static final String TAG = "ReaderLayoutUpdatePadLandscape";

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
        columnSystem.setColumnType(3);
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
        // The two margins together equal the full column-plus-margin width minus
        // otherContentWidth. This leaves otherContentWidth, centred, if the parent spans that full
        // width.
        int columnCount = columnSystem.getTotalColumnCount();
        float view2Width = 2.5F * columnSystem.getSingleColumnWidth();
        float allViewWidth = columnCount * columnSystem.getSingleColumnWidth();
        float totalMargin = (columnCount + 1) * columnSystem.getMargin();
        float otherContentWidth = view2Width + 2 * columnSystem.getMargin() + ReaderSdkViewUtil.dpToPx(context, 24);
        // Example with 12 columns of 40 px, getMargin 16 and 24 dp = 24 px: the total is 480 + 208
        // = 688, the content is 100 + 32 + 24 = 156, and each margin is (688 - 156) / 2 = 266.
        float margin = (allViewWidth + totalMargin - otherContentWidth) / 2.0F;
        ReaderSdkViewUtil.setHorizontalMargins(articleImage, (int) margin, (int) margin);
        // Vertical margins are zeroed here; only the portrait layout computes them from the screen
        // height.
        ReaderSdkViewUtil.setTopMargin(articleImage, 0);
        ReaderSdkViewUtil.setBottomMargin(articleImage, 0);
    }

    private static void updateTextSizes(Context context, View view) {
        // The four panel labels share body3 size; the author uses subtitle3 and the title uses
        // primary_title_2, each passed with factor 1.
        TextView article = view.findViewById(R.id.tv_reader_panel_article);
        ReaderSdkViewUtil.setScaledTextSize(article, R.dimen.emui_text_size_body3, 1);
        TextView voiceSwitch = view.findViewById(R.id.tv_reader_panel_voice);
        ReaderSdkViewUtil.setScaledTextSize(voiceSwitch, R.dimen.emui_text_size_body3, 1);
        TextView playList = view.findViewById(R.id.tv_reader_panel_play_list);
        ReaderSdkViewUtil.setScaledTextSize(playList, R.dimen.emui_text_size_body3, 1);
        TextView speed = view.findViewById(R.id.tv_reader_panel_speed);
        ReaderSdkViewUtil.setScaledTextSize(speed, R.dimen.emui_text_size_body3, 1);
        TextView author = view.findViewById(R.id.author);
        ReaderSdkViewUtil.setScaledTextSize(author, R.dimen.emui_text_size_subtitle3, 1);
        ReaderSdkViewUtil.setScaledTextSize(view.findViewById(R.id.title), R.dimen.emui_primary_title_2, 1);
    }


    private static void updateButtonsLayout(Context context, View view,
                                            HwColumnSystem columnSystem) {
        View buttons = view.findViewById(R.id.ll_buttons);
        if (buttons == null) {
            return;
        }
        final float group3Width = columnSystem.getSingleColumnWidth() * 1.5F;

        // Each side gets two getMargin widths plus one and a half columns. With 40 px columns and
        // a margin of 16: 32 + 60 = 92 px.
        int marginHorizontal = (int) (columnSystem.getMargin() * 2 + group3Width);
        ReaderSdkViewUtil.setHorizontalMargins(buttons, marginHorizontal, marginHorizontal);
    }

    private static void updateControlButtonsLayout(Context context, View view,
                                                   HwColumnSystem columnSystem) {
        View controlButtons = view.findViewById(R.id.rl_control_buttons);
        if (controlButtons == null) {
            return;
        }
        final float group2Width = columnSystem.getSingleColumnWidth() * 2;
        // Same base as the title (two columns and three margins) minus 12 dp, so the control row
        // reaches 12 dp wider on each side. With 40 px columns, margin 16 and density 1: 128 - 12
        // = 116.
        int marginHorizontal = (int) (group2Width + columnSystem.getMargin() * 3
                - ReaderSdkViewUtil.dpToPx(context, 12));
        ReaderSdkViewUtil.setHorizontalMargins(controlButtons, marginHorizontal, marginHorizontal);
    }

    private static void updateSeekLayout(Context context, View view,
                                         HwColumnSystem columnSystem) {
        View seekLayout = view.findViewById(R.id.fl_seek_parent);
        if (seekLayout == null) {
            return;
        }
        final float group2Width = columnSystem.getSingleColumnWidth() * 2;
        // Same base minus 16 dp, so the seek bar reaches 4 dp further per side than the control
        // buttons.
        int marginHorizontal = (int) (group2Width + columnSystem.getMargin() * 3
                - ReaderSdkViewUtil.dpToPx(context, 16));
        ReaderSdkViewUtil.setHorizontalMargins(seekLayout, marginHorizontal, marginHorizontal);
    }

    private static void updateTitleLayout(Context context, View view,
                                          HwColumnSystem columnSystem) {
        View title = view.findViewById(R.id.ll_title);
        if (title == null) {
            return;
        }
        final float group2Width = columnSystem.getSingleColumnWidth() * 2;

        // The (int) cast truncates. With 40 px columns and margin 16 the title gets 80 + 48 = 128
        // px on each side.
        int marginHorizontal = (int) (group2Width + columnSystem.getMargin() * 3);
        ReaderSdkViewUtil.setHorizontalMargins(title, marginHorizontal, marginHorizontal);
    }
}
