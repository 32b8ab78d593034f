/*
 * Metadata payload holding a timestamp, SDK version, package name and country code, filled in
 * through setters. TcReport extends it and inherits all four fields.
 */
package com.huawei.hms.ads.tcf.beans.metadata;

import com.huawei.hms.ads.tcf.annotations.DataKeep;

@DataKeep
public class ConsentOpen {
    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * sdk version
     */
    private String sdkversion;

    /**
     * 应用包名
     */
    private String pkgName;

    /**
     * 国家码
     */
    private String country;

    /**
     * The timestamp is the only field here with a getter. It stays 0 until setTimestamp runs.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
