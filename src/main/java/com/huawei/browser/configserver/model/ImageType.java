/*
 * Describes one image from the server config, adding a url, a digest, a numeric type, a redirect
 * flag and a redirect URI to the inherited id and name. equals and hashCode cover all seven values
 * in the same order, which keeps them consistent for sets and map keys. Setters store values as
 * given.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ImageType extends BaseServiceConfig {
    @SerializedName("url")
    @Nullable
    private String url = null;

    @SerializedName("digest")
    @Nullable
    private String digest = null;

    @SerializedName("type")
    private int type;

    /**
     * Is false when the JSON omits "canRedirect", and the redirect URI may be null regardless of
     * this flag.
     */
    @SerializedName("canRedirect")
    private boolean canRedirect;

    @SerializedName("redirectUri")
    @Nullable
    private String redirectUri = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ImageType other = (ImageType) obj;
        // Nullable values are compared null-to-null first, so a null on one side gives false
        // rather than throwing.
        return ((getId() == null) ? (other.getId() == null) : getId().equals(other.getId()))
                && ((getName() == null) ? (other.getName() == null) : getName().equals(other.getName()))
                && ((this.url == null) ? (other.url == null) : this.url.equals(other.url))
                && ((this.digest == null) ? (other.digest == null) : this.digest.equals(other.digest))
                && (this.type == other.type) && (this.canRedirect == other.canRedirect)
                && ((this.redirectUri == null) ? (other.redirectUri == null)
                : this.redirectUri.equals(other.redirectUri));
    }

    public boolean getCanRedirect() {
        return this.canRedirect;
    }

    @Nullable
    public String getDigest() {
        return this.digest;
    }

    @Override
    @Nullable
    public String getName() {
        return super.getName();
    }

    @Nullable
    public String getRedirectUri() {
        return this.redirectUri;
    }

    public int getType() {
        return this.type;
    }

    @Nullable
    public String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = hash * 31 + (getId() == null ? 0 : getId().hashCode());
        hash = hash * 31 + (getName() == null ? 0 : getName().hashCode());
        hash = hash * 31 + (this.url == null ? 0 : this.url.hashCode());
        hash = hash * 31 + (this.digest == null ? 0 : this.digest.hashCode());
        hash = hash * 31 + this.type;
        // The boolean contributes 1 or 0, and the redirectUri step then multiplies by 31, so
        // flipping only canRedirect changes the final hash by exactly 31, modulo int overflow.
        hash = hash * 31 + (this.canRedirect ? 1 : 0);
        hash = hash * 31 + (this.redirectUri == null ? 0 : this.redirectUri.hashCode());
        return hash;
    }

    public void setCanRedirect(boolean canRedirect) {
        this.canRedirect = canRedirect;
    }

    public void setDigest(@Nullable String digest) {
        this.digest = digest;
    }

    public void setRedirectUri(@Nullable String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

}
