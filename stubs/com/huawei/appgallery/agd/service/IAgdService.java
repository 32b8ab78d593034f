// Stand-in for the unserved app-store SDK: plain stand-in for IAgdService.
package com.huawei.appgallery.agd.service;

public interface IAgdService extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements com.huawei.appgallery.agd.service.IAgdService {
        /** No remote service is reachable here: there is no proxy to hand out. */
        public static com.huawei.appgallery.agd.service.IAgdService asInterface(android.os.IBinder binder) {
            android.os.IInterface local = binder == null ? null : binder.queryLocalInterface("com.huawei.appgallery.agd.service.IAgdService");
            return local instanceof com.huawei.appgallery.agd.service.IAgdService ? (com.huawei.appgallery.agd.service.IAgdService) local : null;
        }
    
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    
        public void notifyStatus(java.lang.String pkgName, java.lang.String status) throws android.os.RemoteException {
            
        }
    }
}
