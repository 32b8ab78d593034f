/*
 * Puts the OBS upload ability behind the platform's ObsAbilityInterface. uploadData2Obs checks its
 * arguments, wraps the URL, file path and the current session and interaction ids in a Bundle, and
 * passes the job to a single ObsRequestClient. destroy cancels that client's pending request;
 * initialization is a no-op and always reports finished.
 */
package com.huawei.hiassistant.voice.abilityconnector.obs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.module.ability.ObsAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.Map;

/**
 * ObsAbility invoke proxy.
 *
 * {@hide}
 */
public class ObsAbilityProxy implements ObsAbilityInterface {
    private static final String TAG = "ObsAbilityProxy";

    /**
     * Created once per proxy and reused for every upload, so destroy can cancel only the request
     * it holds.
     */
    private ObsRequestClient obsRequestClient;

    public ObsAbilityProxy() {
        obsRequestClient = new ObsRequestClient();
    }

    /**
     * Of these keys, ObsRequestClient.uploadFile reads only "url" and "filePath".
     */
    private Bundle getObsRequestBundle(String url, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("requestEvent", "uploadData2Obs");
        bundle.putString("sessionId", BusinessFlowId.getInstance().getSessionId());
        bundle.putString("interactionId", String.valueOf(BusinessFlowId.getInstance().getInteractionId()));
        bundle.putString("url", url);
        bundle.putString("filePath", filePath);
        return bundle;
    }

    @Override
    public void initConnector() {
        // do nothing
    }

    @Override
    public void uploadData2Obs(String url, Map<String, String> headers, String filePath, VoicekitCallback callBack) {
        KitLog.info(TAG, "uploadData2Obs");
        // With no callback there is no way to report a result, so no upload is started.
        if (callBack == null) {
            KitLog.error(TAG, "uploadData2Obs callBack is Null");
            return;
        }

        // All four must be present, including a non-empty headers map; otherwise the method
        // returns without calling callBack.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath) || headers == null || headers.isEmpty()) {
            KitLog.error(TAG, "uploadData2Obs params error");
            return;
        }

        Context context = IAssistantConfig.getInstance().getAppContext();
        Bundle bundle = getObsRequestBundle(url, filePath);
        obsRequestClient.uploadFile(context, bundle, headers, callBack);
    }

    @Override
    public boolean isInitEngineFinished() {
        return true;
    }

    @Override
    public void destroy() {
        // Cancels the pending HTTP submit, if there is one.
        if (obsRequestClient != null) {
            obsRequestClient.cancel();
        }
    }
}
