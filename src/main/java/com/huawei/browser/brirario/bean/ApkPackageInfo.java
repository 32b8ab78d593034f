package com.huawei.browser.brirario.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Class representing package information of apk
 *
 */
public class ApkPackageInfo {
    @Nullable
    private String version;

    @Nullable
    private String name;

    /**
     * Starts empty, so a fresh object returns a map rather than null.
     */
    @NonNull
    private Map<String, ResourceItem> entries = new HashMap<String, ResourceItem>();

    /**
     * Get entries
     *
     * @return entries : entries of resource
     */
    @NonNull
    public Map<String, ResourceItem> getEntries() {
        // Returns the live map; changes a caller makes to it change this object.
        return entries;
    }

    /**
     * Get version
     *
     * @return version : version of resource
     */
    @Nullable
    public String getVersion() {
        return version;
    }

    /**
     * Get name
     *
     * @return name : resource name
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Set entries
     *
     * @param entries entries of resource
     */
    public void setEntries(@NonNull Map<String, ResourceItem> entries) {
        // Keeps the caller's map by reference in place of the current one.
        this.entries = entries;
    }

    /**
     * Set version
     *
     * @param version resource version
     */
    public void setVersion(@Nullable String version) {
        this.version = version;
    }

    /**
     * Set name
     *
     * @param name resource name
     */
    public void setName(@Nullable String name) {
        this.name = name;
    }
}
