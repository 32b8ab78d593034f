/*
 * Helpers for carousel cards in the feed list: classifying records (carousel, master card,
 * follow-up, invalid, same style), stepping through a card list with wrap-around, mapping an
 * adapter position onto a real card index, and measuring the usable window width that decides
 * between tile and paged layouts. isTileStyle and the pixel width both rely on the dp width
 * helper. The reflection helper swaps a ViewPager2's layout manager for a tile carousel manager
 * and points the pager's internal references at it.
 */
package com.huawei.feedskit.feedlist.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.view.carousel.CanScrollDeterminer;
import com.huawei.feedskit.feedlist.view.carousel.tile.TileCarouselLayoutManger;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * 轮播卡片工具类
 */

public class CarouselUtils {
    /**
     * 平铺样式的最小宽度，单位dp
     */
    private static final int WIDTH_TILE_STYLE = 600;
    private static final String TAG = "CarouselUtils";

    /**
     * 是否是平铺样式
     * @param context context
     * @return true：平铺样式
     */
    public static boolean isTileStyle(@Nullable Context context) {
        // Compared in dp, so a window of 600 dp or more after indentation selects the tile style;
        // a null context yields 0 and so never does.
        return getWindowWidthExcludeIndentationDp(context) >= WIDTH_TILE_STYLE;
    }

    /**
     * 获取相对指定位置的下一条record
     * @param recordList  list
     * @param currentPosition 指定位置
     * @return next
     */
    @Nullable
    public static InfoFlowRecord getNextRecord(@NonNull final List<? extends InfoFlowRecord>
            recordList, int currentPosition) {
        int listSize = recordList.size();
        int nextPosition = 0;
        // Wraps around: the last position, any position past it and any negative position all map
        // to index 0, so with four records position 3 returns the first record; an empty list
        // gives null because index 0 is out of range.
        if (currentPosition < listSize - 1) {
            nextPosition = currentPosition + 1;
        }
        if (nextPosition < 0 || nextPosition >= listSize) {
            return null;
        }
        return recordList.get(nextPosition);
    }

    /**
     * 获取相对指定位置的上一条record
     * @param recordList 列表数据
     * @param currentPosition 指定位置
     * @return previous
     */
    @Nullable
    public static InfoFlowRecord getPreviousRecord(@NonNull final List<? extends InfoFlowRecord>
            recordList, int currentPosition) {
        int listSize = recordList.size();
        int previousPosition = listSize - 1;
        // Wraps the other way: position 0 or any negative position maps to the last index, so with
        // four records position 0 returns index 3; an empty list makes that index -1 and returns
        // null.
        if (currentPosition > 0) {
            previousPosition = currentPosition - 1;
        }
        if (previousPosition < 0 || previousPosition >= listSize) {
            return null;
        }
        return recordList.get(previousPosition);
    }

    /**
     * 获取卡片key
     * @param cid 频道id
     * @param currentPage 当前页码
     * @return 卡片key
     */
    @NonNull
    public static String getCarouselKey(@NonNull String cid, int currentPage) {
        // Plain concatenation with no separator, so cid "ab" with page 12 gives "ab12".
        return cid + currentPage;
    }

    /**
     * A carousel card needs a non-empty ac uuid on the record and an AcInfo whose display type is
     * exactly "90"; a null at any step gives false.
     */
    public static boolean isCarouselCard(@Nullable InfoFlowRecord record) {
        if (record == null) {
            return false;
        }
        if (StringUtils.isEmpty(record.getAcUuid())) {
            return false;
        }
        AcInfo acInfo = record.getAcInfo();
        if (acInfo == null) {
            return false;
        }
        return "90".equals(acInfo.getAcDType());
    }

    /**
     * 是否第一张卡片
     * @param record 卡片
     * @return true:是第一张卡片
     */
    public static boolean isFirstCard(@Nullable InfoFlowRecord record) {
        if (record == null) {
            return false;
        }
        if (StringUtils.isEmpty(record.getAcUuid())) {
            return false;
        }
        AcInfo acInfo = record.getAcInfo();
        if (acInfo == null) {
            return false;
        }
        // The master doc flag marks the first card; the other cards of the same carousel are
        // matched by isFollowCard.
        return "90".equals(acInfo.getAcDType()) && acInfo.isMasterDoc();
    }

    /**
     * 是否是指定轮播卡片的后续卡片
     * @param acUuid 轮播卡片acUuid
     * @param record 卡片
     * @return true:非主卡片且acUuid相同
     */
    public static boolean isFollowCard(@NonNull final String acUuid, @Nullable InfoFlowRecord record) {
        AcInfo acInfo = record != null ? record.getAcInfo() : null;
        if (acInfo == null) {
            return false;
        }
        // Unlike isFirstCard, this checks the ac uuid carried on AcInfo rather than the record's,
        // and does not require the "90" display type.
        return !acInfo.isMasterDoc() && acUuid.equals(acInfo.getAcUuid());
    }

    /**
     * 获取无效卡片判定逻辑
     * @param record 记录
     * @return true:无效卡片
     */
    public static boolean isInvalidCard(@Nullable InfoFlowRecord record) {
        if (record == null || record.getAcInfo() == null) {
            return false;
        }

        if (!isCarouselCard(record)) {
            return false;
        }

        // Only carousel cards can be invalid, and only when their carousel card count equals
        // -99999.
        return -99999 == record.getCarouselCardCount();
    }

    /**
     * 检查是否和轮播卡片是一样风格的
     * 广告占位卡片，或同类型的小图卡片、大图卡片、W4H3卡片
     * @param displayType 卡片类型
     * @param record 卡片
     * @return true:同个styleType的
     */
    public static boolean isSameStyleCard(@NonNull final String displayType,
            @Nullable InfoFlowRecord record) {
        if (record == null) {
            return false;
        }
        // Ad stub cards match any carousel style without comparing display types.
        if (InfoFlowUtils.isAdStubCard(record)) {
            return true;
        }
        // Unparseable display types become 0, which is in none of the groups below, so such
        // records match only if they are ad stubs.
        int carouselCardDisplayType = StringUtils.parseInt(displayType, 0);
        int currentRecordDisplayType = StringUtils.parseInt(record.getDisplayType(), 0);

        boolean isSamePicRecord = isAllSquarePic(carouselCardDisplayType, currentRecordDisplayType);
        boolean isSameBigPicRecord = isAllBigPic(carouselCardDisplayType, currentRecordDisplayType);
        boolean isSameW4H3Record = isAllW4H3Pic(carouselCardDisplayType, currentRecordDisplayType);

        // True only when both types fall into the same group; for example 5 and 64 match, while 5
        // and 2 do not.
        return isSameBigPicRecord || isSamePicRecord || isSameW4H3Record;
    }

    /**
     * 是否是全部为小图卡片
     * @param carouselCardType 当前type
     * @param currentRecordDisplayType  record type
     * @return true：全部为小图cardType
     */
    private static boolean isAllSquarePic(int carouselCardType, int currentRecordDisplayType) {
        List<Integer> squarePicDisplayType = Arrays.asList(5, 64, 24, 73, 38, 24, 3004);
        return squarePicDisplayType.contains(carouselCardType) && squarePicDisplayType
                .contains(currentRecordDisplayType);
    }

    /**
     * 是否是全部为大图卡片
     * @param carouselCardType 当前卡片type
     * @param currentRecordDisplayType  record type
     * @return true：与轮播卡片为同类型（大图卡片）
     */
    private static boolean isAllBigPic(int carouselCardType, int currentRecordDisplayType) {
        List<Integer> bigPicDisplayType = Arrays.asList(2, 62, 21, 72, 3005);
        return bigPicDisplayType.contains(carouselCardType) && bigPicDisplayType
                .contains(currentRecordDisplayType);
    }

    /**
     * 是否是全部为W4H3卡片
     * @param carouselCardType 当前卡片type
     * @param currentRecordDisplayType  record type
     * @return true：与轮播卡片为同类型（与轮播卡片都为W4H3卡片）
     */
    private static boolean isAllW4H3Pic(int carouselCardType, int currentRecordDisplayType) {
        List<Integer> w4H3PicDisplayType = Arrays.asList(1011, 6002, 39, 7000, 3009, 86, 35, 1006);
        return w4H3PicDisplayType.contains(carouselCardType)
                && w4H3PicDisplayType.contains(currentRecordDisplayType);
    }

    /**
     * 判断是否为同个轮播卡片，判断条件为首条记录的acUuid
     * @param oldRecords 轮播卡片集合
     * @param currentRecords 当前集合
     * @return true:同个轮播卡片
     */
    public static boolean isSameCarousel(@Nullable List<InfoFlowCarouselRecord> oldRecords,
            @Nullable List<InfoFlowCarouselRecord> currentRecords) {
        if (oldRecords == null || oldRecords.size() < 1 || currentRecords == null
                || currentRecords.size() < 1) {
            return false;
        }
        // Identity rests on the ac uuid of the first record only; the rest of each list is not
        // compared, and an empty uuid on either side counts as different.
        InfoFlowRecord oldFirstRecord = oldRecords.get(0);
        if (oldFirstRecord == null || TextUtils.isEmpty(oldFirstRecord.getAcUuid())) {
            return false;
        }
        InfoFlowRecord newFirstRecord = currentRecords.get(0);
        if (newFirstRecord == null || TextUtils.isEmpty(newFirstRecord.getAcUuid())) {
            return false;
        }
        return TextUtils.equals(oldFirstRecord.getAcUuid(), newFirstRecord.getAcUuid());
    }

    /**
     * 获取屏幕可见宽度
     * @param context 上下文
     * @return 屏幕可见宽度
     */
    public static int getWindowWidthExcludeIndentation(@Nullable Context context) {
        if (context == null) {
            Logger.w(TAG, "getWindowWidthExcludeIndentation, context null");
            return 0;
        }
        // Converts the dp width back to pixels, so the result follows the same indentation rule as
        // the dp variant.
        return ViewUtils.dp2px(context, getWindowWidthExcludeIndentationDp(context));
    }

    /**
     * 获取屏幕可见宽度
     * @param context 上下文
     * @return 屏幕可见宽度，单位dp
     */
    public static int getWindowWidthExcludeIndentationDp(@Nullable Context context) {
        if (context == null) {
            Logger.w(TAG, "getWindowWidthExcludeIndentation, context null");
            return 0;
        }
        int windowWidth = ColumnContainerWidthHelper.getViewWidthDp(context,
                true, true);
        // Device type 0 uses the full width; for any other type an indentation computed from the
        // width and 15 is removed from both sides, e.g. 800 dp with a 40 dp indentation leaves 720
        // dp.
        if (DeviceUtils.getDeviceType(context) == 0) {
            return windowWidth;
        } else {
            int indentationWidth = ColumnContainerUtil.getIndentation(windowWidth, 15);
            // The log reports pixel values, while the method returns dp.
            Logger.i(TAG, "getWindowWidthExcludeIndentationDp, "
                    + "indentation width:" + ViewUtils.dp2px(context, indentationWidth) + ", appWidth:"
                    + ViewUtils.dp2px(context, windowWidth));
            return windowWidth - 2 * indentationWidth;
        }
    }

    /**
     * 获取真实的位置
     * @param position 当前位置
     * @param size 卡片数量
     * @return 真实的位置
     * 位置先减去5的偏移，再按size取模
     */
    public static int getRealPosition(int position, int size) {
        int realPosition;
        if (size > 1) {
            // Adapter positions are offset by 5 before wrapping; with size 3, position 5 gives 0,
            // position 9 gives 1, and position 3 gives -2, which the final step turns into 1. A
            // size of 0 or 1 always yields 0.
            realPosition = (position - 5) % size;
        } else {
            realPosition = 0;
        }
        return realPosition < 0 ? realPosition + size : realPosition;
    }

    /**
     * 使用反射换掉viewPager2的LayoutManager
     * @param viewPager2 viewPager2
     * @param minScrollDuration 滚动动画时长
     * @param canScrollDeterminer 判断能否滚动
     */
    public static void reflectViewPager2LayoutManager(ViewPager2 viewPager2,
            int minScrollDuration, CanScrollDeterminer canScrollDeterminer) {
        try {
            if (viewPager2 == null) {
                Logger.e(TAG, "viewPager2 is null");
                return;
            }
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);

            //设置 RecyclerView超出边界绘制时效果
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // The old manager must be a LinearLayoutManager; it is handed to the new tile manager,
            // and without one nothing is replaced.
            LinearLayoutManager oldLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (oldLayoutManager == null) {
                return;
            }
            TileCarouselLayoutManger layoutManger = new TileCarouselLayoutManger(viewPager2,
                    minScrollDuration, oldLayoutManager, canScrollDeterminer);
            recyclerView.setLayoutManager(layoutManger);

            // RecyclerView.setLayoutManager detaches the previous manager by clearing its
            // mRecyclerView; writing the view back keeps the old manager, which the tile manager
            // was built from, bound to this RecyclerView.
            Field oldRecyclerViewField = Reflect.getDeclaredField(RecyclerView.LayoutManager.class,
                    "mRecyclerView");
            if (oldRecyclerViewField != null) {
                oldRecyclerViewField.set(oldLayoutManager, recyclerView);
            }

            // ViewPager2 keeps its own reference to the layout manager; pointing it at the tile
            // manager makes the pager and its RecyclerView use the same manager.
            Field viewPage2LManager = Reflect.getDeclaredField(ViewPager2.class, "mLayoutManager");
            if (viewPage2LManager != null) {
                viewPage2LManager.set(viewPager2, layoutManger);
            }

            // The scroll event adapter holds another copy of the manager; when any field lookup
            // returns null that step is skipped, and the assignments already made stay in place.
            Field viewPager2ScrollField = Reflect.getDeclaredField(ViewPager2.class, "mScrollEventAdapter");
            if (viewPager2ScrollField == null) {
                return;
            }
            Object scrollEventAdapter = viewPager2ScrollField.get(viewPager2);
            if (scrollEventAdapter != null) {
                Field scrollViewlayoutManager = Reflect.getDeclaredField(scrollEventAdapter.getClass(),
                        "mLayoutManager");
                if (scrollViewlayoutManager != null) {
                    scrollViewlayoutManager.set(scrollEventAdapter, layoutManger);
                }
            }
        } catch (IllegalAccessException e) {
            // An inaccessible field ends the method early, leaving whatever assignments already
            // succeeded.
            Logger.e(TAG, "reflectViewPager2LayoutManager failed");
        }
    }
}
