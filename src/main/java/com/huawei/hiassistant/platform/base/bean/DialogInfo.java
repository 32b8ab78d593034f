/*
 * Two dialog flags, both boolean and set nowhere in the class, so both getters return false.
 */
package com.huawei.hiassistant.platform.base.bean;
public class DialogInfo {
    private boolean intentId;
    private boolean subDomainId;
    public boolean getIntentId() {
        return intentId;
    }
    public boolean getSubDomainId() {
        return subDomainId;
    }
}
