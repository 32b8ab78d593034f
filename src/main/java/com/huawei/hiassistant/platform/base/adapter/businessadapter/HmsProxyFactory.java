package com.huawei.hiassistant.platform.base.adapter.businessadapter;
import android.content.Context;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.util.HmsListener;

public class HmsProxyFactory {
    public static com.huawei.hiassistant.platform.base.adapter.businessadapter.HmsProxyFactory.HmsDelegateProxy getHmsDelegateProxy() {
        return null;
    }

    public interface HmsDelegateProxy {
        JsonObject requestAccessInfoSynchronize(Context arg0);
        void setAllowRequestHwInfo(boolean arg0);
        boolean getLoginStatus(Context arg0);
        void requestAccessInfoAsynchronous(Context arg0, HmsListener arg1);
    }
}
