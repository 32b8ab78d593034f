/*
 * Builds the items of a share menu: each append call creates a centred text item with an icon
 * above it, wraps it in a LinearLayout whose margins depend on the item's position, and adds that
 * to the given parent. The background selector, text colour and text scale are read from the
 * ShareEntity when each item is built, so changes to its theme or scale affect only items appended
 * afterwards. The item width also picks the margin set: a WRAP_CONTENT width uses the margin_l
 * dimension on both sides, and any other width uses margin_xl at the start and cs_0_dp at the end.
 */
package com.huawei.hicloud.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.BitmapUtils;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Share item tools.
 *
 */
public class ShareItemTools {
    private static final String TAG = "ShareItemTools";

    private Context mContext;
    private ShareEntity mEntity;
    /**
     * Width of each item container in pixels, or WRAP_CONTENT (-2), which also selects the margin
     * set.
     */
    private int mItemWidth;

    ShareItemTools(Context context, ShareEntity entity, int itemWidth) {
        this.mContext = context;
        this.mEntity = entity;
        this.mItemWidth = itemWidth;
    }

    /**
     * Get the drawable with its bounds set to its intrinsic size.
     *
     * @param resId resource id.
     * @return Drawable.
     */
    private Drawable getDrawableTop(int resId) {
        Drawable drawableTop = ContextCompat.getDrawable(mContext, resId);
        if (drawableTop == null) {
            return null;
        }

        // setCompoundDrawables does not size drawables itself, so the bounds are set here to the
        // intrinsic width and height; the temporary bitmap and canvas only supply those sizes.
        // Bitmap.createBitmap throws IllegalArgumentException when either size is zero or less.
        Bitmap bitmap = Bitmap.createBitmap(drawableTop.getIntrinsicWidth(),
                drawableTop.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawableTop.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        BitmapUtils.recycleBitmap(bitmap);
        return drawableTop;
    }

    /**
     * Get the text View by share bean.
     *
     * @param stringId  resource id for text.
     * @param imgDiD resource id for drawable.
     * @return TextView.
     */
    private TextView getTextView(int stringId, int imgDiD) {
        TextView textView = new HwTextView(mContext);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundResource(getBackgroundResId());
        textView.setClickable(true);
        textView.setFocusable(true);
        textView.setGravity(Gravity.CENTER);
        textView.setText(stringId);
        // getColorId returns a resolved colour value, not a resource id, because setTextColor
        // takes a colour.
        textView.setTextColor(getColorId());
        // Bottom padding separates the label from the edge of the pressed-state background.
        int bottomPadding = ResUtils.getDimensionPixelSize(mContext, R.dimen.sharesdk_cs_4_dp);
        textView.setPadding(0, 0, 0, bottomPadding);
        int textSize = mContext.getResources()
                .getDimensionPixelSize(R.dimen.sharesdk_emui_master_body_1);
        // The unit matches the pixel size read above. Example: 16 px with a scale factor of 1.5
        // gives 24 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * mEntity.getFontSizeScaleFactor());
        textView.setTypeface(Typeface.create(ResUtils.getString(mContext,
                R.string.emui_text_font_family_regular), Typeface.NORMAL));
        Drawable drawableTop = getDrawableTop(imgDiD);
        if (drawableTop == null) {
            Logger.e(TAG, "drawableTop created by drawResourceId is null");
            // Without a drawable the item is still returned, as a clickable label with text only.
            return textView;
        }
        textView.setCompoundDrawables(null, drawableTop, null, null);
        textView.setCompoundDrawablePadding(mContext.getResources()
                .getDimensionPixelSize(R.dimen.sharesdk_margin_xs));
        return textView;
    }

    /**
     * Get the container of text view.
     *
     * @param position position of item (first, middle or last).
     * @return LinearLayout.
     */
    @NonNull
    private LinearLayout getTextViewContainer(ItemPosition position) {
        LinearLayout container = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mItemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // True only when the width is WRAP_CONTENT; it chooses between the two margin sets below.
        boolean isFontSizeFullScaleAndUp = mItemWidth == ViewGroup.LayoutParams.WRAP_CONTENT;
        int startMargin;
        int endMargin;
        if (isFontSizeFullScaleAndUp) {
            startMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.sharesdk_margin_l);
        } else {
            startMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.sharesdk_margin_xl);
        }
        if (isFontSizeFullScaleAndUp) {
            endMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.sharesdk_margin_l);
        } else {
            endMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.sharesdk_cs_0_dp);
        }

        // FIRST gets both margins, LAST gets only an end margin equal to the start value, and
        // MIDDLE gets only the end margin. Example with a fixed width: FIRST has margin_xl at the
        // start and 0 at the end, MIDDLE 0 at the end, LAST margin_xl at the end.
        if (position == ItemPosition.FIRST) {
            lp.setMarginStart(startMargin);
            lp.setMarginEnd(endMargin);
        } else if (position == ItemPosition.LAST) {
            lp.setMarginEnd(startMargin);
        } else {
            lp.setMarginEnd(endMargin);
        }
        container.setLayoutParams(lp);
        container.setGravity(Gravity.CENTER);
        return container;
    }

    /**
     * Append Menu Item by share bean.
     *
     * @param parent parent container.
     * @param stringId  resource id of text.
     * @param imgDRes resource id of drawable.
     * @param position position of item (first, middle or last).
     * @return TextView.
     */
    public TextView append(LinearLayout parent, int stringId, int imgDRes, ItemPosition position) {
        // The returned TextView is the clickable element; the parent receives its container, not
        // the view itself.
        TextView textView = getTextView(stringId, imgDRes);
        LinearLayout container = getTextViewContainer(position);
        container.addView(textView);
        parent.addView(container);
        return textView;
    }

    private int getBackgroundResId() {
        int backgroundResId;
        // LIGHT and LIGHT_GRAY use the default selector, and any other theme value falls back to
        // it as well.
        switch (mEntity.getShareTheme()) {
            case LIGHT:
            case LIGHT_GRAY:
                backgroundResId = R.drawable.sharesdk_share_menu_selector;
                break;
            case LIGHT_DARK:
                backgroundResId = R.drawable.sharesdk_share_menu_selector_night;
                break;
            case DARK:
                backgroundResId = R.drawable.sharesdk_share_menu_selector_dark;
                break;
            case GRAY:
                backgroundResId = R.drawable.sharesdk_share_menu_selector_private;
                break;
            default:
                backgroundResId = R.drawable.sharesdk_share_menu_selector;
                break;
        }
        return backgroundResId;
    }

    private int getColorId() {
        int colorId;
        switch (mEntity.getShareTheme()) {
            case LIGHT:
            case LIGHT_GRAY:
                colorId = R.color.sharesdk_emui_color_text_primary;
                break;
            case GRAY:
                colorId = R.color.sharesdk_emui_color_text_primary_private;
                break;
            case LIGHT_DARK:
                colorId = R.color.sharesdk_emui_color_text_primary_night;
                break;
            case DARK:
                colorId = R.color.sharesdk_emui_color_text_primary_dark;
                break;
            default:
                colorId = R.color.sharesdk_emui_color_text_primary;
                break;
        }
        // Turns the chosen resource into a colour value for the current context.
        return ContextCompat.getColor(mContext, colorId);
    }

    public enum ItemPosition {
        FIRST,
        MIDDLE,
        LAST
    }

}
