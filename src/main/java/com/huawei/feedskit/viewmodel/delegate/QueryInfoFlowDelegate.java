package com.huawei.feedskit.viewmodel.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.data.model.CpCopyrightInfo;
import com.huawei.feedskit.data.report.model.FeedsListRefreshData;

import java.util.List;

/**
 * Delegate to pass query responses.
 * Use to monitor response.
 */
public interface QueryInfoFlowDelegate {
    /**
     * onResponseNoDataSuccess
     *
     * @param requestId requestId
     */
    void onResponseNoDataSuccess(String requestId);

    /**
     * onResponseWithInternalError
     *
     * @param requestId   requestId
     * @param hasData     hasData
     * @param detailErrNo detailErrNo
     * @param errorMsg    errorMsg
     */
    void onResponseWithInternalError(@NonNull String requestId, boolean hasData, String detailErrNo,
                                     @Nullable String errorMsg);

    /**
     * onResponseWithCodeError
     *
     * @param errorCode errorCode
     */
    void onResponseWithCodeError(String errorCode);

    /**
     * onResponseSuccess
     *
     * @param refreshData    refreshData
     * @param channelId      channelId
     * @param channelState   channelState
     * @param requestOption  requestOption
     * @param blockRecordSet blockRecordSet
     */
    void onResponseSuccess(FeedsListRefreshData refreshData, @NonNull String channelId, int channelState,
                           int requestOption, List<BaseBlockRecord<?, ?>> blockRecordSet);

    /**
     * onCpIdUpdate
     *
     * @param cpId cpId
     */
    void onCpIdUpdate(String cpId);

    /**
     * onCpCopyRightUpdate
     *
     * @param copyrightInfo copyrightInfo
     */
    void onCpCopyRightUpdate(@Nullable CpCopyrightInfo copyrightInfo);

    /**
     * onCityOffline
     *
     * @param cityId cityId
     */
    void onCityOffline(String cityId);

    /**
     * onChannelOffline
     *
     * @param channelId   channelId
     * @param publicState publicState
     */
    void onChannelOffline(String channelId, int publicState);

    /**
     * onQueryTaskComplete
     *
     * @param channelId  channelId
     * @param channelScene   channelScene
     * @param channelState  channelState
     */
    void onQueryTaskComplete(String channelId, int channelScene, int channelState);
}
