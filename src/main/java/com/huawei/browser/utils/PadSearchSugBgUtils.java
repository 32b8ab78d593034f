/*
 * Maps a search-suggestion item's position (first, middle, last or any other type) to a width in
 * pixels and to drawable resources for three background styles: card, plain and TV card. Middle
 * items are 80 dp wide and every other type is 84 dp. Each background method falls back to a
 * generic drawable for null or unlisted types and logs an error when the type is null.
 */
package com.huawei.browser.utils;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.fakecardview.ItemType;

public class PadSearchSugBgUtils {

    private static final String LOG_TAG = "PadSearchSugBgUtils";

    private static final float DEFAULT_WIDTH_DP = 84;

    private static final float MIDDLE_WIDTH_DP = 80;

    /**
     * A null itemType is not MIDDLE_ITEM, so it gets the 84 dp width with no error logged.
     */
    public static int getItemWidth(ItemType itemType) {
        if (itemType == ItemType.MIDDLE_ITEM) {
            return DensityUtil.dpToPx(MIDDLE_WIDTH_DP);
        } else {
            return DensityUtil.dpToPx(DEFAULT_WIDTH_DP);
        }
    }

    /**
     * item bg
     */
    public static int getItemBackground(@Nullable ItemType itemType) {
        // When itemType is null, the fallback drawable is returned before the switch, which would
        // otherwise throw on a null enum.
        if (itemType == null) {
            Logger.e(LOG_TAG, "getItemBg itemType is null");
            return R.drawable.search_sug_card_bg;
        }
        switch (itemType) {
            case FIRST_ITEM:
                return R.drawable.top_search_sug_card_bg;
            case MIDDLE_ITEM:
                return R.drawable.middle_search_sug_card_bg;
            case LAST_ITEM:
                return R.drawable.bottom_search_sug_card_bg;
            default:
                return R.drawable.search_sug_card_bg;
        }
    }

    /**
     * plain item bg
     */
    public static int getItemPlainBackground(ItemType itemType) {
        if (itemType == null) {
            Logger.e(LOG_TAG, "getItemBg itemType is null");
            return R.drawable.search_sug_bg;
        }
        switch (itemType) {
            case FIRST_ITEM:
                return R.drawable.top_search_sug_bg;
            case MIDDLE_ITEM:
                return R.drawable.black10_selector;
            case LAST_ITEM:
                return R.drawable.bottom_search_sug_bg;
            default:
                return R.drawable.search_sug_bg;
        }
    }

    /**
     * Differs from getItemBackground only for FIRST_ITEM, which gets its own top drawable. The
     * middle, last and fallback cases return the same card drawables.
     */
    public static int getTvCardItemBackground(ItemType itemType) {
        if (itemType == null) {
            Logger.e(LOG_TAG, "getItemBg itemType is null");
            return R.drawable.search_sug_card_bg;
        }
        switch (itemType) {
            case FIRST_ITEM:
                return R.drawable.top_search_sug_tvcard_bg;
            case MIDDLE_ITEM:
                return R.drawable.middle_search_sug_card_bg;
            case LAST_ITEM:
                return R.drawable.bottom_search_sug_card_bg;
            default:
                return R.drawable.search_sug_card_bg;
        }
    }
}
