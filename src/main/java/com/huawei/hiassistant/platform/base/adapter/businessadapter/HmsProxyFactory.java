/*
 * Supplies the one account delegate that callers use to check sign-in and fetch access info,
 * synchronously as JSON or through a listener. It is created at class load and shared, so a
 * setAllowRequestHwInfo call by one caller is what all others see.
 */
package com.huawei.hiassistant.platform.base.adapter.businessadapter;
import android.content.Context;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.util.HmsListener;

public class HmsProxyFactory {
    private static final com.huawei.hiassistant.platform.base.adapter.businessadapter.HmsProxyFactory.HmsDelegateProxy DELEGATE = new NoAccountDelegate();

    public static com.huawei.hiassistant.platform.base.adapter.businessadapter.HmsProxyFactory.HmsDelegateProxy getHmsDelegateProxy() {
        return DELEGATE;
    }

    /**
     * Each request takes a Context; the asynchronous form reports through the listener instead of
     * returning a value.
     */
    public interface HmsDelegateProxy {
        JsonObject requestAccessInfoSynchronize(Context context);
        void setAllowRequestHwInfo(boolean allowRequestHwInfo);
        boolean getLoginStatus(Context context);
        void requestAccessInfoAsynchronous(Context context, HmsListener listener);
    }

    /**
     * Plain stand-in for the account sign-in service, absent here: nobody is signed in, access info
     * requests get nothing (the asynchronous one fails).
     */
    private static class NoAccountDelegate implements HmsDelegateProxy {
        /**
         * volatile so a value set on one thread is seen on the others; starts true.
         */
        private volatile boolean allowRequestHwInfo = true;

        @Override
        public JsonObject requestAccessInfoSynchronize(Context context) {
            return null;
        }

        @Override
        public void setAllowRequestHwInfo(boolean allowRequestHwInfo) {
            this.allowRequestHwInfo = allowRequestHwInfo;
        }

        @Override
        public boolean getLoginStatus(Context context) {
            return false;
        }

        @Override
        public void requestAccessInfoAsynchronous(Context context, HmsListener listener) {
            // A null listener is skipped; otherwise onFail runs on the calling thread before this
            // method returns, so no later callback should be awaited.
            if (listener != null) {
                listener.onFail();
            }
        }
    }
}
