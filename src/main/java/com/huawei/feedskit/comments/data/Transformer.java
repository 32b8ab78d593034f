package com.huawei.feedskit.comments.data;

/**
 * json转化对象的转换器.
 *
 */
public interface Transformer<T> {
    /**
     * Json串转化对象.
     *
     * @param json json格式的字符串.
     * @param clazz 转化类型.
     * @param <U> 同参数clazz类.
     * @return 转化对象.
     */
    <U> U transform(T json, Class<U> clazz) throws Exception;
}
