/*
 * Holds a retCode and access-token pair mapped by Gson, with SUCCESS and FAILD as retCode string
 * constants. equals and hashCode both use exactly these two fields, so equal objects produce equal
 * hashes.
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * AccessToken information
 */
public class AccessTokenInfo {
    public static final String SUCCESS = "0";

    public static final String FAILD = "-1";

    @SerializedName("retCode")
    private String retCode;

    /**
     * Mapped from the upper-case JSON key "AT".
     */
    @SerializedName("AT")
    private String at;

    public AccessTokenInfo(String retCode, String at) {
        this.retCode = retCode;
        this.at = at;
    }

    /**
     * Compare two objects
     *
     * @param o Compared object
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Returns false for null or any other type. Subclasses pass the instanceof check.
        if (!(o instanceof AccessTokenInfo)) {
            return false;
        }
        AccessTokenInfo other = (AccessTokenInfo) o;
        if (!StringUtils.equals(retCode, other.getRetCode())
                || !StringUtils.equals(at, other.getAt())) {
            return false;
        }
        return true;
    }

    public String getAt() {
        return at;
    }

    public String getRetCode() {
        return retCode;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as h(retCode) * 31 + h(at), with 0 for a null field. For
        // example, retCode "0" (hash 48) with a null at gives 48 * 31 = 1488.
        int result = (getRetCode() != null) ? getRetCode().hashCode() : 0;
        int prime = 31;
        result = result * prime + ((getAt() != null) ? getAt().hashCode() : 0);
        return result;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
