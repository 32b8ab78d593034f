package com.huawei.browser.brirario.bean;

import androidx.annotation.Nullable;

/**
 * Basic resource item that contains offset and name. It's used to construct a resource item.
 */
public class ResourceEntry {
    /**
     * A plain holder with no checks: offset starts at 0, and name and value stay null until their
     * setters run.
     */
    private long offset;

    @Nullable
    private String name;

    @Nullable
    private String value;

    /**
     * Get name
     *
     * @return name of this resource entry
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Get offset
     *
     * @return offset of this resource
     */
    public long getOffset() {
        return offset;
    }

    /**
     * Get value
     *
     * @return value of this resource
     */
    @Nullable
    public String getValue() {
        return value;
    }

    /**
     * Set name
     *
     * @param name resource entry name
     */
    public void setName(@Nullable String name) {
        this.name = name;
    }

    /**
     * Set offset
     *
     * @param offset resource entry offset
     */
    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * Set value
     *
     * @param value resource entry value
     */
    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
