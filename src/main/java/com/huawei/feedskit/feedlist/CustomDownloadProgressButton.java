/*
 * A download progress button for ads whose corner radius and colours can come from XML attributes.
 * The constructor reads the corner radius, defaulting to 14 dp. initDefaultColor derives
 * theme-based defaults, several with partial alpha, and then lets matching styled attributes
 * override them. setAdPercentText turns a status string and a percent value into the button label.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ColorUtils;
import com.huawei.feedskit.common.base.utils.PercentageConversionUtils;
import com.huawei.feedskit.download.ui.DownloadProgressButton;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.base.utils.StringUtils;

public class CustomDownloadProgressButton extends DownloadProgressButton {

    public CustomDownloadProgressButton(Context context) {
        this(context, null);
    }

    public CustomDownloadProgressButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The corner radius falls back to 14 dp, converted with dp2px, when the attribute is
        // absent. The typed array is recycled right after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Feedskit_DownloadProgressButton);
        // 广告按钮样式圆角
        mOutlineCorner = typedArray.getDimension(R.styleable.Feedskit_DownloadProgressButton_corners,
                dp2px(14));
        typedArray.recycle();
    }

    @Override
    public void initDefaultColor(Context context, @Nullable AttributeSet attrs) {
        if (context == null) {
            return;
        }

        // In dark mode the outline colours use 0.38 alpha on the accent colour instead of 0.2, so
        // they stay visible on dark backgrounds.
        Boolean isDark = NightModeManager.isShowDarkMode();
        int progressOutlineColor = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.emui_accent), isDark.booleanValue() ? 0.38f : 0.2f);
        int defaultPercentTextColor = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.emui_accent), isDark.booleanValue() ? 0.38f : 0.2f);

        int defaultTextColorBlack = ResourcesUtil.getColor(context, R.color.emui_color_text_primary);
        int defaultPercentColor = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.emui_accent), 0.2f);
        int defaultTextColorBlue = ResourcesUtil.getColor(context, R.color.emui_functional_blue);
        int defaultTextColorDisable = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.emui_functional_blue), 0.3f);

        // 设置默认背景色
        mColorBackgroundCover = ResourcesUtil.getColor(context, R.color.feedskit_newsfeed_download_button_bg);
        mColorPressedCover = ResourcesUtil.getColor(context, R.color.emui_clickeffic_default_color);
        mColorDisableBackgroundCover = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(getContext(), R.color.emui_accent), 0.38f);

        // Each colour below keeps its computed default unless the same styleable attribute is set
        // in the layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Feedskit_DownloadProgressButton);
        mOutlineProgressColor = typedArray.getColor(
                R.styleable.Feedskit_DownloadProgressButton_progress_outline_stroke_color, progressOutlineColor);
        // 广告按钮默认边框色
        mOutlineColor = typedArray.getColor(
                R.styleable.Feedskit_DownloadProgressButton_outline_stroke_color, defaultPercentTextColor);
        mPercentColor = typedArray.getColor(
                R.styleable.Feedskit_DownloadProgressButton_progress_color, defaultPercentColor);

        mTextColorBlue = typedArray.getColor(
                R.styleable.Feedskit_DownloadProgressButton_text_color_blue, defaultTextColorBlue);
        mTextColorBlack = typedArray.getColor(
                R.styleable.Feedskit_DownloadProgressButton_text_color_black, defaultTextColorBlack);

        mTextColorDisable = typedArray.getColor(
                R.styleable.Feedskit_DownloadProgressButton_text_color_disable, defaultTextColorDisable);
        typedArray.recycle();
    }

    /**
     * 按钮展示百分比
     */
    @Override
    public void setAdPercentText(final String textStr, final int percent) {
        // An empty status text leaves the current label unchanged.
        if (StringUtils.isEmpty(textStr)) {
            return;
        }

        String percentStr = PercentageConversionUtils.placeholderPercentConversion(percent);
        String downloadedText = getContext().getString(R.string.feedskit_info_flow_ad_downloaded);
        String waitingText = getContext().getString(R.string.feedskit_info_flow_ad_continue);

        // The downloaded status shows the bare percent string, and the continue status shows the
        // no-download-status text. Any other status is used as a format pattern with the percent
        // string as its argument.
        if (textStr.equals(downloadedText) && StringUtils.isNotEmpty(percentStr)) {
            setText(percentStr);
        } else if (textStr.equals(waitingText)) {
            setText(getContext().getString(R.string.feedskit_download_status_none));
        } else {
            if (StringUtils.isNotEmpty(percentStr) && StringUtils.isNotEmpty(textStr)) {
                percentStr = String.format(textStr, percentStr);
            }
            // When the percent conversion yields an empty string, the label is left as it was.
            if (StringUtils.isNotEmpty(percentStr)) {
                setText(percentStr);
            }
        }
    }
}
