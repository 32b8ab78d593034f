/*
 * Describes a cross-process query carrying a package name and a link parameter string, answered
 * under the method key method.queryOnShelves. AutoParcelable writes and reads the two fields in
 * their EnableAutoParcel order (1, then 2), and CREATOR rebuilds instances on the receiving side.
 */
package com.huawei.appmarket.service.externalservice.distribution.onshelves.request;

import android.os.Parcelable;

import com.huawei.appgallery.coreservice.internal.framework.ipc.transport.data.BaseIPCRequest;
import com.huawei.appgallery.coreservice.internal.support.parcelable.AutoParcelable;
import com.huawei.appgallery.coreservice.internal.support.parcelable.EnableAutoParcel;

public class QueryOnShelvesRequest extends BaseIPCRequest {
    public static final Parcelable.Creator<QueryOnShelvesRequest> CREATOR =
        new AutoParcelable.AutoCreator<>(QueryOnShelvesRequest.class);

    /**
     * getMethod returns this for every instance, so both ends of the IPC must use this exact
     * string.
     */
    public static final String METHOD = "method.queryOnShelves";

    /**
     * 包名
     */
    @EnableAutoParcel(1)
    private String packageName;

    /**
     * 链接参数字符串
     */
    @EnableAutoParcel(2)
    private String originalUrl;

    /**
     * 获取原始入参
     *
     * @return 原始入参
     */
    public String getOriginalUrl() {
        return this.originalUrl;
    }

    /**
     * 设置原始入参
     *
     * @param originalUrl 原始入参
     */
    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    public String getPackageName() {
        return this.packageName;
    }

    /**
     * 设置包名
     *
     * @param packageName 包名
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getMethod() {
        return METHOD;
    }
}
