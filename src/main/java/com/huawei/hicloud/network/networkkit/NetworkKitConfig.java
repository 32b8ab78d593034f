/*
 * Holds network-kit options as a mutable bean: four feature flags that default to false, and two
 * optional values, the QUIC domain list and the connection pool size, that stay null until set.
 */
package com.huawei.hicloud.network.networkkit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NetworkKitConfig {
    private boolean enableIpv6;

    private boolean enablePolicy;

    private boolean enableHttpDns;

    private boolean enableQuic;

    @Nullable
    private String[] supportQuicDomains;

    /**
     * Null means no pool size was chosen; the setter is marked NonNull, so once set the size is
     * not meant to be cleared.
     */
    @Nullable
    private Integer connectionPoolSize;

    @Nullable
    public Integer getConnectionPoolSize() {
        return connectionPoolSize;
    }

    @Nullable
    public String[] getSupportQuicDomains() {
        return supportQuicDomains;
    }

    public boolean isEnableHttpDns() {
        return enableHttpDns;
    }

    public boolean isEnableIpv6() {
        return enableIpv6;
    }

    public boolean isEnablePolicy() {
        return enablePolicy;
    }

    public boolean isEnableQuic() {
        return enableQuic;
    }

    public void setConnectionPoolSize(@NonNull Integer connectionPoolSize) {
        this.connectionPoolSize = connectionPoolSize;
    }

    public void setEnableHttpDns(boolean enableHttpDns) {
        this.enableHttpDns = enableHttpDns;
    }

    public void setEnableIpv6(boolean enableIpv6) {
        this.enableIpv6 = enableIpv6;
    }

    public void setEnablePolicy(boolean enablePolicy) {
        this.enablePolicy = enablePolicy;
    }

    public void setEnableQuic(boolean enableQuic) {
        this.enableQuic = enableQuic;
    }

    /**
     * The array is stored as given, not copied, so later changes by the caller show up here.
     */
    public void setSupportQuicDomains(@Nullable String[] supportQuicDomains) {
        this.supportQuicDomains = supportQuicDomains;
    }

    /**
     * Prints only the four flags and leaves out the QUIC domains and pool size; a new instance
     * gives "enableIpv6: false, enablePolicy: false, enableQuic: false, enableHttpDns: false".
     */
    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("enableIpv6:").append(" ").append(enableIpv6).append(", ");
        sb.append("enablePolicy:").append(" ").append(enablePolicy).append(", ");
        sb.append("enableQuic:").append(" ").append(enableQuic).append(", ");
        sb.append("enableHttpDns:").append(" ").append(enableHttpDns);
        return sb.toString();
    }
}
