package com.huawei.feedskit.data.report.datapool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.function.Supplier;

/**
 * Event reporting data pool interface.
 *
 */
public interface EventReportDataPool {
    /**
     * Instance get method
     *
     * @return singleton object
     */
    static EventReportDataPool instance() {
        // Every caller shares this one pool, so data added by one module can be read or removed by
        // any other. Entries are found by the exact domain, subDomain and key strings. The
        // fallback get stores a non-null fallback value for later lookups. Removal works at three
        // widths: whole domain, one subDomain, or one key.
        return EventReportDataPoolImpl.INST;
    }

    /**
     * Add a data to data bool
     *
     * @param data new data
     */
    void add(@NonNull EventData<?> data);

    /**
     * Check whether data contains.
     * <p>
     * Attention: It will try fetch the data set. Might block current thread. So don't do it in main thread.
     *
     * @param domain    storage container. It used to group data set, or maybe be a business module in iBrowser
     *      application
     * @param subDomain sub storage container. It used to group data set
     * @param key       data key. It used to identity a data
     * @return true or false
     */
    boolean contains(@NonNull String domain, @NonNull String subDomain, @NonNull String key);

    /**
     * Get data from pool.
     * <p>
     * Attention: It will try fetch the data set. Might block current thread. So don't do it in main thread.
     *
     * @param domain    storage container. It used to group data set, or maybe be a business module in iBrowser
     *      application
     * @param subDomain sub storage container. It used to group data set
     * @param key       data key. It used to identity a data
     * @param clazz     The data class type you need.
     * @param <T>       type of data item
     * @return data object. It would be null if parameters Not Found.
     */
    @Nullable
    <T> T get(@NonNull String domain, @NonNull String subDomain, @NonNull String key,
            @NonNull Class<T> clazz);

    /**
     * Get data from pool.
     *
     * @param domain storage container. It used to group data set, or maybe be a business module in iBrowser
     *               application
     * @param subDomain sub storage container. It used to group data set
     * @param key data key. It used to identity a data
     * @param clazz The data class type you need.
     * @param fallback The data supplier when there isn't the data you need.
     * @param <T> type of data item
     * @return data object.
     */
    @Nullable
    <T> T get(@NonNull String domain, @NonNull String subDomain, @NonNull String key, @NonNull Class<T> clazz,
            @NonNull Supplier<T> fallback);

    /**
     * Remove data for domain
     *
     * @param domain storage container. It used to group data set, or maybe be a business module in iBrowser
     *               application
     */
    void remove(@NonNull String domain);

    /**
     * Remove data for subDomain
     *
     * @param domain    storage container. It used to group data set, or maybe be a business module in iBrowser
     *      application
     * @param subDomain sub storage container. It used to group data set
     */
    void remove(@NonNull String domain, @NonNull String subDomain);

    /**
     * Remove exactly one data.
     *
     * @param domain    storage container. It used to group data set, or maybe be a business module in iBrowser
     *      application
     * @param subDomain sub storage container. It used to group data set
     * @param key       data key. It used to identity a data
     */
    void remove(@NonNull String domain, @NonNull String subDomain, @NonNull String key);
}
