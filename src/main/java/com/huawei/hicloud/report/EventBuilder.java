package com.huawei.hicloud.report;

import com.huawei.hicloud.report.utils.ReportConfig;

/**
 * User related information collection class.
 */
public class EventBuilder {

    /**
     * Instantiate the {@link EventBuilder} object.
     */
    public EventBuilder() {
    }

    /**
     * Set UUID and hwid.
     *
     * @param userType user info type
     * @param value    Hwid and UUID values
     * @return this
     */
    public EventBuilder setHwUserId(int userType, String value) {
        // Writes straight into the shared ReportConfig instance. The builder holds no state, so
        // each setter takes effect at once and a later call overwrites an earlier one.
        ReportConfig.getInstance().setUserID(userType, value);
        return this;
    }

    /**
     * Set Log Server Root Address
     *
     * @param value Log Server Root Address
     * @return this
     */
    public EventBuilder setServerUrl(String value) {
        ReportConfig.getInstance().setServerUrl(value);
        return this;
    }

    /**
     * Set the service backend area information.
     *
     * @param value service location
     * @return this
     */
    public EventBuilder setServiceLoc(String value) {
        ReportConfig.getInstance().setServiceLoc(value);
        return this;
    }

    /**
     * Desensitize log tool - user set desensitize switch
     *
     * @param value desensitize switch
     * @return this
     */
    public EventBuilder setEnableMask(boolean value) {
        // Only the switch is stored here.
        ReportConfig.getInstance().setEnableMaskUserInfo(value);
        return this;
    }

}
