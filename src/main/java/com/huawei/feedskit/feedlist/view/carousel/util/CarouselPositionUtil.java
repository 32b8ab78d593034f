package com.huawei.feedskit.feedlist.view.carousel.util;

public class CarouselPositionUtil {
    /**
     * 当前位置转换为数据集对应位置
     *
     * @param position     当前位置
     * @param itemRealSize 数据集大小
     * @return 数据集对应位置
     */
    public static int getRealPosition(int position, final int itemRealSize) {
        // Pages 0 and size+1 wrap to the last and first items. With size 3: 0→2, 4→0, 2→1.
        return position == 0 ? itemRealSize - 1
            : position == itemRealSize + 1 ? 0 : position - 1;
    }
}
