package com.huawei.browser.brirario.bean;

import androidx.annotation.Nullable;

/**
 * Resource item in apk parser
 *
 */
public class ResourceItem {
    /**
     * Resource value
     */
    @Nullable
    private String stringValue;

    /**
     * Resource type name
     */
    @Nullable
    private String typeName;

    /**
     * Resource type id
     */
    private int typeId;

    /**
     * Resource name space
     */
    @Nullable
    private String namespace;

    /**
     * Resource Flags
     */
    private int flags;

    /**
     * Constructor
     *
     * @param nameSpace namespace name
     * @param typeName resource type name
     * @param typeId resource type id
     * @param flags resource flags
     * @param stringValue resource string value
     */
    public ResourceItem(@Nullable String nameSpace, @Nullable String typeName, int typeId, int flags,
                        @Nullable String stringValue) {
        // All five values are stored exactly as given. No checks run, so any string may be null
        // and typeId and flags may be any int.
        this.namespace = nameSpace;
        this.typeName = typeName;
        this.typeId = typeId;
        this.flags = flags;
        this.stringValue = stringValue;
    }

    /**
     * Gets string value.
     *
     * @return String : string value
     */
    @Nullable
    public String getStringValue() {
        return stringValue;
    }

    /**
     * Get resource type name
     *
     * @return typeName : resource type name
     */
    @Nullable
    public String getTypeName() {
        return typeName;
    }

    /**
     * Get namespace.
     *
     * @return String : namespace
     */
    @Nullable
    public String getNamespace() {
        return namespace;
    }

    /**
     * Get resource flag
     *
     * @return int : resource flags
     */
    public int getFlags() {
        // Flags are kept as a raw int; this class gives no meaning to any bit.
        return flags;
    }

    /**
     * Get resource type Id
     *
     * @return typeId : resource type id
     */
    public int getTypeId() {
        return typeId;
    }

    /**
     * Set value.
     *
     * @param value value to set
     */
    public void setStringValue(@Nullable String value) {
        // Replaces only the string value; type, namespace and flags keep their current values.
        this.stringValue = value;
    }

    /**
     * Set resource type name
     *
     * @param typeName type name of resource
     */
    public void setTypeName(@Nullable String typeName) {
        this.typeName = typeName;
    }

    /**
     * Set namespace.
     *
     * @param nameSpace namespace to set
     */
    public void setNamespace(@Nullable String nameSpace) {
        // The nameSpace parameter and the namespace field hold the same value.
        this.namespace = nameSpace;
    }

    /**
     * Set resource flags
     *
     * @param flags flags to set
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Set resource type id
     *
     * @param typeId type id of resource
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
