package com.huawei.browser.brirario.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Class representing an apk resource
 *
 */
public class ApkResource {
    /**
     * The header is fixed at construction. Id, name and value stay mutable, defaulting to 0 and
     * null.
     */
    @NonNull
    private final ChunkHeader header;

    private int resourceId;

    @Nullable
    private String name;

    @Nullable
    private String value;

    public ApkResource(@NonNull ChunkHeader header) {
        this.header = header;
    }

    @NonNull
    public ChunkHeader getHeader() {
        // Returns the same header object, so calling its setters changes this resource's header.
        return header;
    }

    /**
     * Get resource id
     *
     * @return resourceId : resource id
     */
    public int getResourceId() {
        return resourceId;
    }

    /**
     * Get name
     *
     * @return name : name of resource
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Get value
     *
     * @return value : value of resource
     */
    @Nullable
    public String getValue() {
        return value;
    }

    /**
     * Set resource id
     *
     * @param resourceId resource id to set
     */
    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Set resource name
     *
     * @param name name of resource
     */
    public void setName(@Nullable String name) {
        this.name = name;
    }

    /**
     * Set resource value
     *
     * @param value value of resource
     */
    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
