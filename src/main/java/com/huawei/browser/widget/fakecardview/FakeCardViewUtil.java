/*
 * Picks background drawables for cards shown as a stacked group: getItemType turns an item's
 * position and the group size into an ItemType, and the three getItemBackground methods map that
 * type to a top, middle, bottom or standalone drawable in a plain, no-padding or translucent
 * variant. The three mapping methods share one shape, so a new ItemType needs a case in all three
 * or it falls to the standalone default.
 */
package com.huawei.browser.widget.fakecardview;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;

public class FakeCardViewUtil {

    private static final String TAG = "FakeCardViewUtil";

    /**
     * Get the background based on the item type
     *
     * @param itemType item type
     * @return background res id
     */
    public static int getItemBackground(ItemType itemType) {
        // A null type is logged and gets the standalone background rather than failing.
        if (itemType == null) {
            Logger.errorLog(TAG, "getItemBg itemType is null");
            return R.drawable.card_view_bg;
        }
        switch (itemType) {
            case FIRST_ITEM:
                return R.drawable.top_card_view_bg;
            case MIDDLE_ITEM:
                return R.drawable.middle_card_view_bg;
            case LAST_ITEM:
                return R.drawable.bottom_card_view_bg;
            // SINGLE_ITEM and DRAGGING_ITEM both land here and use the standalone card background.
            default:
                return R.drawable.card_view_bg;
        }
    }

    public static int getItemBackgroundNoPadding(ItemType itemType) {
        if (itemType == null) {
            Logger.errorLog(TAG, "getItemBg itemType is null");
            return R.drawable.card_view_bg_no_padding;
        }
        switch (itemType) {
            case FIRST_ITEM:
                return R.drawable.top_card_view_bg_no_padding;
            case MIDDLE_ITEM:
                return R.drawable.middle_card_view_bg_no_padding;
            case LAST_ITEM:
                return R.drawable.bottom_card_view_bg_no_padding;
            default:
                return R.drawable.card_view_bg_no_padding;
        }
    }

    public static int getItemBackgroundTranslucent(ItemType itemType) {
        if (itemType == null) {
            Logger.errorLog(TAG, "getItemBg itemType is null");
            return R.drawable.card_view_bg_translucent;
        }
        switch (itemType) {
            case FIRST_ITEM:
                return R.drawable.top_card_view_bg_translucent;
            case MIDDLE_ITEM:
                return R.drawable.middle_card_view_bg_translucent;
            case LAST_ITEM:
                return R.drawable.bottom_card_view_bg_translucent;
            default:
                return R.drawable.card_view_bg_translucent;
        }
    }

    /**
     * Get the item type by the position and size of item
     *
     * @param position item position
     * @param size     cardView size
     * @return item type
     */
    public static ItemType getItemType(int position, int size) {
        // Out-of-range input, such as position 3 with size 3 or any size of 0, is logged and
        // treated as a middle item.
        if (position < 0 || size < 0 || position >= size) {
            Logger.errorLog(TAG, "getItemType params illegal");
            return ItemType.MIDDLE_ITEM;
        }

        // Checked before position 0 so that a one-item group gets SINGLE_ITEM, not FIRST_ITEM; for
        // size 3, positions 0, 1 and 2 give FIRST, MIDDLE and LAST.
        if (size == 1) {
            return ItemType.SINGLE_ITEM;
        }
        if (position == 0) {
            return ItemType.FIRST_ITEM;
        }
        if (position == size - 1) {
            return ItemType.LAST_ITEM;
        }
        return ItemType.MIDDLE_ITEM;
    }
}
