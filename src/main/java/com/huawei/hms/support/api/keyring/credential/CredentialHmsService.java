/*
 * Keyring service entry point that sends credential content requests through the client made by
 * CredentialClientBuilder. Both request methods wrap a ContentApiCall with analytics turned on,
 * pass it to doWrite, and attach the caller's listeners to the returned task, which yields raw
 * bytes. The Api descriptor, builder and options are static, so every instance shares them.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.support.log.HMSLog;

import java.util.Map;

class CredentialHmsService extends HuaweiApi<CredentialApiOptions> {
    private static final Api<CredentialApiOptions> API = new Api<>("Keyring.API");
    private static final CredentialClientBuilder CLIENT_BUILDER = new CredentialClientBuilder();
    private static final CredentialApiOptions OPTIONS = new CredentialApiOptions();

    public CredentialHmsService(Activity activity) {
        super(activity, API, OPTIONS, CLIENT_BUILDER, 60900302);
    }

    public CredentialHmsService(Context context) {
        super(context, API, OPTIONS, CLIENT_BUILDER, 60900302);
    }

    /**
     * str is used unchanged as the request JSON.
     */
    public void getContent(String str, OnSuccessListener<byte[]> onSuccessListener, OnFailureListener onFailureListener) {
        HMSLog.i("CredentialHmsService", "Begin get Content.");
        doWrite(new ContentApiCall(getContext(), "keyring.getContent", str, true)).addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
    }

    public void getContentPrivileged(Map<String, Object> map, OnSuccessListener<byte[]> onSuccessListener, OnFailureListener onFailureListener) {
        HMSLog.i("CredentialHmsService", "Begin get Content privileged.");
        // Unlike getContent, the map is first turned into JSON by ContentParamsUtil, and the
        // request uses its own URI.
        doWrite(new ContentApiCall(getContext(), "keyring.getContentPrivileged", ContentParamsUtil.toJson(map), true)).addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
    }

    @Override
    public int getApiLevel() {
        return 100;
    }
}
