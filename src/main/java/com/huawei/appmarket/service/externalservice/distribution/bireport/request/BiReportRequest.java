/*
 * Carries one BI event report across the IPC channel as a parcelable request. A caller fills the
 * fields through the setters, choosing one TYPE_ constant as the request type, and the request is
 * rebuilt on the other side through CREATOR. getMethod gives the same service name for every
 * instance. Fields left unset stay null or zero, except the exposure type, which starts as the
 * agdpro value.
 */
package com.huawei.appmarket.service.externalservice.distribution.bireport.request;

import android.os.Parcelable;

import com.huawei.appgallery.agd.internal.framework.ipc.transport.data.ApiLevel;
import com.huawei.appgallery.agd.internal.framework.ipc.transport.data.BaseIPCRequest;
import com.huawei.appgallery.agd.internal.support.parcelable.AutoParcelable;
import com.huawei.appgallery.agd.internal.support.parcelable.EnableAutoParcel;

/**
 * 私有协议：上报给应用市场BI请求
 *
 */
@ApiLevel(110102000)
@Deprecated
public class BiReportRequest extends BaseIPCRequest {

    /**
     * Default value of mExposureType, kept unless setExposureType is called.
     */
    public static final String EXPOSURE_TYPE_AGD_PRO = "agdpro";

    // 点击应用图标事件
    public static final int TYPE_CLICK_ICON = 1;

    // 点击安装应用按钮事件
    public static final int TYPE_CLICK_INSTALL_BUTTON = 2;

    // 点击应用暂停
    public static final int TYPE_CLICK_PAUSE_BUTTON = 3;

    // 点击应用继续
    public static final int TYPE_CLICK_CONTINUE_BUTTON = 4;

    // 点击应用打开
    public static final int TYPE_CLICK_OPEN_BUTTON = 5;

    // 点击更多按钮
    public static final int TYPE_CLICK_MORE_BUTTON = 6;

    // 分发的应用曝光
    public static final int TYPE_EXPOSURE = 7;

    // 服务名
    private static final String METHOD = "method.biReport";

    // 应用市场未安装Fast App Engine
    public static final int TYPE_FAST_APP_ENGINE_UNINSTALLED = 101;

    // 应用市场安装Fast App Engine
    public static final int TYPE_INSTALL_FAST_APP_ENGINE = 102;

    /**
     * Request types are grouped by range: 1 to 7 for click and exposure events, 101 and 102 for
     * the Fast App Engine state, and this one in the 200s for fetching a recommend card.
     */
    public static final int TYPE_GET_RECOMMEND_CARD = 201;

    /**
     * Stay-time report, the only type in the 300 range.
     */
    public static final int TYPE_STAY_TIME = 301;
    @Override
    public String getMethod() {
        return METHOD;
    }

    /**
     * Built from the class object by AutoCreator; Android needs this static CREATOR field to
     * recreate the request from a parcel.
     */
    public static final Parcelable.Creator<BiReportRequest> CREATOR =
            new AutoParcelable.AutoCreator<>(BiReportRequest.class);

    /**
     * Each parcelled field carries its own index, 1 through 13, and no index is used twice.
     */
    @EnableAutoParcel(1)
    private int mRequestType;

    @EnableAutoParcel(2)
    private String mPackageName;

    @EnableAutoParcel(3)
    private String mChannelId;

    @EnableAutoParcel(4)
    private String mReferrer;

    @EnableAutoParcel(5)
    private String mCardId;

    @EnableAutoParcel(6)
    private String mLayoutId;

    @EnableAutoParcel(7)
    private String mDetailId;

    @EnableAutoParcel(8)
    private String mCallType;

    @EnableAutoParcel(9)
    private String mInstallType;

    /**
     * Starts as agdpro; setExposureType replaces it, even with null.
     */
    @EnableAutoParcel(10)
    private String mExposureType = EXPOSURE_TYPE_AGD_PRO;

    @EnableAutoParcel(11)
    private int mArea;

    @EnableAutoParcel(12)
    private long mTime;

    @EnableAutoParcel(13)
    private String mErrorCode;

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    public void setReferrer(String referrer) {
        mReferrer = referrer;
    }

    public void setRequestType(int requestType) {
        mRequestType = requestType;
    }

    public void setCardId(String cardId) {
        mCardId = cardId;
    }

    public void setLayoutId(String layoutId) {
        mLayoutId = layoutId;
    }

    public void setDetailId(String detailId) {
        mDetailId = detailId;
    }

    /**
     * Overrides the base class setter but stores the value in this class's own mCallType field,
     * which is the one marked for parcelling.
     */
    @Override
    public void setCallType(String callType) {
        mCallType = callType;
    }

    public void setInstallType(String installType) {
        this.mInstallType = installType;
    }

    public void setExposureType(String exposureType) {
        mExposureType = exposureType;
    }

    public void setArea(int area) {
        this.mArea = area;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }
}
