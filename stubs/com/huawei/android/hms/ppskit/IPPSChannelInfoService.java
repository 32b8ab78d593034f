// Stand-in for the unserved system extension API: plain stand-in for IPPSChannelInfoService.
package com.huawei.android.hms.ppskit;

public interface IPPSChannelInfoService extends android.os.IInterface {
    default void setChannelInfo(java.lang.String p0, java.lang.String p1, int p2) throws android.os.RemoteException {
        
    }

    public static abstract class Stub extends android.os.Binder implements com.huawei.android.hms.ppskit.IPPSChannelInfoService {
        /** No remote service is reachable here: there is no proxy to hand out. */
        public static com.huawei.android.hms.ppskit.IPPSChannelInfoService asInterface(android.os.IBinder binder) {
            android.os.IInterface local = binder == null ? null : binder.queryLocalInterface("com.huawei.android.hms.ppskit.IPPSChannelInfoService");
            return local instanceof com.huawei.android.hms.ppskit.IPPSChannelInfoService ? (com.huawei.android.hms.ppskit.IPPSChannelInfoService) local : null;
        }
    
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
