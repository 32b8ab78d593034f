/*
 * Gson model of a domain replacement config: a version number and a list of mappings, each pairing
 * a list of source domains with one target domain.
 */
package com.huawei.feedskit.data.domainnameconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 域名替换配置
 */
public class UrlDomainConfig {
    /**
     * Stays 0 when the JSON has no version key.
     */
    @SerializedName("version")
    private int version;

    @SerializedName("domainMapping")
    @Nullable
    private List<DomainMappingBean> domainMapping;

    @Nullable
    public List<DomainMappingBean> getDomainMapping() {
        return domainMapping;
    }

    public void setDomainMapping(@Nullable List<DomainMappingBean> domainMapping) {
        this.domainMapping = domainMapping;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * One mapping entry; either field stays null when its JSON key is missing, so callers of the
     * getters must check for null.
     */
    public static class DomainMappingBean {
        @SerializedName("srcDomain")
        @Nullable
        private List<String> srcDomain;
        @SerializedName("tgtDomain")
        @Nullable
        private String tgtDomain;

        @Nullable
        public List<String> getSrcDomain() {
            return srcDomain;
        }

        public void setSrcDomain(@Nullable List<String> srcDomain) {
            this.srcDomain = srcDomain;
        }

        @Nullable
        public String getTgtDomain() {
            return tgtDomain;
        }

        public void setTgtDomain(@Nullable String tgtDomain) {
            this.tgtDomain = tgtDomain;
        }
    }
}
