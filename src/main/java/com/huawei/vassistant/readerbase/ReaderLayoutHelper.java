/*
 * Sets left and right margins of reader panel parts from a column grid. updatePanelView builds one
 * HwColumnSystem from a fixed spec and hands it to five layout steps. Each step finds its view by
 * id, skips the step if the view is absent, and sets equal left and right margins computed from
 * the single column width and the grid margin.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.view.View;

import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.huawei.vassistant.readersdk.R;

/**
 * 阅读面板的分栏布局适配
 *
 */
public class ReaderLayoutHelper {

    /**
     * This is the column spec passed to HwColumnSystem. It determines the column count, column
     * width and margin that every layout step reads.
     */
    private static final String LAYOUT_CROSS_SCREEN = "c4m12g12-c8m16g16-c12m12g12";

    /**
     * 适配分栏和边距
     *
     * @param context context
     * @param view    view
     */
    public static void updatePanelView(Context context, View view) {
        // A null context or view makes the whole call a no-op.
        if (context == null || view == null) {
            return;
        }
        ReaderLog.debug("ReaderLayoutUpdateUnfold", "updatePanelView");
        HwColumnSystem hwColumnSystem = new HwColumnSystem(context, LAYOUT_CROSS_SCREEN);
        layoutArticleImage(context, view, hwColumnSystem);
        layoutTitle(context, view, hwColumnSystem);
        layoutButtons(context, view, hwColumnSystem);
        layoutSeekParent(context, view, hwColumnSystem);
        layoutControlButtons(context, view, hwColumnSystem);
    }

    private static void layoutArticleImage(Context context, View contentView,
                                           HwColumnSystem hwColumnSystem) {
        View flArticleImage = contentView.findViewById(R.id.fl_article_img);
        if (flArticleImage == null) {
            return;
        }
        int totalColumnCount = hwColumnSystem.getTotalColumnCount();
        // The full grid width is every column plus one more margin than there are columns.
        // Example: 12 columns of 50px with a 16px margin gives 600 + 13 * 16 = 808.
        float maxWidth = totalColumnCount * hwColumnSystem.getSingleColumnWidth()
                + hwColumnSystem.getMargin() * (totalColumnCount + 1);
        float actualWidth;
        // The image spans 2 columns and 2 margins in landscape, or 3 of each in portrait, plus
        // 48dp either way.
        if (ReaderSdkViewUtil.isLandscape(contentView.getContext())) {
            float marginColumn = 2;
            float marginCount = 2;
            actualWidth = marginColumn * hwColumnSystem.getSingleColumnWidth()
                    + marginCount * hwColumnSystem.getMargin()
                    + ReaderSdkViewUtil.dpToPx(context, 48);
        } else {
            float marginColumn = 3;
            float marginCount = 3;
            actualWidth = marginColumn * hwColumnSystem.getSingleColumnWidth()
                    + marginCount * hwColumnSystem.getMargin()
                    + ReaderSdkViewUtil.dpToPx(context, 48);
        }
        // The image is centered by splitting the leftover width evenly. Example in portrait with
        // 48dp at 96px: actual = 150 + 48 + 96 = 294, and the margin is (808 - 294) / 2 = 257. The
        // cast truncates, and the margin goes negative if actualWidth exceeds maxWidth.
        int horizontalMargin = (int) ((maxWidth - actualWidth) / 2);
        ReaderSdkViewUtil.setHorizontalMargins(flArticleImage, horizontalMargin, horizontalMargin);
        ReaderSdkViewUtil.setTopMargin(flArticleImage, 0);
        ReaderSdkViewUtil.setBottomMargin(flArticleImage, 0);
    }

    private static void layoutButtons(Context context, View contentView,
                                      HwColumnSystem hwColumnSystem) {
        View llButtons = contentView.findViewById(R.id.ll_buttons);
        if (llButtons == null) {
            return;
        }
        // The margin is one grid margin plus half a column. Example: 16 + 50 * 0.5 = 41.
        int buttonsHorizontalMargin = (int) (hwColumnSystem.getMargin()
                + hwColumnSystem.getSingleColumnWidth() * 0.5f);
        ReaderSdkViewUtil.setHorizontalMargins(llButtons, buttonsHorizontalMargin,
                buttonsHorizontalMargin);
    }

    private static void layoutControlButtons(Context context, View contentView,
                                             HwColumnSystem hwColumnSystem) {
        View rlControlButtons = contentView.findViewById(R.id.rl_control_buttons);
        if (rlControlButtons == null) {
            return;
        }
        // The margin is two grid margins plus one column, minus 12dp. Example at 2x density: 32 +
        // 50 - 24 = 58.
        int controlsHorizontalMargin = (int) (hwColumnSystem.getMargin() * 2
                + hwColumnSystem.getSingleColumnWidth()
                - ReaderSdkViewUtil.dpToPx(context, 12));
        ReaderSdkViewUtil.setHorizontalMargins(rlControlButtons, controlsHorizontalMargin,
                controlsHorizontalMargin);
    }

    private static void layoutSeekParent(Context context, View contentView,
                                         HwColumnSystem hwColumnSystem) {
        View flSeekParent = contentView.findViewById(R.id.fl_seek_parent);
        if (flSeekParent == null) {
            return;
        }
        // This is the control-button formula with 16dp subtracted instead of 12dp. Example: 32 +
        // 50 - 32 = 50.
        int seekHorizontalMargin = (int) (hwColumnSystem.getMargin() * 2
                + hwColumnSystem.getSingleColumnWidth() - ReaderSdkViewUtil.dpToPx(context, 16));
        ReaderSdkViewUtil.setHorizontalMargins(flSeekParent, seekHorizontalMargin,
                seekHorizontalMargin);
    }

    private static void layoutTitle(Context context, View contentView,
                                    HwColumnSystem hwColumnSystem) {
        View llTitle = contentView.findViewById(R.id.ll_title);
        if (llTitle == null) {
            return;
        }
        float titleColumn = 1;
        // The margin is two grid margins plus one column, with no dp offset. Example: 32 + 50 =
        // 82.
        int titleMarginHorizontal = (int) (hwColumnSystem.getMargin() * 2 + titleColumn
                * hwColumnSystem.getSingleColumnWidth());
        ReaderSdkViewUtil.setHorizontalMargins(llTitle, titleMarginHorizontal,
                titleMarginHorizontal);
    }
}
