// Stand-in for the unserved task framework SDK: plain stand-in for OnSuccessListener.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    default void onSuccess(java.util.List<com.huawei.hms.support.api.keyring.credential.PrivilegedCredential> credentialList) {
        
    }

    default void onSuccess(com.huawei.hms.support.api.keyring.credential.PrivilegedCredential consumerCredential) {
        
    }

    default void onSuccess(java.lang.Void aVoid) {
        
    }

    default void onSuccess(android.content.Intent intent) {
        
    }

    default void onSuccess(java.util.Collection<java.lang.Object> collection) {
        
    }

    default void onSuccess(java.lang.Boolean isSupport) {
        
    }
}
