// Stand-in for the unserved mobile-services push/instance-id SDK: plain stand-in for PushProxy.
package com.huawei.hms.aaid.plugin;

public interface PushProxy {
    void deleteAllToken(android.content.Context context) throws com.huawei.hms.common.ApiException;

    void deleteToken(android.content.Context context, java.lang.String str, java.lang.String str2) throws com.huawei.hms.common.ApiException;

    org.json.JSONObject getPlatform();

    void getToken(android.content.Context context, java.lang.String str, java.lang.String str2) throws com.huawei.hms.common.ApiException;

    a.b.h.h.l<java.lang.Void> subscribe(android.content.Context context, java.lang.String str, java.lang.String str2);

    a.b.h.h.l<java.lang.Void> turnOff(android.content.Context context, java.lang.String str);

    a.b.h.h.l<java.lang.Void> turnOn(android.content.Context context, java.lang.String str);

    a.b.h.h.l<java.lang.Void> unsubscribe(android.content.Context context, java.lang.String str, java.lang.String str2);
}
