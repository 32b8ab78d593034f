/*
 * Null-tolerant checks and conversions for arrays, collections, maps and lists. A null container
 * counts as empty, with size 0 and no match, and a lookup by index falls back to a given default
 * instead of throwing. getSubList, splitList and getSparseArray copy subList ranges into new
 * ArrayLists, so their results do not follow later changes to the source list; getSparseArray
 * builds its pages from splitList.
 */
package com.huawei.hicloud.concurrent.utils;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers for arrays and collections.
 */
public class ArrayUtils {
    /**
     * Protected rather than private, so the class can be extended; it has no instance state.
     */
    protected ArrayUtils() {
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmpty(@Nullable T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(@Nullable int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(@Nullable long[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(@Nullable byte[] array) {
        return array == null || array.length == 0;
    }

    /**
     * @return the size, 0 for null
     */
    public static int size(@Nullable Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> int size(@Nullable T[] array) {
        return array == null ? 0 : array.length;
    }

    public static int size(@Nullable Map<?, ?> map) {
        return map == null ? 0 : map.size();
    }

    /**
     * @return the size, 0 for null
     */
    public static int getSize(@Nullable Collection<?> collection) {
        return size(collection);
    }

    /**
     * @return true if index is a valid position of the list
     */
    public static boolean isIndexValid(@Nullable List<?> list, int index) {
        // Checks null first so size is never read on a null list; get relies on this to return
        // defaultValue for a null list or a negative or too large index.
        return list != null && index >= 0 && index < list.size();
    }

    public static <T> boolean isIndexValid(@Nullable T[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }

    /**
     * @return the element at index, or defaultValue when there is none there
     */
    public static <T> T get(@Nullable List<T> list, int index, T defaultValue) {
        if (!isIndexValid(list, index)) {
            return defaultValue;
        }
        return list.get(index);
    }

    public static <T> T get(@Nullable T[] array, int index, T defaultValue) {
        if (!isIndexValid(array, index)) {
            return defaultValue;
        }
        return array[index];
    }

    /**
     * @return a modifiable list of the array's elements (empty for null)
     */
    public static <T> List<T> arrayToList(@Nullable T[] array) {
        if (array == null) {
            return new ArrayList<>();
        }
        // Arrays.asList is a fixed-size view backed by the array; wrapping it in an ArrayList
        // gives a list that can grow and does not write through to the array.
        return new ArrayList<>(Arrays.asList(array));
    }

    public static <T> boolean contains(@Nullable T[] array, T value) {
        if (array == null) {
            return false;
        }
        for (T item : array) {
            // Elements are compared with equals, and a null element matches only a null value.
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(@Nullable int[] array, int value) {
        if (array == null) {
            return false;
        }
        for (int item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    public static <T> boolean contains(@Nullable Collection<T> collection, T value) {
        return collection != null && collection.contains(value);
    }

    public static boolean containsIgnoreCase(@Nullable Collection<String> collection, String value) {
        if (collection == null) {
            return false;
        }
        for (String item : collection) {
            // A null entry matches only a null value; for other entries, equalsIgnoreCase with a
            // null value returns false.
            if (item == null ? value == null : item.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return a new list of the first count elements (all when the list is shorter)
     */
    public static <T> List<T> getSubList(@Nullable List<T> list, int count) {
        if (list == null || count <= 0) {
            return new ArrayList<>();
        }
        // Math.min keeps the end within the list: count 5 on a 3-element list copies all 3.
        return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
    }

    /**
     * Splits the list into lists of at most size elements each.
     */
    public static <T> List<List<T>> splitList(@Nullable List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return result;
        }
        // A size of 0 or less gives one part holding the whole list; without this check, a step of
        // 0 would never advance the loop below.
        if (size <= 0) {
            result.add(new ArrayList<>(list));
            return result;
        }
        // Example: 7 elements with size 3 give parts starting at 0, 3 and 6, of sizes 3, 3 and 1.
        for (int start = 0; start < list.size(); start += size) {
            result.add(new ArrayList<>(list.subList(start, Math.min(start + size, list.size()))));
        }
        return result;
    }

    /**
     * Splits the list into pages of pageSize elements, keyed by page number from 0.
     */
    public static <T> SparseArray<List<T>> getSparseArray(@Nullable List<T> list, int pageSize) {
        SparseArray<List<T>> pages = new SparseArray<>();
        List<List<T>> parts = splitList(list, pageSize);
        // Keys are the page numbers 0, 1, 2 and so on, in order. A null or empty list gives an
        // empty SparseArray, and a pageSize of 0 or less gives a single page 0 holding everything.
        for (int i = 0; i < parts.size(); i++) {
            pages.put(i, parts.get(i));
        }
        return pages;
    }
}
