package com.huawei.hms.ads.tcf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdentifierService extends IInterface {
    String getOaid() throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;

    abstract class IdentifierServiceStub extends Binder implements IdentifierService {

        /**
         * A Binder in the same process returns its own implementation directly; otherwise calls go
         * through a proxy.
         */
        public static IdentifierService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(
                    "com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (queryLocalInterface != null && (queryLocalInterface instanceof IdentifierService)) {
                return (IdentifierService) queryLocalInterface;
            }
            return new IdentifierServiceProxy(iBinder);
        }

        /**
         * Code 1 is getOaid and code 2 is isTrackingLimited, matching the proxy below. Any other
         * code except the one that replies with the descriptor goes to Binder's default handling.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != 2) {
                    if (i != 1598968902) {
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    parcel2.writeString("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    return true;
                }
                // The caller's interface token is checked before any work is done.
                parcel.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // The boolean is sent as an int, 1 or 0; the proxy treats any non-zero value as
                // true.
                int isTrackingLimited = isTrackingLimited() ? 1 : 0;
                // The reply must begin with the no-exception marker, because the proxy calls
                // readException before reading the value.
                parcel2.writeNoException();
                parcel2.writeInt(isTrackingLimited);
                return true;
            }
            parcel.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            String oaid = getOaid();
            parcel2.writeNoException();
            parcel2.writeString(oaid);
            return true;
        }

        public static IdentifierService getDefaultImpl() {
            return IdentifierServiceProxy.defaultImpl;
        }

        private static class IdentifierServiceProxy implements IdentifierService {
            public static IdentifierService defaultImpl;
            private IBinder remote;

            IdentifierServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return remote;
            }

            public String getOaid() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // When transact returns false and a default implementation is set, the call is
                    // answered locally instead.
                    if (!remote.transact(1, obtain, obtain2, 0)
                            && IdentifierServiceStub.getDefaultImpl() != null) {
                        return IdentifierServiceStub.getDefaultImpl().getOaid();
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean isTrackingLimited() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    if (!remote.transact(2, obtain, obtain2, 0)
                            && IdentifierServiceStub.getDefaultImpl() != null) {
                        return IdentifierServiceStub.getDefaultImpl().isTrackingLimited();
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
