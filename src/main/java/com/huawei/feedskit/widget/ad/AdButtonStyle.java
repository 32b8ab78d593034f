/*
 * Reads a download button's look from the Feedskit_DownloadCustomButton XML attributes into
 * fields. These cover day and night colors for the background, pressed, disabled and progress
 * states, text colors per state, outline and progress colors, corner radius, font, text size,
 * width and height bounds, and padding. An attribute that is not set falls back to a theme color
 * resource or a derived value, and an unset dimension falls back to 0. Values are read once in the
 * constructor; afterwards only min and max width can change, through setters that
 * AdDownloadButtonCompat.setWidth calls. AdDownloadButton4Pps reads the values through the
 * getters, and AdDownloadButtonCompat also passes the object to PpsBtnStyleWrapper.
 */
package com.huawei.feedskit.widget.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ColorUtils;
import com.huawei.feedskit.common.base.utils.DensityUtil;

/**
 * model for carry button style
 */
public class AdButtonStyle {

    private static final String TAG = "AdButtonStyle";

    // Button style top
    protected int colorPressedCover;

    /**
     * Night-mode counterpart of the pressed cover; each Night field below is read from its own
     * attribute and has its own default.
     */
    protected int colorPressedCoverNight;

    protected int colorBackgroundCover;

    protected int colorBackgroundCoverNight;

    protected int colorDisableBackgroundCover;

    protected int colorProgressBackgroundCover;

    /**
     * Corner radius in pixels, as returned by TypedArray.getDimension; the default is 14dp
     * converted with DensityUtil.dp2px.
     */
    protected float outlineCorner;

    protected int outlineProgressColor;

    protected int outlineColor;

    protected int percentColor;

    protected int progressTextColor;

    protected int pauseTextColor;

    protected int defaultTextColor;

    protected int progressTextColorNight;

    protected int pauseTextColorNight;

    protected int defaultTextColorNight;

    protected int textColorDisable;

    protected int textColorDisableNight;

    /**
     * Stroke width in pixels, not read from any attribute; it is set to 1dp at the end of the
     * constructor and stays 0 if the constructor returns early.
     */
    protected float outlineStroke;

    // Font top
    private float textSize;

    /**
     * Stays null when android:fontFamily is absent or the constructor returns early;
     * AdDownloadButton4Pps skips the font when it is empty.
     */
    @Nullable
    private String fontFamily;

    // Size top
    private int minWidth;

    /**
     * AdDownloadButton4Pps uses this to enlarge the top and bottom padding so that padding plus
     * text reaches this height.
     */
    private int minHeight;

    /**
     * A value of 0 means no bound, because AdDownloadButton4Pps applies min and max width only
     * when they are greater than 0.
     */
    private int maxWidth;

    private int paddingTop;

    private int paddingBottom;

    private int paddingStart;

    private int paddingEnd;

    /**
     * With a null context or attribute set, nothing is read, so every color, size and padding
     * stays 0 and fontFamily stays null; AdDownloadButton4Pps then gets a vertical delta of 0 and
     * skips the font and width bounds.
     */
    public AdButtonStyle(@Nullable Context context, @Nullable AttributeSet attributeSet) {
        if (context == null || attributeSet == null) {
            return;
        }

        // Resolves the dimen emui_highlight_bg_alpha as a float, following references, to use as
        // the alpha factor for the accent-based defaults.
        TypedValue highlightBgAlpha = new TypedValue();
        context.getResources().getValue(R.dimen.emui_highlight_bg_alpha, highlightBgAlpha, true);
        float hackAlpha = highlightBgAlpha.getFloat();
        // default colors inited
        int colorBlackTransparent =
                ColorUtils.getColorWithAlpha(ContextCompat.getColor(context, R.color.emui_black), 0.0F);
        int colorAccentAlpha = ColorUtils.getColorWithAlpha(ContextCompat.getColor(context, R.color.emui_accent),
                hackAlpha);
        int colorAccentAlphaWhite = ColorUtils.getColorWithAlpha(ContextCompat.getColor(context,
                R.color.emui_accent), hackAlpha);
        int colorEmui10TextPrimary = ContextCompat.getColor(context, R.color.emui_color_text_primary);
        int textLightNormal = ContextCompat.getColor(context, R.color.emui_color_text_primary);
        int textDarkNormal = ContextCompat.getColor(context, R.color.hwbutton_selector_text_normal_emui_dark);
        int disableTextColor = ColorUtils.getColorWithAlpha(ContextCompat.getColor(context,
                R.color.emui_functional_blue), 0.38F);
        // Every attribute must be read before ta.recycle() at the end, because the TypedArray may
        // not be used after it is recycled.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.Feedskit_DownloadCustomButton);

        colorPressedCover = ta.getColor(R.styleable.Feedskit_DownloadCustomButton_background_press_color,
                ContextCompat.getColor(context, R.color.emui_clickeffic_default_color));
        colorPressedCoverNight = ta.getColor(R.styleable.Feedskit_DownloadCustomButton_background_press_color_night,
                ContextCompat.getColor(context, R.color.emui_clickeffic_default_color_dark));
        colorBackgroundCover = ta.getColor(R.styleable.Feedskit_DownloadCustomButton_background_cover_color,
                ContextCompat.getColor(context, R.color.feedskit_newsfeed_download_button_bg));
        colorBackgroundCoverNight =
                ta.getColor(R.styleable.Feedskit_DownloadCustomButton_background_cover_color_night,
                        ContextCompat.getColor(context, R.color.emui_button_default_dark));
        // The default is built from colorBackgroundCover, so this read must follow it: if the
        // layout sets background_cover_color, the disabled default becomes that color at alpha
        // 0.38, not the resource default.
        colorDisableBackgroundCover =
                ta.getColor(R.styleable.Feedskit_DownloadCustomButton_disable_background_cover_color,
                        ColorUtils.getColorWithAlpha(colorBackgroundCover, 0.38F));
        colorProgressBackgroundCover =
                ta.getColor(R.styleable.Feedskit_DownloadCustomButton_progress_background_cover_color,
                        ColorUtils.getColorWithAlpha(ContextCompat.getColor(context, R.color.feedskit_const_white),
                                0.3F));
        outlineCorner = ta.getDimension(R.styleable.Feedskit_DownloadCustomButton_corners,
                DensityUtil.dp2px(14F));
        // The progress outline defaults to the accent color at the highlight alpha, the plain
        // outline to black with alpha factor 0.0F, and percentColor to the accent at the same
        // highlight alpha.
        outlineProgressColor =
                ta.getColor(R.styleable.Feedskit_DownloadCustomButton_progress_outline_stroke_color,
                        colorAccentAlphaWhite);
        outlineColor = ta.getColor(R.styleable.Feedskit_DownloadCustomButton_outline_stroke_color,
                colorBlackTransparent);
        percentColor = ta.getColor(R.styleable.Feedskit_DownloadCustomButton_progress_color,
                colorAccentAlpha);
        progressTextColor =
                ta.getColor(R.styleable.Feedskit_DownloadCustomButton_text_color_progress, colorEmui10TextPrimary);
        pauseTextColor =
                ta.getColor(R.styleable.Feedskit_DownloadCustomButton_text_color_pause, colorEmui10TextPrimary);
        defaultTextColor = ta.getColor(R.styleable.Feedskit_DownloadCustomButton_text_color_default,
                ContextCompat.getColor(context, R.color.hwbutton_selector_text_normal_emui));
        progressTextColorNight =
                ta.getColor(R.styleable.Feedskit_DownloadCustomButton_text_color_progress_night,
                        ContextCompat.getColor(context, R.color.emui_color_text_primary_night));
        pauseTextColorNight = ta.getColor(R.styleable.Feedskit_DownloadCustomButton_text_color_pause_night,
                ContextCompat.getColor(context, R.color.emui_color_text_primary_night));
        defaultTextColorNight =
                ta.getColor(R.styleable.Feedskit_DownloadCustomButton_text_color_default_night, textDarkNormal);
        // Day and night disabled text share one default, functional blue at alpha 0.38, and differ
        // only if the night attribute is given.
        textColorDisable = ta.getColor(R.styleable.Feedskit_DownloadCustomButton_text_color_disable,
                disableTextColor);
        textColorDisableNight = ta.getColor(R.styleable.Feedskit_DownloadCustomButton_text_color_disable_night,
                disableTextColor);

        // getDimensionPixelSize returns whole pixels, so the text size is an integer pixel count
        // held in a float, and 0 when the attribute is missing.
        textSize = ta.getDimensionPixelSize(R.styleable.Feedskit_DownloadCustomButton_android_textSize, 0);
        fontFamily = ta.getString(R.styleable.Feedskit_DownloadCustomButton_android_fontFamily);
        minWidth = ta.getDimensionPixelSize(R.styleable.Feedskit_DownloadCustomButton_android_minWidth, 0);
        minHeight = ta.getDimensionPixelSize(R.styleable.Feedskit_DownloadCustomButton_android_minHeight,
                0);
        maxWidth = ta.getDimensionPixelSize(R.styleable.Feedskit_DownloadCustomButton_android_maxWidth, 0);
        paddingTop =
                ta.getDimensionPixelSize(R.styleable.Feedskit_DownloadCustomButton_button_paddingTop, 0);
        paddingBottom =
                ta.getDimensionPixelSize(R.styleable.Feedskit_DownloadCustomButton_button_paddingBottom, 0);
        paddingStart =
                ta.getDimensionPixelSize(R.styleable.Feedskit_DownloadCustomButton_button_paddingStart, 0);
        paddingEnd =
                ta.getDimensionPixelSize(R.styleable.Feedskit_DownloadCustomButton_button_paddingEnd, 0);
        outlineStroke = DensityUtil.dp2px(1.0f);
        // Every field above has been copied out, so the array can go back to the framework.
        ta.recycle();
    }

    public int getColorBackgroundCover() {
        return colorBackgroundCover;
    }

    public int getColorBackgroundCoverNight() {
        return colorBackgroundCoverNight;
    }

    public int getColorDisableBackgroundCover() {
        return colorDisableBackgroundCover;
    }

    public int getColorPressedCover() {
        return colorPressedCover;
    }

    public int getColorPressedCoverNight() {
        return colorPressedCoverNight;
    }

    public int getColorProgressBackgroundCover() {
        return colorProgressBackgroundCover;
    }

    public int getDefaultTextColor() {
        return defaultTextColor;
    }

    public int getDefaultTextColorNight() {
        return defaultTextColorNight;
    }

    @Nullable
    public String getFontFamily() {
        return fontFamily;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public float getOutlineCorner() {
        return outlineCorner;
    }

    public int getOutlineProgressColor() {
        return outlineProgressColor;
    }

    public float getOutlineStroke() {
        return outlineStroke;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPauseTextColor() {
        return pauseTextColor;
    }

    public int getPauseTextColorNight() {
        return pauseTextColorNight;
    }

    public int getPercentColor() {
        return percentColor;
    }

    public int getProgressTextColor() {
        return progressTextColor;
    }

    public int getProgressTextColorNight() {
        return progressTextColorNight;
    }

    public int getTextColorDisable() {
        return textColorDisable;
    }

    public int getTextColorDisableNight() {
        return textColorDisableNight;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Overrides the attribute value. AdDownloadButtonCompat.setWidth sets min and max to the same
     * width, and it takes effect on the next bind, which reads the style again.
     */
    public void setMaxWidth(int maxW) {
        maxWidth = maxW;
    }

    public void setMinWidth(int minW) {
        minWidth = minW;
    }
}
