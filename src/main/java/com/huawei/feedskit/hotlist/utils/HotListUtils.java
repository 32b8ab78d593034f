/*
 * Derives display values for a hot-list row from a HotListRecord: the heat text, the rank number
 * colour, the icon-tag drawable and whether it shows, whether the row is in the top three, whether
 * it is pinned, and the sub-header icon for a source. Rank is the record's position, shifted down
 * by one when a pinned item is present, and the colour and top-three checks both go through that
 * shifted value. Apart from getHotListOrder, the record-based methods accept a null record, and
 * those that read ZalneLix also accept a null ZalneLix, returning a neutral fallback instead of
 * throwing.
 */
package com.huawei.feedskit.hotlist.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListRecord;

import java.util.Optional;

/**
 * hot list utils
 */
public class HotListUtils {
    private static final String TAG = "HotListUtils";

    /**
     * The numberOne
     */
    public static final int HOT_LIST_NUM_ONE = 0;

    /**
     * The numberTwo
     */
    public static final int HOT_LIST_NUM_TWO = 1;

    /**
     * The numberThree
     */
    public static final int HOT_LIST_NUM_THREE = 2;

    /**
     * 获取热度
     *
     * @param item hotListRecord
     * @return 热度
     */
    @NonNull
    public static String getHotListHeat(@Nullable HotListRecord item) {
        if (item == null) {
            Logger.i(TAG, "getHotListHeat item is null");
            return "";
        }
        ZalneLix zalneLix = item.getZalneLix();
        if (zalneLix == null) {
            Logger.i(TAG, "getHotListHeat zalneLix is null");
            return "";
        }
        // Popularity is returned as plain decimal text, so 12345 gives "12345"; a negative value
        // gives "", while 0 still gives "0".
        long popularity = zalneLix.getPopularity();
        if (popularity < 0) {
            Logger.i(TAG, "getHotListHeat popularity is not positive");
            return "";
        }
        return Long.toString(popularity);
    }

    /**
     * getHotListNumColor
     *
     * @param item hotListRecord
     * @param hasStickItem hasStickItem
     * @return getHotListNumColor
     */
    public static int getHotListNumColor(@Nullable HotListRecord item, boolean hasStickItem) {
        if (item == null) {
            Logger.i(TAG, "getHotListNumColor item is null");
            return R.color.emui_text_hint;
        }
        // A pinned row keeps the hint colour whatever its position, so it never takes a top-three
        // colour.
        if (isStickyItem(item)) {
            return R.color.emui_text_hint;
        }
        // With a pinned item present, position 1 becomes order 0 and gets the handup colour, and
        // position 3 becomes order 2 and gets the palette colour. Order 3 and beyond, or a
        // negative order, fall to the hint colour.
        switch (getHotListOrder(hasStickItem, item)) {
            case HOT_LIST_NUM_ONE:
                return R.color.emui_color_handup;
            case HOT_LIST_NUM_TWO:
                return R.color.emui_color_warning;
            case HOT_LIST_NUM_THREE:
                return R.color.id_fa_color_palette10;
            default:
                return R.color.emui_text_hint;
        }
    }

    /**
     * getHotListOrder
     *
     * @param hasStickyItem hasStickyItem
     * @param item item
     * @return getHotListOrder
     */
    public static int getHotListOrder(boolean hasStickyItem, @NonNull HotListRecord item) {
        // Requires a non-null item. Position 2 gives order 1 when a pinned item exists and order 2
        // without one; position 0 with a pinned item gives -1, which no rank constant matches.
        if (hasStickyItem) {
            return item.getPosition() - 1;
        } else {
            return item.getPosition();
        }
    }

    /**
     * 获取标签图标
     *
     * @param item hotListRecord
     * @return 获取tag
     */
    public static int getHotListTag(HotListRecord item) {
        if (item == null) {
            Logger.i(TAG, "getHotListTag item is null");
            return R.drawable.ic_hotlist_new;
        }
        ZalneLix zalneLix = item.getZalneLix();
        if (zalneLix == null) {
            Logger.i(TAG, "getHotListTag zalneLix is null");
            return R.drawable.ic_hotlist_new;
        }
        // Tags 1, 2, 4 and 16 pick the new, hot, explode and boil drawables. Any other tag falls
        // back to the new drawable, as does a null record or ZalneLix, so isHotListTagValidToShow
        // is what tells a real tag from this fallback.
        switch (zalneLix.getIconTag()) {
            case 1:
                return R.drawable.ic_hotlist_new;
            case 2:
                return R.drawable.ic_hotlist_hot;
            case 4:
                return R.drawable.ic_hotlist_explode;
            case 16:
                return R.drawable.ic_hotlist_boil;
            default:
                return R.drawable.ic_hotlist_new;
        }
    }

    /**
     * 判断图标标签是否可显示
     *
     * @param item hotListRecord
     * @return 获取tag
     */
    public static boolean isHotListTagValidToShow(HotListRecord item) {
        if (item == null) {
            Logger.i(TAG, "isHotListTagValidToShow item is null");
            return false;
        }
        ZalneLix zalneLix = item.getZalneLix();
        if (zalneLix == null) {
            Logger.i(TAG, "isHotListTagValidToShow zalneLix is null");
            return false;
        }
        int iconTag = zalneLix.getIconTag();
        // Accepts exactly the tags that getHotListTag maps explicitly; the two checks must list
        // the same values, or a tag will show the fallback icon or be hidden.
        return iconTag == 1 ||
                iconTag == 2 ||
                iconTag == 4 ||
                iconTag == 16;
    }

    /**
     * 是否是前3热搜
     *
     * @param hasStickyItem 是否是置顶
     * @param item hotListRecord
     * @return true or false
     */
    public static boolean isHotListTopThree(boolean hasStickyItem, HotListRecord item) {
        if (item == null) {
            Logger.i(TAG, "isHotListTopThree item is null");
            return false;
        }
        // Uses the same shifted order as the number colour, so with a pinned item positions 1 to 3
        // count as top three and position 0 does not.
        int hotListOrder = getHotListOrder(hasStickyItem, item);
        return hotListOrder == HOT_LIST_NUM_ONE || hotListOrder == HOT_LIST_NUM_TWO
                || hotListOrder == HOT_LIST_NUM_THREE;
    }

    /**
     * 是否是置顶热点
     *
     * @param item hotListRecord
     * @return true is stick event, false is not stick event
     */
    public static boolean isStickyItem(HotListRecord item) {
        // A null anywhere along the chain (record, ZalneLix, third-party record or label) yields
        // false; only a label equal to the string "1" marks the row as pinned.
        return Optional.ofNullable(item)
                .map(HotListRecord::getZalneLix)
                .map(ZalneLix::getThirdPartyHotListRecord)
                .map(ThirdPartyHotListRecord::getZalneLixLabel)
                .map(String.valueOf(1)::equals)
                .orElse(Boolean.FALSE);
    }

    /**
     * judge if the source is third-party or not
     *
     * @param source third user type
     * @return true : the hot list is from the third-party, else false
     */
    public static boolean isThirdPartySource(int source) {
        // Only source 0 counts as first-party; every other value, negatives included, counts as
        // third-party.
        return source != 0;
    }

    /**
     * get hot list sub header icon
     *
     * @param source third user type
     * @return drawable id
     */
    public static int getHotListSubHeaderIcon(int source) {
        if (!isThirdPartySource(source)) {
            return R.drawable.hotlist_subheader_title_left_bg;
        }
        // Only source 1 has its own drawable; source 0 and every other source share the default
        // left background.
        switch (source) {
            case 1:
                return R.drawable.hotlist_subheader_title_micro_blog;
            default:
                return R.drawable.hotlist_subheader_title_left_bg;
        }
    }
}
