/*
 * Singleton that keeps the current service area (default "CN"), the gOpenUserUrl and the GRS
 * application name, and fills request header maps. putRequestHeaderAttrs reads the service area
 * together with a cached language-country tag and the network MCC/MNC to build two headers.
 * Setters replace the stored values, and later header builds use them.
 */
package com.huawei.feedskit.common.grs;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.util.PhoneUtil;
import com.huawei.hicloud.log.Logger;

import java.util.Locale;
import java.util.Map;

/**
 * Service location information
 *
 * Includes data processing of some related GRS.
 */
public class ServiceLocationManagerImpl implements ServiceLocationManagerApi {
    private static final String TAG = "ServiceLocationManagerImpl";
    // 中国服务区
    private static final String SERVICE_LOCATION_CHINA = "CN";
    private static final String ATTR_SERVICE_LOCATION = "ser_location";
    private static final String X_HW_BS_GRS_ARRT_GROUP = "X-HW-GRS-ATTR-GROUP";
    private static final String X_HW_BS_ATTR_GROUP = "X-HW-Attr-Group";
    private static final String X_HW_ATTR_SYS_LANG = "attr_sys_lang";
    private static final String X_HW_ATTR_NETWORK_MCC = "attr_network_mcc";
    private static final String X_HW_ATTR_NETWORK_MNC = "attr_network_mnc";
    @Nullable
    private static volatile ServiceLocationManagerApi sInstance;

    // 默认使用中国服务区
    private String curServiceLocation = SERVICE_LOCATION_CHINA;

    @Nullable
    private String sysLng;

    private String gOpenUserUrl = "";

    @Nullable
    private String grsApplicationName;

    private ServiceLocationManagerImpl() {
    }

    /**
     * Returns "" when the input is empty or contains a CR or LF character, and otherwise returns
     * it unchanged, so header values built from locale fields never contain line breaks.
     */
    private static String getSanitizedString(String string) {
        String str = "";
        if (TextUtils.isEmpty(string)) {
            return str;
        }

        for (char c : string.toCharArray()) {
            if ((c == '\n') || (c == '\r')) {
                return str;
            }
        }

        return string;
    }

    /**
     * The tag is computed once and then cached, so later changes to the default locale are not
     * reflected.
     */
    private String getSysLng() {
        if (sysLng != null) {
            return sysLng;
        }
        String country = getSanitizedString(Locale.getDefault().getCountry());
        String language = getSanitizedString(Locale.getDefault().getLanguage());
        // Uppercasing with Locale.US keeps the result independent of the device locale. For
        // example, language "zh" and country "CN" give "ZH_CN", and two empty parts give "_".
        sysLng = language.toUpperCase(Locale.US) + "_" + country.toUpperCase(Locale.US);
        return sysLng;
    }

    /**
     * Get instance
     *
     * @return ServiceLocationManagerImpl.
     */
    static ServiceLocationManagerApi newInstance() {
        // Double-checked locking on the interface class, so every getInstance call returns the
        // same object.
        if (sInstance == null) {
            synchronized (ServiceLocationManagerApi.class) {
                if (sInstance == null) {
                    sInstance = new ServiceLocationManagerImpl();
                }
            }
        }
        return sInstance;
    }

    @NonNull
    @Override
    public String getCurrentServiceLocation() {
        return curServiceLocation;
    }

    /**
     * Get the gOpenUserUrl service address.
     *
     * @return gOpenUserUrl service address.
     */
    @NonNull
    @Override
    public String getGOpenUserUrl() {
        return gOpenUserUrl;
    }

    @Nullable
    @Override
    public String getGrsApplicationName() {
        return grsApplicationName;
    }

    @Override
    public boolean isInChina() {
        // This is an exact, case-sensitive comparison with "CN"; any other stored area counts as
        // outside China.
        return TextUtils.equals(getCurrentServiceLocation(), SERVICE_LOCATION_CHINA);
    }

    @Override
    public void putRequestHeaderAttrs(Map<String, String> headers) {
        // With the default area, the value is "ser_location=CN".
        headers.put(X_HW_BS_GRS_ARRT_GROUP, ATTR_SERVICE_LOCATION + "=" + getCurrentServiceLocation());
        StringBuilder attrGroup = new StringBuilder();
        // The group always starts with the language tag, for example "attr_sys_lang=EN_US". The
        // MCC and MNC are appended after ";" only when they are non-empty.
        attrGroup.append(X_HW_ATTR_SYS_LANG).append("=").append(getSysLng());
        String mcc = PhoneUtil.getNetworkOperatorMcc();
        if (!TextUtils.isEmpty(mcc)) {
            attrGroup.append(";").append(X_HW_ATTR_NETWORK_MCC).append("=").append(mcc);
        }
        String mnc = PhoneUtil.getNetworkOperatorMnc();
        if (!TextUtils.isEmpty(mnc)) {
            attrGroup.append(";").append(X_HW_ATTR_NETWORK_MNC).append("=").append(mnc);
        }
        headers.put(X_HW_BS_ATTR_GROUP, attrGroup.toString());
    }

    @Override
    public void setCurrentServiceLocation(@NonNull String location) {
        Logger.i(TAG, "setCurrentServiceLocation: "+ location);
        curServiceLocation = location;
    }

    @Override
    public void setGOpenUserUrl(@NonNull String url) {
        gOpenUserUrl = url;
    }

    @Override
    public void setGrsApplicationName(@Nullable String grsApplicationName) {
        this.grsApplicationName = grsApplicationName;
    }
}
