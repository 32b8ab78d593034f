/*
 * Generic IPC request whose whole payload is one JSON string, set with setJsonData and parcelled
 * through CREATOR. Because getMethod returns the same service name for every instance, the work
 * being asked for has to travel inside that JSON. The task-method and key constants name that
 * content, and CommonParams in this package builds such a string through toJson.
 */
package com.huawei.appmarket.service.externalservice.distribution.common.request;

import android.os.Parcelable;

import com.huawei.appgallery.agd.internal.framework.ipc.transport.data.ApiLevel;
import com.huawei.appgallery.agd.internal.framework.ipc.transport.data.BaseIPCRequest;
import com.huawei.appgallery.agd.internal.support.parcelable.AutoParcelable;
import com.huawei.appgallery.agd.internal.support.parcelable.EnableAutoParcel;

/**
 * 私有协议：请求调度器CommonRequest
 *
 */
@ApiLevel(110102300)
public class CommonRequest extends BaseIPCRequest {

    /**
     * BI(Business Intelligence，商业智能 )上报服务方法.
     */
    public static final String BI_REPORT_TASK_METHOD = "task.biReport";

    /**
     * 快应用卡片任务方法
     */
    public static final String BI_QUICK_CARD_METHOD = "task.quickcard";

    /**
     * 获取推荐卡片任务方法
     */
    public static final String BI_GET_RECOMMEND_METHOD = "task.getRecommendCard";

    /**
     * 服务名
     */
    private static final String METHOD = "method.commonRequest";

    /**
     * Key 请求类型
     */
    public static final String KEY_REQUEST_TYPE = "requestType";

    /**
     * Key 媒体包名
     */
    public static final String KEY_MEDIA_PACAKGE = "info";

    /**
     * Key 调用类型
     */
    public static final String KEY_CALL_TYPE = "callType";

    /**
     * Key 安装类型
     */
    public static final String KEY_INSTALL_TYPE = "type";

    /**
     * Key 调用时间
     */
    public static final String KEY_TIME = "time";

    /**
     * Key 错误码
     */
    public static final String KEY_ERROR_CODE = "errorcode";

    /**
     * Key 参数，用于区分处理的任务
     */
    public static final String KEY_PROCESS_TASK = "taskMethod";

    /**
     * 服务方法getMethod
     *
     * @return METHOD
     */
    @Override
    public String getMethod() {
        // Same value for every instance, so the receiver cannot tell tasks apart by this name
        // alone.
        return METHOD;
    }

    /**
     * Func parcelable creator
     */
    public static final Parcelable.Creator<CommonRequest> CREATOR = new AutoParcelable.AutoCreator<CommonRequest>(
            CommonRequest.class);

    /**
     * Json格式传递的JSON数据
     */
    @EnableAutoParcel(1)
    private String mJsonData;

    /**
     * Null until setJsonData is called.
     */
    public String getJsonData() {
        return mJsonData;
    }

    /**
     * 设置Json数据集。
     *
     * @param jsonData Json格式传递的JSON数据
     */
    public void setJsonData(String jsonData) {
        // Stored as given, with no check that the text parses as JSON.
        mJsonData = jsonData;
    }
}
