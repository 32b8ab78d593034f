package com.huawei.vassistant.readerbase;

import java.util.Optional;

/**
 * optional 类型转换工具类
 *
 */
public class OptionalCast {
    /**
     * 强转
     *
     * @param object 待转换对象
     * @param cls    目标类型
     * @return 强转后的类型
     */
    public static <T, S> Optional<T> castOrEmpty(S object, Class<T> cls) {
        // isInstance is false for null, so a null object also yields empty, the same result
        // castNonNullOrEmpty gives.
        if (cls != null && cls.isInstance(object)) {
            return Optional.of(cls.cast(object));
        }
        return Optional.empty();
    }

    /**
     * 强转
     *
     * @param object 待转换对象
     * @param cls    目标类型
     * @return 强转后的类型
     */
    public static <T, S> Optional<T> castNonNullOrEmpty(S object, Class<T> cls) {
        if (object != null && cls != null && cls.isInstance(object)) {
            return Optional.of(cls.cast(object));
        }
        return Optional.empty();
    }
}
