/*
 * Position arithmetic for a looping list laid out as a real list repeated many times.
 */
package com.huawei.hicloud.databinding.recyclerview.carousel;

public class CarouselUtils {

    public static int getNextPosition(int oldPosition, int allDataCount, int realDataCount) {
        oldPosition++;
        // Past the end, e.g. 300000 with 3 real items, this returns 150000 plus real index 0.
        if (oldPosition >= allDataCount) {
            int basePosition = getOriginalPosition(allDataCount, realDataCount);
            return basePosition + getRealPos(oldPosition, realDataCount);
        }
        return oldPosition;
    }

    /**
     * 循环模式，重置原点
     *
     * @param numbers Integer
     * @param count   Integer
     */
    public static int getOriginalPosition(int numbers, int count) {
        if (count <= 0) {
            return 0;
        }
        // Halving and rounding down to a multiple of count puts real index 0 near the middle:
        // 300000 and 3 give 150000.
        int size = numbers / 2;
        return size - size % count;
    }

    /**
     * 取余
     *
     * @param position Integer
     * @param realSize Integer
     */
    public static int getRealPos(int position, int realSize) {
        if (realSize <= 0) {
            return 0;
        }
        // Adding realSize first maps -1 to the last index, e.g. -1 with 3 gives 2.
        return (position + realSize) % realSize;
    }
}
