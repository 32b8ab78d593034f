/*
 * Decides the app's service location and exchanges location signals with the server through HTTP
 * headers. init stores the context and config, loads the last server-adjusted location into
 * serLocation, hooks response headers tagged "grs", and then settles the current service location
 * from the saved server value or the client's initial region. Before each request,
 * addRequestHeaders (once agreed is true) adds startup and switch events plus locale, SIM,
 * network, device and vendor attributes. Each hooked response is parsed for server time, SLA list,
 * return code and ser_location, which are stored in GrsPreferenceManager and reported to the
 * listener.
 */
package com.huawei.browser.grs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.location.whitelist.LocationServiceWhitelistManager;
import com.huawei.browser.grs.config.ServiceLocationConfig;
import com.huawei.browser.grs.local.GrsDefaultConfigManager;
import com.huawei.browser.grs.utils.GrsAttrUtils;
import com.huawei.browser.grs.utils.GrsPreferenceManager;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Check if the service location is set and save service location
 */
public class ServiceLocationAdjuster {
    /**
     * Switch event names that can follow the startup event in the comma-separated client-event
     * header.
     */
    private static final String eventSimSwitch = "event_sim_switch";
    private static final String eventLanguageSwitch = "event_language_switch";
    private static final String eventGeolocSwitch = "event_geoloc_switch";
    private static final String eventCellinfoSwitch = "event_cellinfo_switch";
    private static final String eventBssidSwitch = "event_bssid_switch";

    /**
     * Attribute keys written as key=value items into the X-HW-Attr-Group header by putAttrGroup.
     */
    private static final String attrAccountRegloc = "attr_account_regloc";
    private static final String attrAccountServloc = "attr_account_servloc";
    private static final String attrDevLoc = "attr_dev_loc";
    private static final String attrSimMcc = "attr_sim_mcc";
    private static final String attrSysLang = "attr_sys_lang";
    private static final String attrGeoLoc = "attr_geo_loc";
    private static final String attrCellInfo = "attr_cellInfo";
    private static final String attrBssId = "attr_bssID";

    private static final String attrNetworkMcc = "attr_network_mcc";
    private static final String attrNetworkMnc = "attr_network_mnc";
    private static final String attrCotaVendor = "attr_cota_vendor";
    private static final String attrCotaCountry = "attr_cota_country";

    private ServiceLocation.ServiceLocationListener listener;
    /**
     * Handed out live by getAccountAdjustFlag; when true, the account service and registration
     * locations join the attribute group and a service-location switch can be reported as an
     * event.
     */
    private AtomicBoolean accountAdjustFlag = new AtomicBoolean(false);
    /**
     * Gate for addRequestHeaders: until init or setAgreed sets it true, no location headers are
     * added at all.
     */
    private boolean agreed = false;

    @Nullable
    private Context context;

    @Nullable
    private ServiceLocationConfig config;

    /**
     * Raw server-adjusted location, loaded in init and later set by adjustServiceLocation or
     * applyServerLocation; empty selects the first-startup event and "-1" or "-2" select the
     * startup-auth event.
     */
    @Nullable
    private String serLocation;

    /**
     * Static, so the latest X-VAL-TIME value is shared by every instance; null until a response
     * carrying that header has been handled.
     */
    @Nullable
    private static String latestServerTime;

    private static final String logTag = "ServiceLocationAdjustment";

    // adjustment
    private static final String adjAttrGroupHeader = "X-HW-ADJ-GRS-ATTR-GROUP";
    /**
     * Response header names; they are looked up after toUpperCaseKeys, so these constants must
     * stay fully uppercase to match.
     */
    private static final String returnCodeHeader = "X-VAL-RETURN-CODE";
    private static final String slaTimeHeader = "X-HW-BS-SLATIME";
    private static final String adjustmentTimeHeader = "X-VAL-TIME";

    /**
     * Return codes read from X-VAL-RETURN-CODE and interpreted by handleReturnCode.
     */
    private static final String returnCodeUnchanged = "10";
    private static final String returnCodeMissingInfo = "11";
    private static final String returnCodeFailure = "12";

    private static final String serLocationKey = "ser_location";

    /**
     * Server sentinels: "-1" means unset and "-2" means reset; readValidServiceLocation,
     * applyServerLocation and hasLocationFailure all refuse to treat them as real locations.
     */
    private static final String locationUnsetValue = "-1";
    private static final String locationResetValue = "-2";

    // client events
    private static final String clientEventHeader = "X-HW-Client-Event";
    private static final String attrGroupHeader = "X-HW-Attr-Group";

    // preset infomations
    private static final String grsAttrGroupHeader = "X-HW-GRS-ATTR-GROUP";

    // first adjust time
    private static final String firstAdjTimeHeader = "X-HW-FIRST-ADJ-TIME";

    // client events
    private static final String eventClientStartup = "event_client_startup";
    private static final String eventClientStartupAuth = "event_client_startup_auth";
    private static final String eventClientFirstStartup = "event_client_firstStartup";
    private static final String eventClientUpgrade = "event_client_upgrade";
    private static final String eventServlocSwitch = "event_servloc_switch";

    /**
     * Package-private; the listener receives every location outcome. init must follow to supply
     * context and config, otherwise both stay null when headers are built.
     */
    ServiceLocationAdjuster(@NonNull ServiceLocation.ServiceLocationListener listener) {
        this.listener = listener;
    }

    private void putAttrGroup(Map<String, String> headers) {
        List<String> attributes = new ArrayList<>();
        // Language goes in directly rather than through addAttr, so it is always the first item
        // even when the locale string is empty.
        attributes.add(StringUtils.join("=", attrSysLang, GrsAttrUtils.getLocaleString()));
        if (accountAdjustFlag.get()) {
            addAttr(attributes, attrAccountServloc, GrsAttrUtils.getAccountServiceLocation());
            addAttr(attributes, attrAccountRegloc, GrsAttrUtils.getAccountRegLocation());
        }
        // The device location falls back to the current service country; e.g. with no device
        // location and current country DE, the item becomes attr_dev_loc=DE.
        String deviceLocation = GrsAttrUtils.getDevLoc();
        addAttr(
                attributes,
                attrDevLoc,
                TextUtils.isEmpty(deviceLocation)
                        ? GrsPreferenceManager.getCurrentServiceCountry() : deviceLocation);
        addAttr(attributes, attrSimMcc, GrsAttrUtils.getSimMcc(context));
        addAttr(attributes, attrNetworkMcc, GrsAttrUtils.getNetworkMcc(context));
        addAttr(attributes, attrNetworkMnc, GrsAttrUtils.getNetworkMnc(context));
        addAttr(attributes, attrCotaVendor, EmuiBuildVersion.getHwVendor());
        addAttr(attributes, attrCotaCountry, EmuiBuildVersion.getHwCountry());
        headers.put(attrGroupHeader, StringUtils.join(";", attributes));
        // Sends the current country as ser_location=CN style, the same key the server answers with
        // in X-HW-ADJ-GRS-ATTR-GROUP.
        if (!TextUtils.isEmpty(GrsPreferenceManager.getCurrentServiceCountry())) {
            headers.put(
                    grsAttrGroupHeader,
                    StringUtils.join("=", serLocationKey, GrsPreferenceManager.getCurrentServiceCountry()));
        }
    }

    private void putClientEvents(Map<String, String> headers) {
        String event = getStartupEvent();
        Logger.i(logTag, "startUp event = " + event);
        // Every event list starts with the startup event, e.g.
        // event_client_startup,event_language_switch.
        StringBuilder builder = new StringBuilder(event);
        if (accountAdjustFlag.get() && ServiceLocationManager.getInstance().isServiceLocationSwitched()) {
            builder.append(",").append(eventServlocSwitch);
            // The persisted switched flag is cleared once the event is added, so the next request
            // does not report it again.
            GrsPreferenceManager.setServiceCountrySwitched(false);
        }

        String iccd0 = GrsAttrUtils.getSimMccHash(context);
        // A hash equal to EMPTY_HASH is neither reported nor stored, so the previous hash stays
        // for the next comparison; a real change is reported once and then saved.
        if (!TextUtils.equals(GrsPreferenceManager.EMPTY_HASH, iccd0)
                && !TextUtils.equals(GrsPreferenceManager.getSimMccHashCode(), iccd0)) {
            builder.append(",").append(eventSimSwitch);
            GrsPreferenceManager.setSimMccHashCode(iccd0);
        }
        // Storing the new locale hash right after reporting limits each language change to a
        // single event.
        if (!TextUtils.equals(GrsPreferenceManager.getLanguageHashCode(), GrsAttrUtils.getLocaleHash())) {
            builder.append(",").append(eventLanguageSwitch);
            GrsPreferenceManager.setLanguageHashCode(GrsAttrUtils.getLocaleHash());
        }
        headers.put(clientEventHeader, builder.toString());
    }

    private Pair<String, Boolean> resolveRegion(@Nullable Context context) {
        // The second element comes from ClientServiceLocationManager; it is kept for unknown
        // regions but forced to false when the country is blank.
        Pair<String, Boolean> region = ClientServiceLocationManager.getInitialServiceLocation(context);

        String country = region.first;
        if (StringUtils.isEmpty(country, true)) {
            return new Pair<>("", false);
        }

        // Trimming and uppercasing serve only the lookup; a known region returns the original
        // pair, e.g. (" de ", true) is checked as "DE" and, if known, returned unchanged, while an
        // unknown one yields ("", true).
        country = country.trim().toUpperCase(Locale.US);

        if (isKnownRegion(country)) {
            return region;
        }

        return new Pair<>("", region.second);
    }

    @Nullable
    static String readValidServiceLocation() {
        // Static and instance-free; trims the stored adjustment country and yields null for empty,
        // "-1" or "-2".
        String location = GrsPreferenceManager.getAdjustmentServiceCountry().trim();
        if (TextUtils.isEmpty(location) || location.equals(locationUnsetValue) || location.equals(locationResetValue)) {
            Logger.i(logTag, "serLoc has not ensured");
            return null;
        }
        return location;
    }

    /**
     * Copies headers with keys uppercased under Locale.US so lookups ignore server casing; empty
     * keys and empty value lists are dropped, and keys differing only in case collapse into one
     * entry, the last one iterated winning.
     */
    private Map<String, List<String>> toUpperCaseKeys(@NonNull Map<String, List<String>> original) {
        Map<String, List<String>> newMap = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : original.entrySet()) {
            String key = entry.getKey();
            if (StringUtils.isEmpty(key)) {
                continue;
            }

            List<String> value = entry.getValue();
            if (!ListUtil.isEmpty(value)) {
                newMap.put(key.toUpperCase(Locale.US), value);
            }
        }

        return newMap;
    }

    private String extractServiceLocation(String adjustmentGrsAttr) {
        if (TextUtils.isEmpty(adjustmentGrsAttr)) {
            Logger.e(logTag, "adjustmentGrsAttr is empty!");
            return "";
        }
        // Example: "ser_location=DE;other=x" gives "DE". Any item checked before the match that
        // has no '=' or has it first or last makes the result "", so "flag;ser_location=DE" gives
        // "". The key is trimmed but the value is not.
        String[] items = adjustmentGrsAttr.trim().split(";");
        for (String line : items) {
            if (line.isEmpty()) {
                continue;
            }
            int index = line.indexOf('=');
            if (index <= 0 || index >= line.length() - 1) {
                Logger.d(logTag, "did not have split char '='return");
                return "";
            } else {
                String key = line.substring(0, index).trim();
                if (TextUtils.equals(key, serLocationKey)) {
                    return line.substring(index + 1);
                }
            }
        }
        return "";
    }

    private String getStartupEvent() {
        // The special events apply only when the user has not chosen a country and the manager
        // does not skip the check; precedence is forced default (upgrade), then empty serLocation
        // (first startup), then "-1"/"-2" (startup auth).
        if (!GrsPreferenceManager.isServiceCountryByUserChosen()
                && !ServiceLocationManager.getInstance().shouldSkipStartupEventCheck(context)) {
            if (config != null && config.isForceDefaultLocation()) {
                return eventClientUpgrade;
            }

            if (isServerLocationUnset()) {
                return eventClientFirstStartup;
            }

            if (hasLocationFailure()) {
                return eventClientStartupAuth;
            }
        }

        return eventClientStartup;
    }

    /**
     * Adjusts a valid current service location to the saved server location, or initializes
     * the current service location when it is not set yet.
     */
    private void adjustServiceLocation() {
        String curServiceLocation = GrsPreferenceManager.getCurrentServiceCountry();
        // A valid current location is only aligned with the server value; a missing one is
        // initialized below and announced through notifyLocationResult.
        if (isValidLocation(curServiceLocation)) {
            if (GrsPreferenceManager.isServiceCountryByUserChosen()) {
                Logger.i(logTag,
                        "The User has choosed the Service Contry , no need to adjust Service location");
                return;
            }
            String adjustmentSerLoc = readValidServiceLocation();
            if (adjustmentSerLoc == null) {
                Logger.w(logTag, "Adjustment service Location not exist or not location format, update failed.");
                return;
            }
            // A differing server value replaces the current country and resets the handled and
            // notified flags so the change is processed and announced again; an equal value clears
            // the switched flag.
            if (!adjustmentSerLoc.equals(curServiceLocation)) {
                Logger.i(logTag, "Change current service location to adjustmentSerLoc : " + adjustmentSerLoc);
                GrsPreferenceManager.setCurrentServiceCountry(adjustmentSerLoc);
                GrsPreferenceManager.setServiceCountrySwitched(true);
                GrsPreferenceManager.setServiceLocationChangeHandled(false);
                GrsPreferenceManager.setServiceLocationChangeNotified(false);
            } else {
                GrsPreferenceManager.setServiceCountrySwitched(false);
            }

            return;
        }

        String location;
        // Forced CN seeds the adjustment country, serLocation and the first adjustment time
        // (current epoch millis), so later startup events are neither first-startup nor
        // startup-auth.
        if (config != null && config.isForceSetServiceCountryToCn()) {
            Logger.i(logTag, "Set service location to CN");
            location = "CN";
            GrsPreferenceManager.setAdjustmentServiceCountry(location);
            serLocation = location;
            GrsPreferenceManager.setFirstAdjustmentTime(String.valueOf(System.currentTimeMillis()));
        } else {
            Pair<String, Boolean> region = resolveRegion(context);
            Logger.i(logTag, "Service location is(Region, isSetting) " + region);
            // When the second flag is true but no known region was found, the marker "INVALID" is
            // stored, which isValidLocation rejects and notifyLocationResult reports as a reset;
            // otherwise the region, possibly "", is stored.
            if (region.second && StringUtils.isEmpty(region.first)) {
                location = "INVALID";
            } else {
                location = region.first;
            }
        }

        GrsPreferenceManager.setCurrentServiceCountry(location);
        Logger.i(logTag, "Current service location not exist, set location to " + location);
        notifyLocationResult(location);
    }

    private boolean isServerLocationUnset() {
        return TextUtils.isEmpty(serLocation);
    }

    /**
     * A null serLocation gives false here but true in isServerLocationUnset.
     */
    private boolean hasLocationFailure() {
        return locationUnsetValue.equals(serLocation)
                || locationResetValue.equals(serLocation);
    }

    private void addAttr(List<String> attributes, String key, @Nullable String value) {
        // Empty or null values are skipped so no bare "key=" items reach the header.
        if (!TextUtils.isEmpty(value)) {
            attributes.add(StringUtils.join("=", key, value));
        }
    }

    private boolean isKnownRegion(String region) {
        // A region counts as known only if the default configuration holds an address for it.
        return !TextUtils.isEmpty(GrsDefaultConfigManager.getInstance().getAddressByCountry(region));
    }

    private void notifyLocationResult(String location) {
        // The whitelist check and the empty/INVALID checks run independently; e.g. "INVALID"
        // outside the whitelist clears the current country, calls onClientLocationFailed, then
        // onClientLocationReset.
        if (!LocationServiceWhitelistManager.getInstance().isInWhitelist(location)) {
            GrsPreferenceManager.setCurrentServiceCountry(null);
            listener.onClientLocationFailed();
        }

        if (StringUtils.isEmpty(location)) {
            listener.onClientLocationFailed();
        } else if (StringUtils.equal(location, "INVALID")) {
            listener.onClientLocationReset();
        }
    }

    /**
     *
     * @param response result in pair(location, return code)
     * @return true if this response is valid
     */
    private boolean handleReturnCode(Pair<String, String> response) {
        Logger.i(logTag, "Parse location and return code: " + response);

        // An empty location, e.g. from an unparsable attribute group, rejects the response before
        // anything is stored.
        if (TextUtils.isEmpty(response.first)) {
            return false;
        }

        // Saved before any code is checked, so even an unrecognised code leaves this location
        // stored.
        GrsPreferenceManager.setAdjustmentServiceCountry(response.first);

        // Exact pairs are tested before the code-only checks: ("-1","11") only logs, ("-1","12")
        // reports server failure, ("-2","12") reports reset, ("DE","11") reports a change from the
        // current country to DE, ("DE","10") is accepted silently, and ("DE","13") returns false.
        if (response.equals(new Pair<>(locationUnsetValue, returnCodeMissingInfo))) {
            Logger.i(logTag, "Server responses lack of information for locating, will use preset layout.");
            return true;
        }

        if (response.equals(new Pair<>(locationUnsetValue, returnCodeFailure))) {
            listener.onServerLocationFailed();
            return true;
        }

        if (response.equals(new Pair<>(locationResetValue, returnCodeFailure))) {
            listener.onServerLocationReset();
            return true;
        }

        if (TextUtils.equals(response.second, returnCodeMissingInfo)) {
            String curServiceLocation = GrsPreferenceManager.getCurrentServiceCountry();
            listener.onServiceLocationChanged(curServiceLocation, response.first);
            return true;
        }

        if (TextUtils.equals(response.second, returnCodeUnchanged)) {
            return true;
        }

        return false;
    }

    private void onResponseHeaders(@Nullable Map<String, List<String>> responseHeaders) {
        if (responseHeaders == null || responseHeaders.isEmpty()) {
            Logger.w(logTag, "response header is empty");
            return;
        }

        Map<String, List<String>> headers = toUpperCaseKeys(responseHeaders);

        // X-VAL-TIME is required; without it nothing else in the response is read, not even the
        // SLA list.
        List<String> adjustmentTimes = headers.get(adjustmentTimeHeader);
        if (adjustmentTimes == null || adjustmentTimes.isEmpty()) {
            Logger.d(logTag, "Did not have adjustmentTime");
            return;
        }

        String adjustmentTime = adjustmentTimes.get(0);
        if (!StringUtils.isEmpty(adjustmentTime)) {
            latestServerTime = adjustmentTime;
            listener.onGrsAdjustmentServerTimeUpdate(adjustmentTime);
        }

        // The server time and SLA list are forwarded before the return code is checked, so they
        // reach the listener even when location handling stops later.
        List<String> slaList = headers.get(slaTimeHeader);
        if (slaList != null && !ListUtil.isEmpty(slaList)) {
            listener.onSlaUpdated(slaList);
        }

        List<String> returnCodeAttrs = headers.get(returnCodeHeader);
        if (returnCodeAttrs == null || returnCodeAttrs.isEmpty()) {
            Logger.d(logTag, "Did not have returnCodeAttrs");
            return;
        }

        Logger.i(logTag, "returnCodeAttrs: " + returnCodeAttrs.get(0));

        List<String> adjustmentGrsAttrs = headers.get(adjAttrGroupHeader);
        if (adjustmentGrsAttrs == null || adjustmentGrsAttrs.isEmpty()) {
            Logger.w(logTag, "Did not have adjustmentGrsAttrs");
            return;
        }

        // A user-chosen country blocks only the location update; time and SLA were already
        // forwarded above.
        if (GrsPreferenceManager.isServiceCountryByUserChosen()) {
            Logger.i(logTag, "User has choose the service country, no need to adjust the Location from the server!");
            return;
        }

        String location = extractServiceLocation(adjustmentGrsAttrs.get(0));
        String returnCode = returnCodeAttrs.get(0);
        // The first adjustment time is saved only when handleReturnCode accepted the response.
        if (handleReturnCode(new Pair<>(location, returnCode))) {
            saveFirstAdjustTime(adjustmentTimes.get(0));
        }
    }

    private void saveFirstAdjustTime(String adjustmentTime) {
        if (TextUtils.isEmpty(adjustmentTime)) {
            Logger.e(logTag, "time is empty!");
            return;
        }

        // Only the first accepted time is kept; later ones are ignored while a value is stored.
        if (TextUtils.isEmpty(GrsPreferenceManager.getFirstAdjustmentTime())) {
            Logger.i(logTag, "save first adjustment time");
            GrsPreferenceManager.setFirstAdjustmentTime(adjustmentTime);
        }
    }

    /**
     * Applies the server location when adjusting the site is finished.
     *
     * @param serLoc
     *            the server location.
     * @param curLoc
     *            the current service location.
     */
    void applyServerLocation(String serLoc, String curLoc) {
        // Only a real location is compared: a blank current location returns without recording, a
        // differing one is reported without updating serLocation, and an equal one is recorded.
        // Empty or sentinel values are recorded as they are, steering getStartupEvent toward
        // first-startup or startup-auth.
        if (!TextUtils.isEmpty(serLoc) && !locationUnsetValue.equals(serLoc)
                && !locationResetValue.equals(serLoc)) {
            if (StringUtils.isEmpty(curLoc, true)) {
                return;
            }

            if (!curLoc.equals(serLoc)) {
                Logger.i(logTag, "onServiceLocationChanged: from curLocation " + curLoc + ", to serLocation " + serLoc);
                listener.onServiceLocationChanged(curLoc, serLoc);
            } else {
                this.serLocation = serLoc;
            }
        } else {
            this.serLocation = serLoc;
            Logger.i(logTag, "serLocation has not ensured");
        }
    }

    /**
     * Returns the live flag object; setting it changes the attribute group and events of later
     * requests.
     */
    AtomicBoolean getAccountAdjustFlag() {
        return accountAdjustFlag;
    }

    /**
     * Get latest time of server.
     * Null means no adjustment time has been received yet.
     *
     */
    @Nullable
    public String getLatestServerTime() {
        Logger.i(logTag, "getLatestServerTime = " + latestServerTime);
        return latestServerTime;
    }

    void registerResponseHook(boolean register) {
        if (register) {
            // Hooks are keyed by the "grs" tag; init passes the config flag, so false removes the
            // hook instead.
            HttpUtil.registerResponseHeaderHook(this::onResponseHeaders, "grs");
        } else {
            HttpUtil.removeResponseHeaderHook(this::onResponseHeaders, "grs");
        }
    }

    void init(@NonNull Context applicationContext, @NonNull ServiceLocationConfig config) {
        context = applicationContext;
        // Loaded raw, so "-1", "-2" or empty stay visible to getStartupEvent, unlike
        // readValidServiceLocation.
        serLocation = GrsPreferenceManager.getAdjustmentServiceCountry();
        // Config must be set before adjustServiceLocation, which reads its forced-CN flag, and
        // before any request uses getStartupEvent.
        this.config = config;

        registerResponseHook(config.isHookHttpHeaderResponse());
        setAgreed(config.isAgreementSigned());

        adjustServiceLocation();
    }

    public boolean isValidLocation(String curServiceLocation) {
        // "INVALID" is the marker adjustServiceLocation stores when no usable region exists, so it
        // counts as not valid like a blank value.
        return !StringUtils.isEmpty(curServiceLocation, true) &&
                !StringUtils.equal(curServiceLocation, "INVALID");
    }

    // Network
    void addRequestHeaders(Map<String, String> headers) {
        if (!agreed) {
            Logger.w(logTag, "agreement not agreed.");
            return;
        }

        putClientEvents(headers);
        putAttrGroup(headers);

        // Added only once a first adjustment time is stored, by the first accepted response or by
        // forced CN.
        if (!TextUtils.isEmpty(GrsPreferenceManager.getFirstAdjustmentTime())) {
            headers.put(firstAdjTimeHeader, GrsPreferenceManager.getFirstAdjustmentTime());
        }
    }

    void setAgreed(boolean agreed) {
        // Affects only later addRequestHeaders calls; headers already built are unchanged.
        this.agreed = agreed;
    }
}
