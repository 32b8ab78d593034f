/*
 * Receives the outcome of NetworkKit initialisation and only logs whether it succeeded or failed
 * under the RemoteRestClient tag. It changes no state.
 */
package credential;

import com.huawei.hms.network.NetworkKit;
import com.huawei.wisesecurity.ucs_credential.i0_2;

import logging.AppLogger;

public class NetworkInitCallback extends NetworkKit.Callback {
    public NetworkInitCallback(i0_2 client) {
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            AppLogger.log("RemoteRestClient", "Networkkit init success");
        } else {
            AppLogger.log("RemoteRestClient", " Networkkit init failed");
        }
    }
}
