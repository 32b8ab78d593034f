/*
 * Assembles the device, app and account identity that the feed kit sends to its servers, in two
 * forms: a map of HTTP request headers and a Client object holding a Device and a User. Both paths
 * read the same shared singletons for account cache, preferences, service location and app config.
 * In both, the build serial is added only in China. Outside China, the Client includes the UDID,
 * OAID, GAID and account id only when their bits are set in the caller's mode. The header path
 * builds the base map, then appends a session token and then an access token, refreshing the
 * access token when it is missing. The Client path fills its fields in order, stamps a request id
 * and timestamp, and masks the listed fields by reflection as its last step.
 */
package com.huawei.feedskit.detailpage.data;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.ad.MiniProgramAppInfoCache;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.feedskit.common.base.utils.AgdDataProvider;
import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.VersionUtils;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.data.model.Client;
import com.huawei.feedskit.data.model.Device;
import com.huawei.feedskit.data.model.User;
import com.huawei.feedskit.data.model.inventory.DspRequest;
import com.huawei.feedskit.detailpage.cache.account.AccountCacheManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.NewsFeedStartTypeUtils;
import com.huawei.feedskit.utils.YouthAccountUtils;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ScreenUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.entity.UDIDItem;
import com.huawei.hicloud.report.utils.AccountUtils;
import com.huawei.secure.android.common.anonymization.Anonymizer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class BasicConfigServer {
    /**
     * Bit flags for extraUserInfoMode, each a distinct power of two so they combine with OR. For
     * example, HWID | OAID = 5 asks buildCommonClient, outside China, for the account id and OAID
     * but not the UDID or GAID. NONE (0) requests nothing extra.
     */
    public static final int NONE = 0;
    public static final int HWID = 1;
    public static final int UDID = 2;
    public static final int OAID = 4;
    public static final int GAID = 8;
    /**
     * User types written by setUserInfo: "normal" when a non-empty account id is cached, "guest"
     * otherwise.
     */
    private static final String USERTYPE_GUEST = "guest";
    private static final String USERTYPE_HUAWEI = "normal";
    private static final String TAG = "BasicConfigServer";
    /**
     * Access token header, added last by appendAtAndRefreshIfNeeded and only when the token is
     * non-empty.
     */
    private static final String X_HW_AT = "X-HW-AT";
    private static final String X_HW_ST = "X-HW-ST";
    public static final String X_HW_HBID = "X-HW-HBID";
    private static final String X_HW_TIMEZONE = "X-HW-TIMEZONE";
    public static final String X_HW_BS_SN = "X-HW-BS-Sn";
    private static final String X_HW_BS_UDID = "X-HW-BS-UDID";
    private static final String X_HW_BS_UDIDTYPE = "X-HW-BS-UDIDTYPE";
    private static final String X_HW_BS_MODEL = "X-HW-BS-Model";
    private static final String X_HW_BS_BRWVER = "X-HW-BS-BrowserVersion";
    private static final String X_HW_BS_EMUIVER = "X-HW-BS-EmuiVer";
    private static final String X_HW_BS_ROMVER = "X-HW-BS-RomVer";
    private static final String X_HW_BS_OSVER = "X-HW-BS-OsVer";
    private static final String X_HW_BS_APPID = "X-HW-BS-AppID";
    private static final String X_HW_AGERANGE = "X-HW-ageRange";
    private static final String X_HW_UJMID = "X-HW-UjmId";
    private static final String X_HW_DISABLE_PERSONAL_RECOMM_FLAG = "X-HW-DisablePersonalRecommFlag";
    private static final String X_HW_BS_PRODUCT_CHANNEL_ID = "X-HW-BS-ProductChannelId";
    private static final String X_HW_BS_APP_TYPE = "X-HW-BS-AppType";
    private static final String X_HW_BS_DEVICE_BRAND = "X-HW-BS-DeviceBrand";
    private static final String X_HW_BS_DEVICE_MANUFACTURER = "X-HW-BS-DeviceManufacturer";
    private static final String X_HW_BS_ACCOUNT_BRAND_ID = "X-HW-BS-AccountBrandId";
    private static final String X_HW_BS_SIGNAL_BAR_HEIGHT_DP = "X-HW-BS-SignalBarHeightDp";
    public static final String X_HW_HBID_STATE = "X-HW-BS-HBIDState";
    private static final String X_HW_BS_SERVICEMODE = "X-HW-BS-ServiceMode";
    private static final String X_HW_BS_STARTCHANNEL = "X-HW-BS-StartChannel";
    public static final String X_HW_HBID_HASH = "X-HW-HBID-HASH";
    private static final String X_HW_ACCOUNTID = "X-HW-AccountId";
    private static final String X_HW_BS_NETWORK = "X-HW-BS-Network";
    /**
     * The canary grey header and the environment header are sent together, only when the
     * self-config cache enables canary grey; X-HW-ENV then carries SUPPORT_CANARY_GREY.
     */
    private static final String X_HW_CANARYGREYINFO = "X-HW-CANARYGREYINFO";
    private static final String X_HW_ENV = "X-HW-ENV";
    private static final String SUPPORT_CANARY_GREY = "2";

    /**
     * Pattern and zone used by getTimeZoneString.
     */
    private static final String TIME_ZONE_PATTERN = "ZZZZ";
    private static final String TIME_ZONE_GMT = "GMT";

    /**
     * Sorts dotted keys by prefix: keys starting with "device" mask properties of the client's
     * Device, keys starting with "user" mask properties of its User, and any other key is ignored.
     * A null or empty list, or a null client, leaves the client unchanged. After masking, each
     * object is set back on the client.
     */
    private static void anonymizeData(Client client, @Nullable List<String> strings) {
        if (strings == null || ListUtil.isEmpty(strings) || client == null) {
            Logger.d(TAG, "strings is null,need not anonymize");
            return;
        }
        List<String> deviceStrings = new ArrayList<>();
        List<String> userStrings = new ArrayList<>();
        // Each key is tested against both prefixes independently, so both lists are built in a
        // single pass.
        for (String key : strings) {
            if (key.startsWith("device")) {
                deviceStrings.add(key);
            }
            if (key.startsWith("user")) {
                userStrings.add(key);
            }
        }
        if (!ListUtil.isEmpty(deviceStrings)) {
            Device device = client.getDevice();
            anonymizeInternal(deviceStrings, device);
            client.setDevice(device);
        }
        if (!ListUtil.isEmpty(userStrings)) {
            User user = client.getUser();
            anonymizeInternal(userStrings, user);
            client.setUser(user);
        }
    }

    /**
     * Maps each "prefix.property" key to a getter/setter pair by capitalizing the part after the
     * first dot. For example, "device.udid" gives "Udid", so getUdid is invoked, and if the result
     * is a String it is masked with maskImeiImsi and written back through setUdid(String). Parts
     * after the second segment are not used.
     */
    private static void anonymizeInternal(List<String> strings, @Nullable Object obj) {
        if (obj == null) {
            Logger.e(TAG, "anonymizeInternal, obj is null");
            return;
        }
        for (String fieldName : strings) {
            // The dot is escaped because split takes a regex, and a bare dot would match any
            // character.
            String[] keys = fieldName.split("\\.");
            if (keys.length < 2) {
                return;
            }
            if (StringUtils.isNotEmpty(keys[1])) {
                // Masks the String property through its getter and setter
                String key = keys[1].substring(0, 1).toUpperCase(Locale.US) + keys[1].substring(1);
                Object filed = Reflect.invoke(obj,
                        Reflect.getMethod(obj.getClass(), "get" + key));
                // Results that are not Strings, including null, are skipped, so only String
                // properties are masked.
                if (!(filed instanceof String)) {
                    continue;
                }
                String value = Anonymizer.maskImeiImsi((String) filed);
                Reflect.invoke(obj, Reflect.getMethod(obj.getClass(), "set" + key, String.class), value);
            }
        }
    }

    /**
     * The token comes from the account manager. When it is empty but a user id is known, the
     * account cache is asked for a fresh token, so a logged-in user still sends one. With no user
     * id, an empty token is simply left out and no refresh is tried.
     */
    private static Map<String, String> appendAtAndRefreshIfNeeded(Map<String, String> header, @Nullable String hwUserId) {
         String accessToken = HwAccountManager.getInstance().getAccessToken();
         if (StringUtils.isEmpty(accessToken) && !StringUtils.isEmpty(hwUserId)) {
             accessToken = AccountCacheManager.instance().updateAndGetNewAccessToken();
             Logger.i(TAG, "updateAndGetNewAccessToken done.");
         }
         if (!StringUtils.isEmpty(accessToken)) {
             header.put(X_HW_AT, accessToken);
         }
         return header;
    }

    /**
     * Adds the session token only when it is non-empty and session tokens are enabled on the
     * account manager; otherwise the map is returned unchanged.
     */
    private static Map<String, String> appendStIfNeeded(Map<String, String> header) {
        String sessionToken = HwAccountManager.getInstance().getSessionToken();
        if (!StringUtils.isEmpty(sessionToken) && HwAccountManager.getInstance().isSessionTokenEnable()) {
            header.put(X_HW_ST, sessionToken);
        }
        return header;
    }

    /**
     * Shorthand for the full builder with no DSP request and no preload parameters.
     */
    public static Client buildCommonClient(@Nullable Context context, int extraUserInfoMode,
                                           @Nullable List<String> strings) {
        return buildCommonClient(context, extraUserInfoMode, strings, null);
    }

    /**
     * Produces the full header set: base headers, then the session token, then the access token.
     * The user id is read up front and passed to the access token step, which uses it to decide
     * whether a refresh is attempted.
     */
    @NonNull
    public static Map<String, String> buildCommonHttpHeader(@Nullable Context context, @Nullable List<String> keysToMask) {
        String hwUserId = AccountCacheManager.instance().getNonNullHwUserId();
        Map<String, String> commonHttpHeaderWithoutSt = buildCommonHttpHeaderWithoutSt(context, keysToMask);
        commonHttpHeaderWithoutSt = appendStIfNeeded(commonHttpHeaderWithoutSt);
        return appendAtAndRefreshIfNeeded(commonHttpHeaderWithoutSt, hwUserId);
    }

    @NonNull
    public static Map<String, String> buildCommonHttpHeaderWithoutSt(@Nullable Context context, @Nullable List<String> keysToMask) {
        Map<String, String> header = new HashMap<>();
        header.put(X_HW_BS_MODEL, ApInterfaceFacade.getSystemModel());
        header.put(X_HW_BS_BRWVER, CommonConfigServer.getAppVersion());
        header.put(X_HW_BS_EMUIVER, EmuiBuildVersion.getEmuiVersion());
        header.put(X_HW_BS_ROMVER, ApInterfaceFacade.getBuildDisplay());
        header.put(X_HW_BS_OSVER, ApInterfaceFacade.getBuildVersionRel());
        header.put(X_HW_BS_APPID, CommonConfigServer.getAppId());
        header.put(X_HW_HBID, AccountCacheManager.instance().getHbId());
        header.put(X_HW_HBID_STATE, AccountCacheManager.instance().getHbIdState());
        header.put(X_HW_HBID_HASH, AccountCacheManager.instance().getHbIdHash());
        header.put(X_HW_ACCOUNTID, AccountCacheManager.instance().getNonNullHwUserId());
        header.put(X_HW_BS_SERVICEMODE, String.valueOf(CommonConfigServer.getServiceMode()));
        header.put(X_HW_BS_STARTCHANNEL, NewsFeedStartTypeUtils.getEncoderStartType());
        // Age range is sent only where youth mode is supported.
        if (YouthAccountUtils.isSupportYouthMode(context)) {
            header.put(X_HW_AGERANGE, NewsFeedPreferenceManager.getInstance().getCurrentAgeRange());
        }
        header.put(X_HW_UJMID, NewsFeedPreferenceManager.getInstance().getUjmId());
        // The personal recommendation switch is sent as "1" when disabled and "0" otherwise.
        header.put(X_HW_DISABLE_PERSONAL_RECOMM_FLAG,
            NewsFeedPreferenceManager.getInstance().getDisablePersonalRecommend() ? "1" : "0");
        int statusBarHeightPx = StatusBarUtil.getStatusBarHeightPx(context);
        // Status bar height is converted from pixels to dp; the int cast drops any fraction, so
        // 24.7 dp is sent as "24".
        header.put(X_HW_BS_SIGNAL_BAR_HEIGHT_DP, String.valueOf((int) DensityUtil.px2dp(statusBarHeightPx)));
        // The build serial is sent only in China, and only when non-empty.
        if (ServiceLocationManagerApi.getInstance().isInChina()) {
            String sn = ApInterfaceFacade.getBuildSerial();
            if (!StringUtils.isEmpty(sn)) {
                header.put(X_HW_BS_SN, sn);
            }
        }

        UDIDItem udidItem = AccountUtils.getUDIDAndType(context);
        header.put(X_HW_BS_UDID, udidItem.getUdid());
        header.put(X_HW_BS_UDIDTYPE, String.valueOf(udidItem.getUdidType()));

        String productChannelId = ProductDataUtils.getChannelId(context);
        if (!StringUtils.isEmpty(productChannelId)) {
            header.put(X_HW_BS_PRODUCT_CHANNEL_ID, productChannelId);
        }
        int productAppType = ProductDataUtils.getAppType(context);
        // App type is sent only when positive; zero or negative values leave the header out.
        if (productAppType > 0) {
            header.put(X_HW_BS_APP_TYPE, String.valueOf(productAppType));
        }

        header.put(X_HW_BS_DEVICE_BRAND, RomUtils.getDeviceBrand());
        header.put(X_HW_BS_DEVICE_MANUFACTURER, RomUtils.getDeviceManufacturer());

        header.put(X_HW_BS_ACCOUNT_BRAND_ID, AccountCacheManager.instance().getAccountBrandId());
        header.put(X_HW_TIMEZONE, getTimeZoneString());
        ServiceLocationManagerApi.getInstance().putRequestHeaderAttrs(header);
        // Each listed key's value is replaced in place by its masked form; keys must match header
        // names exactly.
        if (keysToMask != null && !ListUtil.isEmpty(keysToMask)) {
            for (String key : keysToMask) {
                header.put(key, Anonymizer.maskImeiImsi(header.get(key)));
            }
        }
        if (InfoFlowSelfCfgCommonCache.instance().isEnableCanaryGrey()) {
            header.put(X_HW_CANARYGREYINFO, InfoFlowSelfCfgCommonCache.instance().getCanaryGeryInfo());
            header.put(X_HW_ENV, SUPPORT_CANARY_GREY);
        }
        header.put(X_HW_BS_NETWORK, NetworkUtils.getNetworkTypeString(NetworkUtils.getNetworkTypeIgnoreEthernet(context)));
        return header;
    }

    /**
     * Formats the current instant using the formatter's own time zone, which is the JVM default,
     * because only the Date from the calendar reaches format. The GMT calendar therefore supplies
     * the instant, not the zone that is shown. Locale.US fixes the formatting symbols regardless
     * of the device locale.
     */
    private static String getTimeZoneString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_ZONE_PATTERN, Locale.US);
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(TIME_ZONE_GMT));
        String timeZoneStr = simpleDateFormat.format(calendar.getTime());
        Logger.d(TAG, "Time zone: " + timeZoneStr);
        return timeZoneStr;
    }

    /**
     * Sets the home country from the app gallery data provider, queried with the network IO
     * executor, only when it is non-empty. buildCommonClient calls this only outside China.
     */
    private static void initAgCountryCode(@NonNull Context context, @NonNull Device device) {
        String hmsHomeCountry = AgdDataProvider.getHomeCountryFromAG(context, FeedsKitExecutors.instance().networkIo());
        if (!StringUtils.isEmpty(hmsHomeCountry)) {
            device.setAgCountryCode(hmsHomeCountry);
        }
    }

    /**
     * Preload parameters, when given, take precedence over a live lookup. An empty result leaves
     * the device field unset. The GMS and HMS version helpers below follow the same pattern.
     */
    private static void initAgVersionCode(@NonNull Context context, @NonNull Device device, @Nullable PreloadReqParams reqParams) {
        String agVersionCode = null;
        if (reqParams != null) {
            agVersionCode = reqParams.getAgVersion();
        } else {
            agVersionCode = VersionUtils.getAgVersion(context);
        }
        if (!StringUtils.isEmpty(agVersionCode)) {
            device.setAgVersionCode(agVersionCode);
        }
    }

    private static void initGmsVersion(@NonNull Context context, @NonNull Device device, @Nullable PreloadReqParams reqParams) {
        String gmsVersion = null;
        if (reqParams != null) {
            gmsVersion = reqParams.getGmsVersion();
        } else {
            gmsVersion = VersionUtils.getTrimmedGmsVersion(context);
        }
        if (!StringUtils.isEmpty(gmsVersion)) {
            device.setGmsVersion(gmsVersion);
        }
    }

    private static void initHmsVersion(@NonNull Context context, @NonNull Device device, @Nullable PreloadReqParams reqParams) {
        String hmsVersionCode = null;
        if (reqParams != null) {
            hmsVersionCode = reqParams.getHmsVersion();
        } else {
            hmsVersionCode = VersionUtils.getHmsVersion(context);
        }
        if (!StringUtils.isEmpty(hmsVersionCode)) {
            device.setHmsVersion(hmsVersionCode);
        }
    }

    /**
     * A null GAID becomes an empty string so the field is always set; setOaid does the same for
     * the OAID.
     */
    private static void setGaid(Device device) {
        String gaid = CommonConfigServer.getGaid();
        if (gaid == null) {
            Logger.i(TAG, "gaid is null!");
            gaid = "";
        }
        device.setGaid(gaid);
    }

    /**
     * Network type comes from the preload parameters or from a live lookup that ignores Ethernet.
     * It is then converted to the same string form used for the X-HW-BS-Network header.
     */
    private static void setNetworkType(Context context, Device device, @Nullable PreloadReqParams reqParams) {
        int networkType = 0;
        if (reqParams != null) {
            networkType = reqParams.getNetworkType();
        } else {
            networkType = NetworkUtils.getNetworkTypeIgnoreEthernet(context);
        }
        device.setNetwork(NetworkUtils.getNetworkTypeString(networkType));
    }

    private static void setOaid(Device device) {
        String oaid = CommonConfigServer.getOaid();
        if (oaid == null) {
            Logger.i(TAG, "oaid is null!");
            oaid = "";
        }
        device.setOaid(oaid);
    }

    /**
     * Uses the real display size, taken from the preload parameters when present. The y value
     * becomes the height and x the width.
     */
    private static void setScreenSize(Context context, Device device, @Nullable PreloadReqParams reqParams) {
        Point realSize = null;
        if (reqParams != null) {
            realSize = reqParams.getDisplayRealSize();
        } else {
            realSize = ScreenUtils.getDisplayRealSize(context);
        }
        device.setScreenHeight(realSize.y);
        device.setScreenWidth(realSize.x);
    }

    private static void setSn(@NonNull Device device) {
        String sn = ApInterfaceFacade.getBuildSerial();
        if (!StringUtils.isEmpty(sn)) {
            device.setSn(sn);
        }
    }

    /**
     * The UDID and its type come from one UDIDItem, taken from the preload parameters when given
     * or read live otherwise.
     */
    private static void setUdid(Context context, Device device, @Nullable PreloadReqParams reqParams) {
        UDIDItem udidItem = null;
        if (reqParams != null) {
            udidItem = reqParams.getUdidItem();
        } else {
            udidItem = AccountUtils.getUDIDAndType(context);
        }
        device.setUdid(udidItem.getUdid());
        device.setUdidType(udidItem.getUdidType());
    }

    /**
     * With a non-empty cached account id, the user is marked "normal" and carries that id.
     * Otherwise the user is marked "guest" and no account id is set.
     */
    private static void setUserInfo(User user) {
        String hwUserId = AccountCacheManager.instance().getHwUserId(false);
        if (hwUserId != null && !StringUtils.isEmpty(hwUserId)) {
            user.setUserType(USERTYPE_HUAWEI);
            user.setAccountId(hwUserId);
        } else {
            user.setUserType(USERTYPE_GUEST);
        }
    }

    public static Client buildCommonClient(@Nullable Context context, int extraUserInfoMode,
                                           @Nullable List<String> strings, @Nullable DspRequest dspReq) {
        return buildCommonClient(context, extraUserInfoMode, strings, dspReq, null);
    }

    /**
     * A null context returns an empty Client with no device or user. Otherwise the builder fills
     * the device and app fields, chooses identifiers by region, and adds the screen size, the
     * optional DSP request and the mini-program app list. It then stamps a fresh UUID request id
     * and the current time. Masking runs last so it sees every value set above.
     */
    public static Client buildCommonClient(@Nullable Context context, int extraUserInfoMode,
                                           @Nullable List<String> strings, @Nullable DspRequest dspReq,
                                           @Nullable PreloadReqParams reqParams) {
        Device device = new Device();
        Client client = new Client();
        if (context == null) {
            Logger.e(TAG, "buildCommonClient, context is null");
            return client;
        }
        // Set app ID.
        // Set language.
        device.setAppId(CommonConfigServer.getAppId());
        device.setLang(ApInterfaceFacade.getDefaultLang());
        // Delivery place, PLMN and home country are explicitly cleared to null.
        device.setDeliveryPlace(null);
        device.setPlmn(null);
        device.setHomeCountry(null);
        setNetworkType(context, device, reqParams);
        // Set device info.
        device.setBrowserVersion(CommonConfigServer.getAppVersion());
        device.setEmuiVersion(EmuiBuildVersion.getEmuiVersion());
        device.setAndroidApiLevel(Build.VERSION.SDK_INT);
        device.setModel(ApInterfaceFacade.getSystemModel());
        device.setRomVersion(ApInterfaceFacade.getBuildDisplay());
        initHmsVersion(context, device, reqParams);
        initGmsVersion(context, device, reqParams);
        initAgVersionCode(context, device, reqParams);
        // AG country code is looked up only outside China.
        if (!ServiceLocationManagerApi.getInstance().isInChina()) {
            initAgCountryCode(context, device);
        }
        device.setEmuiApiLevel(EmuiBuildVersion.getEmuiSdkInt());
        device.setHarmonyApiLevel(EmuiBuildVersion.getHarmonyApiLevel());
        // Device type is 2 for pads and 1 otherwise; platform is fixed at 1.
        if (DeviceUtils.isPadDevice(context)) {
            device.setDeviceType(2);
        } else {
            device.setDeviceType(1);
        }
        device.setPlatform(1);
        device.setOsVersion(ApInterfaceFacade.getBuildVersionRel());
        device.setSdkVersion(CommonConfigServer.getAppVersionCode());
        device.setServiceMode(CommonConfigServer.getServiceMode());
        // Same rules as the headers: channel id only when non-empty, app type only when positive.
        String productChannelId = ProductDataUtils.getChannelId(context);
        if (!StringUtils.isEmpty(productChannelId)) {
            device.setProductChannelId(productChannelId);
        }
        int productAppType = ProductDataUtils.getAppType(context);
        if (productAppType > 0) {
            device.setAppType(productAppType);
        }
        device.setDeviceBrand(RomUtils.getDeviceBrand());
        device.setDeviceManufacturer(RomUtils.getDeviceManufacturer());
        device.setInfoFlowLang(NewsFeedPreferenceManager.getInstance().getOriginalInfoFlowLang());
        // Set channel.
        device.setExtChannel(EmuiBuildVersion.getPartnerExtChannel());
        // Set account info.
        User user = new User();
        user.setUserId(AccountCacheManager.instance().getGuestUserName());
        user.setAccountBrandId(AccountCacheManager.instance().getAccountBrandId());
        if (YouthAccountUtils.isSupportYouthMode(context)) {
            user.setAgeRange(NewsFeedPreferenceManager.getInstance().getCurrentAgeRange());
        }
        // In China, every identifier and the account info are set regardless of extraUserInfoMode.
        // Boot and update marks are added only when non-empty.
        if (ServiceLocationManagerApi.getInstance().isInChina()) {
            setSn(device);
            setUdid(context, device, reqParams);
            setOaid(device);
            setGaid(device);
            setUserInfo(user);
            String bootMark = CommonConfigServer.getBootMark();
            if (bootMark != null && !StringUtils.isEmpty(bootMark)) {
                device.setBootMark(bootMark);
            }
            String updateMark = CommonConfigServer.getUpdateMark();
            if (updateMark != null && !StringUtils.isEmpty(updateMark)) {
                device.setUpdateMark(updateMark);
            }
        } else {
            // Set extra info based on user option.
            if ((extraUserInfoMode & HWID) != NONE) {
                // With mode 6 (UDID | OAID), this step is skipped, so the User keeps only the
                // guest user name, brand id and age range, with no user type or account id.
                setUserInfo(user);
            }
            if ((extraUserInfoMode & UDID) != NONE) {
                setUdid(context, device, reqParams);
            }
            if ((extraUserInfoMode & OAID) != NONE) {
                setOaid(device);
            }
            if ((extraUserInfoMode & GAID) != NONE) {
                setGaid(device);
            }
        }
        client.setUser(user);
        setScreenSize(context, device, reqParams);
        // DSP request is attached only when one is supplied.
        if (dspReq != null) {
            device.setDspReq(dspReq);
        }
        device.setAppList(MiniProgramAppInfoCache.getInstance().getAppInfoList());
        client.setDevice(device);
        // Each Client gets a new random request id, which is logged so the request can be matched
        // in logs.
        client.setReqId(StringUtils.generateUUID());
        Logger.i(TAG, "reqId = " + client.getReqId());
        client.setTimestamp(System.currentTimeMillis());
        // Runs after every field is filled, so masked keys cover values from either region branch.
        anonymizeData(client, strings);
        return client;
    }
}
