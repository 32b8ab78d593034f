/*
 * Builds the look of the ad SDK's download button for three states: normal, downloading and
 * installing. The constructor fills the inherited normalStyle, processingStyle and installingStyle
 * with a background and a text colour each. It picks night variants for every text colour and for
 * the normal background. It also sets the inherited cancel icon. Each background starts from a
 * rounded rectangle made by getCornerDrawable and is mirrored for right-to-left locales.
 */
package com.huawei.feedskit.widget.ad;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.openalliance.ad.views.AppDownloadButtonStyle;

import java.util.Locale;

public class PpsBtnStyleWrapper extends AppDownloadButtonStyle {
    /**
     * Sentinel meaning "no stroke"; getCornerDrawable compares against it and skips setStroke.
     */
    private static final int INVALID_COLOR = 0x80000000;

    public PpsBtnStyleWrapper(Context context, AdButtonStyle adButtonStyle, boolean isNightMode) {
        //normal
        normalStyle.setBackground(normalBackground(adButtonStyle, isNightMode));
        normalStyle.setTextColor(isNightMode
                ? adButtonStyle.getDefaultTextColorNight()
                : adButtonStyle.getDefaultTextColor());

        //process
        processingStyle.setBackground(processingBackground(adButtonStyle));
        processingStyle.setTextColor(isNightMode
                ? adButtonStyle.getProgressTextColorNight()
                : adButtonStyle.getProgressTextColor());

        //install
        installingStyle.setBackground(installingBackground(adButtonStyle));
        installingStyle.setTextColor(isNightMode
                ? adButtonStyle.getTextColorDisableNight()
                : adButtonStyle.getTextColorDisable());

        // The close icon is chosen by night mode, the same pair of drawables that
        // AdDownloadProgressWrapper uses.
        cancelBtnDrawable = ResUtils.getDrawable(context,
                isNightMode ? R.drawable.ic_public_close_filled_night : R.drawable.ic_public_close_filled);
    }

    @NonNull
    private static GradientDrawable getCornerDrawable(AdButtonStyle adButtonStyle, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(adButtonStyle.getOutlineCorner());
        if (strokeColor != INVALID_COLOR) {
            // The float stroke width is truncated, so 1.8 becomes 1 px.
            gradientDrawable.setStroke((int) adButtonStyle.getOutlineStroke(), strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * Installing uses one flat disabled colour with no stroke and no night variant.
     */
    private static Drawable installingBackground(AdButtonStyle adButtonStyle) {
        GradientDrawable gradientDrawable = getCornerDrawable(adButtonStyle, INVALID_COLOR);
        gradientDrawable.setColor(adButtonStyle.getColorDisableBackgroundCover());
        setLayoutDirection(gradientDrawable);
        return gradientDrawable;
    }

    private static Drawable normalBackground(AdButtonStyle adButtonStyle, boolean isNightMode) {
        StateListDrawable normal = new StateListDrawable();

        GradientDrawable pressedDrawable = getCornerDrawable(adButtonStyle, INVALID_COLOR);
        pressedDrawable.setColor(isNightMode
                ? adButtonStyle.getColorPressedCoverNight()
                : adButtonStyle.getColorPressedCover());
        // Pressed is added first because a StateListDrawable uses the first matching entry; the
        // empty state set added below matches every state and would otherwise hide it.
        normal.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);

        GradientDrawable defaultDrawable = getCornerDrawable(adButtonStyle, INVALID_COLOR);
        defaultDrawable.setColor(isNightMode
                ? adButtonStyle.getColorBackgroundCoverNight()
                : adButtonStyle.getColorBackgroundCover());
        normal.addState(new int[0], defaultDrawable);

        setLayoutDirection(normal);

        return normal;
    }

    /**
     * Two layers: an outlined track and a fill clipped horizontally from the start edge.
     */
    private static Drawable processingBackground(AdButtonStyle adButtonStyle) {
        Drawable[] layers = new Drawable[2];
        GradientDrawable backgroundDrawable = getCornerDrawable(adButtonStyle, adButtonStyle.getOutlineProgressColor());
        backgroundDrawable.setColor(adButtonStyle.getColorProgressBackgroundCover());
        layers[0] = backgroundDrawable;

        GradientDrawable progressDrawable = getCornerDrawable(adButtonStyle, INVALID_COLOR);
        progressDrawable.setColor(adButtonStyle.getPercentColor());
        // The fill's visible share follows the ClipDrawable level, from 0 for none to 10000 for
        // full, so a level of 5000 shows half.
        layers[1] = new ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL);

        LayerDrawable processingDrawable = new LayerDrawable(layers);
        // The standard background and progress ids mark which layer is the track and which is the
        // fill.
        processingDrawable.setId(0, android.R.id.background);
        processingDrawable.setId(1, android.R.id.progress);

        setLayoutDirection(processingDrawable);

        return processingDrawable;
    }

    /**
     * Only RTL locales change anything; in them, START-gravity clipping fills from the right.
     */
    private static void setLayoutDirection(Drawable drawable) {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            drawable.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }
}
