// Stand-in for the unserved quick-app SDK: plain stand-in for IFastAppPwaAidl.
package com.huawei.fastapp.app.pwa;

public interface IFastAppPwaAidl extends android.os.IInterface {
    void installPwaAsync(com.huawei.fastapp.app.pwa.bean.PwaManifestBean p0, com.huawei.fastapp.app.pwa.IPwaAidlCallback p1) throws android.os.RemoteException;

    void cancelNotification(java.lang.String p0, java.lang.String p1, int p2, com.huawei.fastapp.app.pwa.IPwaAidlCallback p3) throws android.os.RemoteException;

    boolean finishAndRemoveTask(java.lang.String p0) throws android.os.RemoteException;

    java.lang.String getPwaHostApk(java.lang.String p0) throws android.os.RemoteException;

    java.lang.String getPwaRpkPackageName(java.lang.String p0) throws android.os.RemoteException;

    java.lang.String getPwaRpkPackageVersion(java.lang.String p0) throws android.os.RemoteException;

    boolean hasShortcut(java.lang.String p0) throws android.os.RemoteException;

    boolean notificationPermissionEnabled(java.lang.String p0) throws android.os.RemoteException;

    void notifyNotificationWithChannel(java.lang.String p0, java.lang.String p1, int p2, android.app.Notification p3, java.lang.String p4, com.huawei.fastapp.app.pwa.IPwaAidlCallback p5) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements com.huawei.fastapp.app.pwa.IFastAppPwaAidl {
        /** No remote service is reachable here: there is no proxy to hand out. */
        public static com.huawei.fastapp.app.pwa.IFastAppPwaAidl asInterface(android.os.IBinder binder) {
            android.os.IInterface local = binder == null ? null : binder.queryLocalInterface("com.huawei.fastapp.app.pwa.IFastAppPwaAidl");
            // Only a Stub object in this same process is handed back. A binder from another
            // process gives null here, unlike a generated AIDL Stub, which wraps such a binder in
            // a Proxy that forwards calls to the remote service.
            return local instanceof com.huawei.fastapp.app.pwa.IFastAppPwaAidl ? (com.huawei.fastapp.app.pwa.IFastAppPwaAidl) local : null;
        }
    
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
