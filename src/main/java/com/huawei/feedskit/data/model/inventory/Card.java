/*
 * Holds a card's dataSource as a raw JSON string and parses it on demand into a typed object,
 * caching the result in one volatile field that both typed getters share. Each getter returns the
 * cache without locking when it already fits the requested class, and otherwise locks, checks
 * again and reparses the string with GsonUtils.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.inventory.datasource.DataSource;
import com.huawei.feedskit.data.model.inventory.datasource.DataSourceVerifier;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;

public class Card {
    /**
     * Last parsed dataSource; volatile so an object written inside the lock is seen by the
     * unlocked fast path in other threads, with Expose turned off for both directions.
     */
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private volatile Object dataSourceObj;

    @SerializedName("dataSource")
    @Nullable
    private String dataSource;

    @Nullable
    public String getDataSource() {
        return dataSource;
    }

    /**
     * Get Card's DataSource as Object.
     *
     * @return @{@link DataSource}
     */
    @Deprecated
    @Nullable
    public DataSource getDataSourceObj() {
        return getDataSourceObj(DataSource.class);
    }

    /**
     * Get verify datasource
     *
     * @param clazz the clazz
     * @param <T>   the type of DataSourceVerifier
     * @return T
     */
    @Nullable
    public <T extends DataSourceVerifier> T getVerifyDataSourceObj(Class<T> clazz) {
        // The volatile field is read once, so the object that is checked and the object that is
        // returned are the same.
        Object cached = dataSourceObj;
        if (ClassCastUtils.cast(cached, clazz) != null) {
            return (T) cached;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have filled the cache
            // meanwhile; a cached object of a different class is replaced by a fresh parse.
            if (ClassCastUtils.cast(dataSourceObj, clazz) == null) {
                dataSourceObj = GsonUtils.instance().fromJson(dataSource, clazz);
            }
            return (T) dataSourceObj;
        }
    }

    public void setDataSource(@Nullable String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Get Card's DataSource as Object of specific class.
     *
     * @param clazz class
     * @return @{@link DataSource}
     */
    @Deprecated
    @Nullable
    public DataSource getDataSourceObj(Class<? extends DataSource> clazz) {
        Object cached = dataSourceObj;
        if (ClassCastUtils.cast(cached, clazz) != null) {
            return (DataSource) cached;
        }
        synchronized (this) {
            if (ClassCastUtils.cast(dataSourceObj, clazz) == null) {
                dataSourceObj = GsonUtils.instance().fromJson(dataSource, clazz);
            }
            return (DataSource) dataSourceObj;
        }
    }
}
