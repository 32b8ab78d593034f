package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebAddress;

import java.util.List;

/**
 * CookieManager
 */
public interface IHwCookieManager {
    /**
     * setAcceptCookie
     * @param accept accept
     */
    public void setAcceptCookie(boolean accept);

    /**
     * acceptCookie
     * @return boolean
     */
    public boolean acceptCookie();

    /**
     * setCookie
     * @param url url
     * @param value value
     */
    public void setCookie(String url, String value);

    /**
     * setCookie
     * @param url url
     * @param value value
     * @param callback ValueCallback
     */
    public void setCookie(String url, String value, ValueCallback<Boolean> callback);

    /**
     * removeSessionCookies
     * @param callback ValueCallback
    */
    public void removeSessionCookies(ValueCallback<Boolean> callback);

    /**
     * removeAllCookies
     * @param callback ValueCallback
    */
    public void removeAllCookies(ValueCallback<Boolean> callback);

    /**
     * getCookie
     * @param url url
     * @return cookie
     */
    public String getCookie(String url);

    /**
     * getCookie
     * @param addr url
     * @return cookie
     */
    public String getCookie(WebAddress addr);

    /**
     * removeSessionCookie
     */
    public void removeSessionCookie();

    /**
     * removeAllCookie
     */
    @Deprecated
    public void removeAllCookie();

    /**
     * hasCookies
     * @return boolean
     */
    public boolean hasCookies();

    /**
     * removeExpiredCookie
     */
    @Deprecated
    public void removeExpiredCookie();

    /**
     * flush
     */
    public void flush();

    /**
     * removeAllCookiesExt
     * @param callback ValueCallback
     * @param originalCookieList List<String>
     */
    public void removeAllCookiesExt(ValueCallback<Boolean> callback, final List<String> originalCookieList);

    /**
     * hasCookies
     * @param incognito boolean
     * @return boolean
     */
    public boolean hasCookies(boolean incognito);

    /**
     * getCookie
     * @param url url
     * @param privateBrowsing boolean
     * @return cookie
     */
    public String getCookie(final String url, boolean privateBrowsing);

    /**
     * acceptThirdPartyCookies
     * @param p_HiSurfWebView HiSurfWebView
     * @return boolean
     */
    public boolean acceptThirdPartyCookies(IHwWebView p_HiSurfWebView);

    /**
     * setAcceptThirdPartyCookies
     * @param webview HiSurfWebView
     * @param accept boolean
     */
    public void setAcceptThirdPartyCookies(IHwWebView webview, boolean accept);

    /**
     * setAcceptFileSchemeCookies
     * @param accept boolean
     */
    public void setAcceptFileSchemeCookies(boolean accept);

    /**
     * allowFileSchemeCookies
     * @return boolean
     */
    public boolean allowFileSchemeCookies();
}
