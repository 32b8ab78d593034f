/*
 * Response to the generic IPC request, holding its result as one JSON string read through
 * getJsonData. SUCCESS and FAIL are status values, and the string constants are key names a caller
 * uses when reading that result.
 */
package com.huawei.appmarket.service.externalservice.distribution.common.response;

import android.os.Parcelable;

import com.huawei.appgallery.agd.internal.framework.ipc.transport.data.BaseIPCResponse;
import com.huawei.appgallery.agd.internal.support.parcelable.AutoParcelable;
import com.huawei.appgallery.agd.internal.support.parcelable.EnableAutoParcel;

/**
 * 私有协议：通用请求的响应
 *
 */
public class CommonResponse extends BaseIPCResponse {

    /**
     * 服务请求成功
     */
    public static final int SUCCESS = 0;

    /**
     * 服务请求失败
     */
    public static final int FAIL = -1;

    /**
     * 原始数据标识
     */
    public static final String ORIGINALDATA = "originaldata";

    /**
     * 结果标识
     */
    public static final String RESULT = "result";

    /**
     * 响应码标识
     */
    public static final String RESPONSECODE = "responsecode";

    /**
     * 错误原因标识
     */
    public static final String ERRCAUSE = "errcause";

    /**
     * http status code key
     */
    public static final String HTTPSTATUSCODE = "httpstatuscode";

    public static final String KEY_AGD_PRO_NATIVE_CARD = "AgdProNativeCard";

    /**
     * Func parcelable creator
     */
    public static final Parcelable.Creator<CommonResponse> CREATOR = new AutoParcelable.AutoCreator<CommonResponse>(
            CommonResponse.class);

    /**
     * This class has no setter for the field, so it holds data only once something else fills it,
     * such as recreating the response from a parcel through CREATOR; otherwise getJsonData returns
     * null.
     */
    @EnableAutoParcel(1)
    private String mJsonData;

    public String getJsonData() {
        return mJsonData;
    }

}
