// Stand-in for the unserved app-store SDK: plain stand-in for IDownloadCallback.
package com.huawei.appmarket.service.externalservice.distribution.download;

public interface IDownloadCallback extends android.os.IInterface {
    void refreshAppStatus(java.lang.String packageName, int refreshAppStatusType, int statusCode, int progress) throws android.os.RemoteException;

    java.lang.String getDownloadRegisterKey() throws android.os.RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this has no attachInterface call and no onTransact:
     * asInterface on it gives null, and remote calls never reach refreshAppStatus.
     */
    public static abstract class Stub extends android.os.Binder implements com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback {
        /** No remote service is reachable here: there is no proxy to hand out. */
        public static com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback asInterface(android.os.IBinder binder) {
            android.os.IInterface local = binder == null ? null : binder.queryLocalInterface("com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback");
            return local instanceof com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback ? (com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback) local : null;
        }
    
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    
        public void refreshAppStatus(java.lang.String packageName, int refreshAppStatusType, int statusCode, int progress) throws android.os.RemoteException {
            
        }
    
        public java.lang.String getDownloadRegisterKey() throws android.os.RemoteException {
            return null;
        }
    }
}
