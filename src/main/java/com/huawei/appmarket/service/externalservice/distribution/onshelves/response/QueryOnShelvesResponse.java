package com.huawei.appmarket.service.externalservice.distribution.onshelves.response;

import android.os.Parcelable;

import com.huawei.appgallery.coreservice.internal.framework.ipc.transport.data.BaseIPCResponse;
import com.huawei.appgallery.coreservice.internal.support.parcelable.AutoParcelable;
import com.huawei.appgallery.coreservice.internal.support.parcelable.EnableAutoParcel;

/**
 * IPC reply to QueryOnShelvesRequest. mResult takes the RESPONSE_* codes, while
 * ResponseChildReason uses the same numbers 0 and -1 with other meanings, so the reader must know
 * which set applies.
 */
public class QueryOnShelvesResponse extends BaseIPCResponse {
    /**
     * 响应码
     */
    public static final int RESPONSE_SUCCESS = 0;

    /**
     * 响应失败入参错误
     */
    public static final int RESPONSE_STATUS_ERROR_BAD_REQUEST = -1;

    /**
     * 响应失败-无权限
     */
    public static final int RESPONSE_STATUS_ERROR_BAD_CALLER = -2;

    public static final Parcelable.Creator<QueryOnShelvesResponse> CREATOR =
        new AutoParcelable.AutoCreator<>(QueryOnShelvesResponse.class);

    /**
     * 返回码
     */
    @EnableAutoParcel(1)
    private int mResult;

    /**
     * 应用icon地址
     */
    @EnableAutoParcel(2)
    private String mIconUrl;

    /**
     * app 名称
     */
    @EnableAutoParcel(3)
    private String mAppName;

    /**
     * 备注message
     */
    @EnableAutoParcel(4)
    private String mMemo;

    /**
     * 下载参数字串
     */
    @EnableAutoParcel(5)
    private String downloadParams;

    /**
     * 应用大小
     */
    @EnableAutoParcel(6)
    private String fileSize;

    /**
     * 应用id
     */
    @EnableAutoParcel(7)
    private String appId;

    /**
     * 提交类型
     */
    @EnableAutoParcel(8)
    private int submitType;

    /**
     * 内部使用reason定义可查询上下架状态详见 (ResponseChildReason)
     */
    public interface ResponseChildReason {
        /**
         * app在架上
         */
        int RESULT_ON_SHELVES = 0;

        /**
         * app不在架
         */
        int RESULT_NOT_ON_SHELVES = -1;
    }

    /**
     * 获取返回码
     *
     * @return 返回码
     */
    public int getResult() {
        // If setResult was never called this returns 0, the same as RESPONSE_SUCCESS, so an
        // unfilled reply reads as a success.
        return mResult;
    }

    /**
     * 获取应用icon地址
     *
     * @return 应用icon地址
     */
    public String getIconUrl() {
        // Null unless setIconUrl was called. The same holds for every String field here.
        return mIconUrl;
    }

    /**
     * 获取app 名称
     *
     * @return app 名称
     */
    public String getAppName() {
        return mAppName;
    }

    /**
     * 获取备注message
     *
     * @return 备注message
     */
    public String getMemo() {
        return mMemo;
    }

    /**
     * 设置返回码
     *
     * @param result 返回码
     */
    public void setResult(int result) {
        mResult = result;
    }

    /**
     * 设置应用icon地址
     *
     * @param iconUrl 应用icon地址
     */
    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    /**
     * 设置app 名称
     *
     * @param appName app 名称
     */
    public void setAppName(String appName) {
        mAppName = appName;
    }

    /**
     * 设置备注message
     *
     * @param memo 备注message
     */
    public void setMemo(String memo) {
        mMemo = memo;
    }

    /**
     * 获取下载参数字串
     *
     * @return 下载参数字串
     */
    public String getDownloadParams() {
        return downloadParams;
    }

    /**
     * 设置下载参数字串
     *
     * @param downloadParams 下载参数字串
     */
    public void setDownloadParams(String downloadParams) {
        this.downloadParams = downloadParams;
    }

    /**
     * 获取应用大小
     *
     * @return 应用大小
     */
    public String getFileSize() {
        // The size is kept as text, so callers must parse it before doing any arithmetic.
        return fileSize;
    }

    /**
     * 设置应用大小
     *
     * @param fileSize 应用大小
     */
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * 获取应用id
     *
     * @return 应用id
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 设置应用id
     *
     * @param appId 应用id
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 获取应用提交类型
     *
     * @return 应用提交类型
     */
    public int getSubmitType() {
        // Defaults to 0 if never set; no value range is checked here.
        return submitType;
    }

    /**
     * 设置应用提交类型
     *
     * @param submitType 应用提交类型
     */
    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }
}
