/*
 * Keeps at most one SessionHandler, the one set last, and hands it out only to callers presenting
 * the session token it reports. Setting replaces the previous handler without checks. Removal
 * clears the field only for the same instance, so removing a stale handler does not drop a newer
 * one.
 */
package com.huawei.browser.browserservices;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsSessionToken;

import com.huawei.agconnect.annotation.Singleton;

/**
 * Maintain SessionHandler most recently created.
 *
 */
@Singleton
public class SessionHandlerHolder {

    @Nullable
    private SessionHandler sessionHandler;

    /**
     * 获取当前对应的session handler。
     *
     * @return sessionHandler
     */
    @Nullable
    public SessionHandler getSessionHandler(@Nullable CustomTabsSessionToken requestToken) {
        if (sessionHandler == null) {
            return null;
        }
        CustomTabsSessionToken token = sessionHandler.getSession();
        // A null token from the handler, or a request token that is not equal to it, yields null;
        // hasSession relies on this.
        if (token != null && token.equals(requestToken)) {
            return sessionHandler;
        }
        return null;
    }

    /**
     * 是否包含该seesion，包含返回true，不包含返回false。
     *
     * @param requestToken 匹配的session token
     * @return True如果sessionHandler不为空且与请求session匹配，否则返回false
     */
    public boolean hasSession(@Nullable CustomTabsSessionToken requestToken) {
        return getSessionHandler(requestToken) != null;
    }

    /**
     * 移除SessionHandler。
     *
     * @param handler 待删除的handler，若==当前则删除掉；否则不处理。
     */
    public void removeSessionHandler(SessionHandler handler) {
        // Reference comparison: only the exact stored instance is removed.
        if (sessionHandler == handler) {
            sessionHandler = null;
        }
    }

    /**
     * 设置当前的SessionHandler。
     *
     * @param sessionHandler 新增的handler
     */
    public void setSessionHandler(@NonNull SessionHandler sessionHandler) {
        this.sessionHandler = sessionHandler;
    }

}
