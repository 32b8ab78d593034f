// Stand-in for the unserved quick-app SDK: plain stand-in for IPwaAidlCallback.
package com.huawei.fastapp.app.pwa;

public interface IPwaAidlCallback extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements com.huawei.fastapp.app.pwa.IPwaAidlCallback {
        public void onInstallPwaResult(java.lang.String manifestUrl, int resultCode) {
            
        }
    
        public void onNotifyResult(java.lang.String rpkPackageName, int resultCode) {
            
        }
    
        public void onCancelNotification(java.lang.String rpkPackageName, int resultCode) {
            
        }
    
        /** No remote service is reachable here: there is no proxy to hand out. */
        public static com.huawei.fastapp.app.pwa.IPwaAidlCallback asInterface(android.os.IBinder binder) {
            android.os.IInterface local = binder == null ? null : binder.queryLocalInterface("com.huawei.fastapp.app.pwa.IPwaAidlCallback");
            return local instanceof com.huawei.fastapp.app.pwa.IPwaAidlCallback ? (com.huawei.fastapp.app.pwa.IPwaAidlCallback) local : null;
        }
    
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
