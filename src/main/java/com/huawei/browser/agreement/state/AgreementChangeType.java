/*
 * Five outcomes naming which agreements changed, or that no signed record exists.
 */
package com.huawei.browser.agreement.state;

/**
 * Agreement change type
 */
public enum AgreementChangeType {
    NO_AGREEMENT_CHANGED, USER_AGREEMENT_CHANGED, BROWSER_PRIVACY_CHANGED,
    USER_AGREEMENT_AND_PRIVACY_CHANGED, NO_SIGNED_RECORD;
}
