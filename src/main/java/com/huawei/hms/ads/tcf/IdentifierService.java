/*
 * Defines a Binder IPC contract with two calls, one fetching an identifier string and one fetching
 * a tracking-limited flag, together with the client-side and service-side marshalling for them.
 * asInterface turns an IBinder into either a local implementation found under the descriptor or a
 * proxy. The proxy writes the descriptor token, sends transaction 1 or 2, and reads back an
 * exception header and then the result. onTransact on the service side mirrors this: it checks the
 * token, calls the concrete method, and writes the no-exception header and then the value. Both
 * sides must agree on the codes, the descriptor and the write order, or replies will be misread.
 */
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
         * A null binder yields null. A local object registered under the descriptor is returned
         * directly, which skips marshalling when caller and service share a process; otherwise
         * every call goes through a proxy.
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
         * Code 1 serves getOaid and code 2 serves isTrackingLimited. INTERFACE_TRANSACTION answers
         * with the descriptor, and any other code is left to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code != INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    return true;
                }
                data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // The boolean travels as an int, 1 or 0, because the proxy reads it back with
                // readInt.
                int isTrackingLimited = isTrackingLimited() ? 1 : 0;
                // The no-exception header must come before the value, since the proxy's
                // readException consumes it first.
                reply.writeNoException();
                reply.writeInt(isTrackingLimited);
                return true;
            }
            data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            String oaid = getOaid();
            reply.writeNoException();
            reply.writeString(oaid);
            return true;
        }

        public static IdentifierService getDefaultImpl() {
            return IdentifierServiceProxy.defaultImpl;
        }

        private static class IdentifierServiceProxy implements IdentifierService {
            /**
             * This is the fallback implementation, used only when transact reports the code as
             * unhandled and this field is non-null.
             */
            public static IdentifierService defaultImpl;
            private IBinder remote;

            IdentifierServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return remote;
            }

            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // transact returning false means the remote did not handle this code.
                    if (!remote.transact(1, data, reply, 0)
                            && IdentifierServiceStub.getDefaultImpl() != null) {
                        return IdentifierServiceStub.getDefaultImpl().getOaid();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isTrackingLimited() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    if (!remote.transact(2, data, reply, 0)
                            && IdentifierServiceStub.getDefaultImpl() != null) {
                        return IdentifierServiceStub.getDefaultImpl().isTrackingLimited();
                    }
                    reply.readException();
                    // Any non-zero int is read as true.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
