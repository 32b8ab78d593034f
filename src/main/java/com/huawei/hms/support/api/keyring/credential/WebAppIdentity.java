/*
 * Identifies a web app by its name and domain. Two web apps are equal when both match.
 */
package com.huawei.hms.support.api.keyring.credential;

/**
 * A web app: name and domain.
 */
public class WebAppIdentity extends AppIdentity {
    private final String domain;

    public WebAppIdentity(String appName, String domain) {
        super(appName);
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * The domain alone, after the name, decides equality.
     */
    @Override
    Object[] identityFields() {
        return new Object[] {domain};
    }
}
