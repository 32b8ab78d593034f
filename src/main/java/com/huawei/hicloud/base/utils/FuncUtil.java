package com.huawei.hicloud.base.utils;

import com.huawei.hicloud.base.concurrent.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 函数工具类
 */
public class FuncUtil {

    /**
     * 对集合的各元素执行逻辑与操作
     *
     * @param data 可变参数
     * @return 逻辑与操作
     */
    public static boolean and(boolean... data) {
        // With no arguments this returns true.
        if (data.length <= 0) {
            return true;
        }
        for (boolean d : data) {
            if (!d) {
                return false;
            }
        }
        return true;
    }

    /**
     * 生成一个步长为1的整数循环数组
     *
     * @param s 起始索引位置
     * @param e 终点索引位置
     * @return 整数数组
     */
    public static int[] range(int s, int e) {
        return range(s, e, 1);
    }

    /**
     * 生成一个给定步长的整数循环数组
     *
     * @param s 起始索引位置
     * @param e 终点索引位置
     * @param step 步长
     * @return 整数数组
     */
    public static int[] range(int s, int e, int step) {
        // The element count is rounded up, so the end is excluded. For example, range(0, 5, 2)
        // gives ceil(2.5) = 3 elements, [0, 2, 4]. A negative step counts down: range(5, 0, -2)
        // gives [5, 3, 1]. If the step points away from e, the size is ≤ 0 and the result is
        // empty.
        int size = (int) Math.ceil((e - s) / (double) step);
        if (size <= 0) {
            return new int[0];
        }

        int[] r = new int[size];
        r[0] = s;
        for (int i = 1; i < r.length; ++i) {
            r[i] = r[i - 1] + step;
        }
        return r;
    }

    /**
     * 生成一个从0开始、步长为1的整数循环数组
     *
     * @param e 终点索引位置
     * @return 整数数组
     */
    public static int[] range(int e) {
        return range(0, e, 1);
    }

    /**
     * map 操作
     *
     * @param data 输入
     * @param func 映射
     * @param ignoreNull 是否忽略空内容
     * @param <T> 输入
     * @param <U> 输出
     * @return 输出
     */
    public static <T, U> List<U> map(List<T> data, Function<T, U> func, boolean ignoreNull) {
        // Capacity is taken from the input size. When nulls are dropped, the result can be
        // shorter. A null list throws NullPointerException.
        List<U> methodSettings = new ArrayList<>(data.size());
        for (T item : data) {
            U u = func.apply(item);
            // A null result is kept only when ignoreNull is false.
            if (u != null || !ignoreNull) {
                methodSettings.add(u);
            }
        }
        return methodSettings;
    }

    /**
     * 集合 map
     *
     * @param l 输入
     * @param func 映射
     * @param <T> 输入类型
     * @param <U> 输出类型
     * @return 输出
     */
    public static <T, U> List<U> map(List<T> l, Function<T, U> func) {
        // This overload always drops null results.
        return map(l, func, true);
    }

    /**
     * 集合 map
     *
     * @param data 输入数组
     * @param func 映射
     * @param ignoreNull 是否忽略空内容
     * @param <T> 输入
     * @param <U> 输出
     * @return 输出
     */
    public static <T, U> List<U> map(T[] data, Function<T, U> func, boolean ignoreNull) {
        List<U> methodSettings = new ArrayList<>(data.length);
        for (T item : data) {
            U u = func.apply(item);
            if (u != null || !ignoreNull) {
                methodSettings.add(u);
            }
        }
        return methodSettings;
    }

    /**
     * array map
     *
     * @param l 输入
     * @param func 映射
     * @param <T> 输入类型
     * @param <U> 输出类型
     * @return 输出
     */
    public static <T, U> List<U> map(T[] l, Function<T, U> func) {
        // This overload always drops null results.
        return map(l, func, true);
    }

    /**
     * 对集合的各元素执行逻辑或操作
     *
     * @param data 可变参数
     * @return 逻辑或操作
     */
    public static boolean or(boolean... data) {
        if (data.length <= 0) {
            return false;
        }
        for (boolean d : data) {
            if (d) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取a与b中非空的一项
     *
     * @param a 选择项a
     * @param b 选择项b
     * @param <T> 数据类型
     * @return 非空对象
     */
    public static <T> T or(T a, T b) {
        // The result is b whenever a is null, even if b is null too.
        if (a == null) {
            return b;
        }
        return a;
    }

    /**
     * 获取a与b中第一个非空的字符串
     *
     * @param a 选择项a
     * @param b 选择项b
     * @return 非空字符串
     */
    public static String or(String a, String b) {
        // An empty string counts as missing, like null. For example, or("", "x") returns "x".
        if (a == null || a.isEmpty()) {
            return b;
        }
        return a;
    }

    /**
     * 取集合中的最大值
     *
     * @param data 集合中的元素
     * @return 最大值
     */
    public static int max(int... data) {
        // With no arguments this returns Integer.MIN_VALUE.
        int max = Integer.MIN_VALUE;
        for (int a : data) {
            if (max < a) {
                max = a;
            }
        }
        return max;
    }

    /**
     * 取集合中的最小值
     *
     * @param data 集合中的元素
     * @return 最小值
     */
    public static int min(int... data) {
        // With no arguments this returns Integer.MAX_VALUE.
        int min = Integer.MAX_VALUE;
        for (int a : data) {
            if (min > a) {
                min = a;
            }
        }
        return min;
    }

    /**
     * 生成一个重复元素的整数数组
     *
     * @param value 需要重复的值
     * @param count 重复元素个数
     * @return 整数数组
     */
    public static int[] repeat(int value, int count) {
        // A negative count throws NegativeArraySizeException. A count of 0 gives an empty array.
        int[] result = new int[count];
        for (int i = 0; i < result.length; ++i) {
            result[i] = value;
        }
        return result;
    }

    /**
     * 生成一个重复元素的长整数数组
     *
     * @param value 需要重复的值
     * @param count 重复元素个数
     * @return 长整数数组
     */
    public static long[] repeat(long value, int count) {
        long[] result = new long[count];
        for (int i = 0; i < result.length; ++i) {
            result[i] = value;
        }
        return result;
    }

    /**
     * 生成一个重复元素的浮点数数组
     *
     * @param value 需要重复的值
     * @param count 重复元素个数
     * @return 浮点数数组
     */
    public static float[] repeat(float value, int count) {
        float[] result = new float[count];
        for (int i = 0; i < result.length; ++i) {
            result[i] = value;
        }
        return result;
    }

    /**
     * 生成一个重复元素的字符串数组
     *
     * @param value 需要重复的值
     * @param count 重复元素个数
     * @return 字符串数组
     */
    public static String[] repeat(String value, int count) {
        String[] result = new String[count];
        for (int i = 0; i < result.length; ++i) {
            result[i] = value;
        }
        return result;
    }
}
