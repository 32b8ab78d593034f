package com.huawei.hicloud.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public class ListUtil {
    private static final int DEFAULT_BATCH_NUM = 500;

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private ListUtil() {
        throw new AssertionError();
    }

    /**
     * Slice list and combine the return value.
     *
     * @param list          the input list
     * @param batchNum      slice the list of the size
     * @param batchFunction batchFunction
     * @param <T>           input type
     * @param <U>           return type
     * @return combine the return value.
     */
    @NonNull
    public static <T, U> List<U> batchExecute(@Nullable List<T> list,
            int batchNum,
            @Nullable Function<List<T>, List<U>> batchFunction) {
        if (isEmpty(list) || batchFunction == null) {
            return new ArrayList<>();
        }

        List<U> result = new ArrayList<>();
        // An empty partition result gives an empty list, not the input.
        List<List<T>> partitionList = ArrayUtils.splitList(list, batchNum);
        if (isEmpty(partitionList)) {
            return new ArrayList<>();
        }

        // Partitions are applied in order, so the result keeps chunk order. A null return from the
        // function is skipped.
        for (List<T> partition : partitionList) {
            List<U> ret = batchFunction.apply(partition);
            if (ret != null) {
                result.addAll(ret);
            }
        }
        return result;
    }

    /**
     * Slice list and combine the return value.
     *
     * @param list          the input list
     * @param batchFunction batchFunction
     * @param <T>           input type
     * @param <U>           return type
     * @return combine the return value.
     */
    public static <T, U> List<U> batchExecute(@Nullable List<T> list,
            @Nullable Function<List<T>, List<U>> batchFunction) {
        return batchExecute(list, DEFAULT_BATCH_NUM, batchFunction);
    }

    /**
     * judge list is empty
     *
     * @param list the list.
     * @return true: null or empty; false: not null and not empty.
     */
    public static <V> boolean isEmpty(@Nullable List<V> list) {
        return list == null || list.size() == 0;
    }

    public static <V> int getSize(List<V> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Arrays.asList is backed by the array, and subList returns a view, so writes to the result
     * reach the array.
     */
    public static <T> List<T> sublist(T[] array, int start, int end) {
        return sublist(Arrays.asList(array), start, end);
    }

    public static <T> List<T> sublist(List<T> list, int start, int end) {
        // A null or empty list, start >= end, or start past the size returns the input list
        // itself. A negative start makes subList throw.
        if (list == null || list.size() <= 0) {
            return list;
        }
        if (start >= end) {
            return list;
        }
        if (start >= list.size()) {
            return list;
        }
        // end is clamped to the size: a list of 5 with (2, 10) gives elements 2 to 4.
        if (end > list.size()) {
            return list.subList(start, list.size());
        }
        return list.subList(start, end);
    }
}
