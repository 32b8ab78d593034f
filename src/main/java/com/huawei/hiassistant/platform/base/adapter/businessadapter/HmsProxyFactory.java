package com.huawei.hiassistant.platform.base.adapter.businessadapter;
import android.content.Context;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.util.HmsListener;

public class HmsProxyFactory {
    private static final com.huawei.hiassistant.platform.base.adapter.businessadapter.HmsProxyFactory.HmsDelegateProxy DELEGATE = new NoAccountDelegate();

    public static com.huawei.hiassistant.platform.base.adapter.businessadapter.HmsProxyFactory.HmsDelegateProxy getHmsDelegateProxy() {
        return DELEGATE;
    }

    public interface HmsDelegateProxy {
        JsonObject requestAccessInfoSynchronize(Context arg0);
        void setAllowRequestHwInfo(boolean arg0);
        boolean getLoginStatus(Context arg0);
        void requestAccessInfoAsynchronous(Context arg0, HmsListener arg1);
    }

    /**
     * Plain stand-in for the account sign-in service, absent here: nobody is signed in, access info
     * requests get nothing (the asynchronous one fails).
     */
    private static class NoAccountDelegate implements HmsDelegateProxy {
        private volatile boolean allowRequestHwInfo = true;

        @Override
        public JsonObject requestAccessInfoSynchronize(Context arg0) {
            return null;
        }

        @Override
        public void setAllowRequestHwInfo(boolean allowRequestHwInfo) {
            this.allowRequestHwInfo = allowRequestHwInfo;
        }

        @Override
        public boolean getLoginStatus(Context arg0) {
            return false;
        }

        @Override
        public void requestAccessInfoAsynchronous(Context arg0, HmsListener arg1) {
            if (arg1 != null) {
                arg1.onFail();
            }
        }
    }
}
