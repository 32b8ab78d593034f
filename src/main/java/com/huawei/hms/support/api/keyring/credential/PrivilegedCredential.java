/*
 * Credential variant whose content can be fetched on behalf of another app identity. getContent
 * first requires the credential to be available and then rejects Android app identities. Only
 * after both checks does it send the identity and credential id to the service's privileged fetch,
 * reusing the base class adapters. Equality narrows the base rules, so it matches only other
 * PrivilegedCredential objects with equal fields.
 */
package com.huawei.hms.support.api.keyring.credential;

import java.util.HashMap;
import java.util.Map;

public class PrivilegedCredential extends Credential {
    PrivilegedCredential(String id, String username, CredentialType type, Boolean userAuth, Boolean available, long timeCreated, long timeUpdated, long timeUsed, CredentialHmsService hmsService) {
        super(id, username, type, userAuth, available, timeCreated, timeUpdated, timeUsed, hmsService);
    }

    /**
     * Returns true to let the call proceed. For an AndroidAppIdentity it reports INVOKER_ERROR on
     * the callback itself and returns false, so the caller must not report the failure again. A
     * null identity passes, because null is not an instance of any type.
     */
    private boolean checkAppIdentityType(AppIdentity appIdentity, CredentialCallback<byte[]> callback) {
        if (!(appIdentity instanceof AndroidAppIdentity)) {
            return true;
        }
        callback.onFailure(CredentialErrorCode.INVOKER_ERROR.getCode(), "Android apps are not supported. The invoking type should be fast apps or web apps.");
        return false;
    }

    public void getContent(AppIdentity appIdentity, CredentialCallback<byte[]> callback) {
        if (!getAvailable()) {
            callback.onFailure(CredentialErrorCode.INVALIDATION_ERROR.getCode(), "The credential is invalided.");
        } else if (checkAppIdentityType(appIdentity, callback)) {
            // Request keys are "appIdentity" and "id", and the identity object is put in as given.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("appIdentity", appIdentity);
            hashMap.put("id", getId());
            this.hmsService.getContentPrivileged(hashMap, new SuccessAdapter(callback), new ErrorAdapter(callback));
        }
    }

    @Override // com.huawei.hms.support.api.keyring.credential.Credential
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof PrivilegedCredential) && ((PrivilegedCredential) obj).canEqual(this) && super.equals(obj);
    }

    @Override // com.huawei.hms.support.api.keyring.credential.Credential
    public int hashCode() {
        // Equal objects already agree on every base field, so reusing the base hash stays
        // consistent with the narrower equals.
        return super.hashCode();
    }

    @Override // com.huawei.hms.support.api.keyring.credential.Credential
    public String toString() {
        return "PrivilegedCredential(super=" + super.toString() + ")";
    }

    @Override // com.huawei.hms.support.api.keyring.credential.Credential
    protected boolean canEqual(Object obj) {
        return obj instanceof PrivilegedCredential;
    }
}
