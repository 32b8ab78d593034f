/*
 * Runs a synchronous config server query for the collected personal info and wraps the outcome in
 * a CollectedPersonalInfoRequestResult, so callers see only a list and a success flag.
 */
package com.huawei.feedskit.personalinfo;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.CollectedPersonInfoResponse;
import com.huawei.feedskit.utils.ContextUtils;

/**
 * Class operates and process collected personalInfo from configServer.
 */
public class CollectedPersonalInfoManager {

    private static final String TAG = "CollectedPersonalInfoManager";

    /**
     * Worker-thread entry point that only delegates to queryCollectedPersonInfo; the annotation
     * marks that the synchronous server query must stay off the UI thread.
     */
    @NonNull
    @WorkerThread
    public static CollectedPersonalInfoRequestResult getCollectedPersonalInfoRequestResult() {
        return queryCollectedPersonInfo();
    }

    @NonNull
    public static CollectedPersonalInfoRequestResult queryCollectedPersonInfo() {
        BasicConfigServer.Response<CollectedPersonInfoResponse> response = ConfigServer.queryCollectedPersonalInfo(
            ContextUtils.getApplicationContext());
        CollectedPersonInfoResponse responseObj = response.getObj();
        // Without a parsed body the result is a failure with a null list, whatever the response
        // code was.
        if (responseObj == null) {
            Logger.i(TAG, "response is null");
            return new CollectedPersonalInfoRequestResult(null, false);
        }

        // Success requires exactly code 200; with any other code, such as 304, the parsed list is
        // still passed through but the request is marked failed.
        return new CollectedPersonalInfoRequestResult(responseObj.getCollectedPersonalInfos(),
            200 == response.getCode());
    }
}
