package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * CredentialProvider uses this to provide credentials to WebView.
 */
@Api
public class SharedCredential {
    /** Credential owner. */
    private AppIdentity owner;

    /* ------ credential base payload. ------ */
    /** Credential content if applicable. Zero-length for none. */
    private byte[] content = new byte[0];

    /** Credential type. */
    private int type;

    /** Username. */
    private java.lang.String username = "";

    /** Timestamp of creation. */
    private long timeCreated; // 创建时间

    /** Timestamp of lase updated. */
    private long timeUpdated; // 最后更新时间

    /** Timestamp of last used. */
    private long timeLastUsed; // 上次使用时间

    /* ------ credential extras. ------ */
    /**
     * Whether the credential may be synced.
     */
    private boolean syncAble;

    /** Owner side display name. */
    private String displayName = "";

    /**
     * User authentication flag.
     */
    private boolean userAuth;

    /** Avatar URL. */
    private String avatarUrl = "";

    /** 标签 */
    private String tag = "";

    /** 共享列表 */
    private AppIdentity[] sharedWith = new AppIdentity[0];

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns the internal array, not a copy. It starts as a zero-length array, so it is non-null
     * unless setContent(null) was called.
     */
    public byte[] getContent() {
        return content;
    }

    public String getDisplayName() {
        return displayName;
    }

    public AppIdentity getOwner() {
        return owner;
    }

    /** Apps the credential is shared with. */
    public AppIdentity[] getSharedWith() {
        // Starts as an empty array and is returned by reference.
        return sharedWith;
    }

    public boolean getSyncAble() {
        return syncAble;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The timestamps are plain longs that default to 0. This class never sets or updates them
     * itself.
     */
    public long getTimeCreated() {
        return timeCreated;
    }

    public long getTimeLastUsed() {
        return timeLastUsed;
    }

    public long getTimeUpdated() {
        return timeUpdated;
    }

    public int getType() {
        return type;
    }

    public boolean getUserAuth() {
        return userAuth;
    }

    public java.lang.String getUsername() {
        return username;
    }

    public void setAvatarUrl(String value) {
        this.avatarUrl = value;
    }

    /**
     * Stores the array reference, so later edits by the caller change this credential's content.
     * Null replaces the empty-array default.
     */
    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setOwner(AppIdentity owner) {
        this.owner = owner;
    }

    public void setSharedWith(AppIdentity[] value) {
        this.sharedWith = value;
    }

    public void setSyncAble(boolean value) {
        this.syncAble = value;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public void setTimeCreated(long value) {
        this.timeCreated = value;
    }

    public void setTimeLastUsed(long value) {
        this.timeLastUsed = value;
    }

    public void setTimeUpdated(long value) {
        this.timeUpdated = value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAuth(boolean value) {
        this.userAuth = value;
    }

    /**
     * username, displayName, avatarUrl and tag default to an empty string, but their setters
     * accept null.
     */
    public void setUsername(java.lang.String value) {
        this.username = value;
    }
}
