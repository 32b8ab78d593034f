package com.huawei.browser.grs;

/**
 * Feature switches that depend on the service region.
 *
 * <p>The only region fact in the checkout that these switches can stand on is the restricted service area
 * (A2) of {@link ServiceLocationManager}. No region table or server switch is present for the other
 * features, so they answer as if the region imposes nothing: the feature is offered and the entry is shown;
 * the gates beside each call (server config, device and package checks) still decide. Reports keep the
 * numbered events the neighbouring download reports use.
 */
public final class GrsManager {
    private static final GrsManager INSTANCE = new GrsManager();

    private GrsManager() {
    }

    public static GrsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the current service area is a restricted one.
     */
    public boolean isRestricted() {
        return ServiceLocationManager.getInstance().isServiceRestricted();
    }

    /**
     * Whether the ad filter setting is offered in the region.
     */
    public boolean isAdFilterEnabled() {
        return true;
    }

    /**
     * Whether saving to the cloud disk is offered in the region.
     */
    public boolean isCloudDiskSupported() {
        return true;
    }

    /**
     * Whether the account settings entry is disabled in the region.
     */
    public boolean isAccountSettingDisabled() {
        return false;
    }

    /**
     * Whether the help and service entry is disabled in the region.
     */
    public boolean isHelpAndServiceDisabled() {
        return false;
    }

    /**
     * Whether the detail entry of the more-sites page is hidden in the region.
     */
    public boolean isDetailEntryHidden() {
        return false;
    }

    /**
     * Whether the new action report events are used instead of the numbered ones.
     */
    public boolean isUseNewReport() {
        return false;
    }
}
