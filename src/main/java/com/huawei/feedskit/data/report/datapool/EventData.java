package com.huawei.feedskit.data.report.datapool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * event data. It used as the temporary container to store middle data during reporting event.
 *
 */
public class EventData<T> {
    /**
     * storage action domain
     */
    @NonNull
    private final String domain;
    /**
     * data domain action. usually a module tag
     */
    @NonNull
    private final String subDomain;
    /**
     * data key. usually a field name to identify the data item in this subDomain
     */
    @NonNull
    private final String key;
    /**
     * The payload is null until setData is called, unless the four-argument constructor is used.
     */
    @Nullable
    private T data;

    /**
     * Constructor
     *
     * @param domain     storage container. It used to group data set, or maybe be a business module in iBrowser
     *                   application
     * @param subDomain  sub storage container. It used to group data set
     * @param key        data key. It used to identity a data
     */
    public EventData(@NonNull String domain, @NonNull String subDomain, @NonNull String key) {
        this.domain = domain;
        this.subDomain = subDomain;
        this.key = key;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @NonNull
    public String getDomain() {
        return domain;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @NonNull
    public String getSubDomain() {
        return subDomain;
    }

    /**
     * Only domain, subDomain and key feed the hash; data never does. Summing the parts makes it
     * order-blind: ("a", "b", "c") and ("b", "a", "c") hash alike.
     */
    @Override
    public int hashCode() {
        return domain.hashCode() + subDomain.hashCode() + key.hashCode();
    }

    /**
     * Set data content
     *
     * @param data Any data. If data is collection in commonly like {@link java.util.ArrayList}, user mast not
     *      modify the collection content, which means user can not use any method that can cause data set changed,
     *      such as {@link java.util.ArrayList#add(Object)} ...etc. Or you might get an error.
     *
     * @return self instance
     */
    public EventData<T> setData(@NonNull T data) {
        // Returns this so the call can be chained after the three-argument constructor.
        this.data = data;
        return this;
    }

    /**
     * Sets the payload at creation, so the entry can go straight into the pool.
     */
    public EventData(@NonNull String domain, @NonNull String subDomain, @NonNull String key,
            @NonNull T data) {
        this(domain, subDomain, key);
        this.data = data;
    }
}
