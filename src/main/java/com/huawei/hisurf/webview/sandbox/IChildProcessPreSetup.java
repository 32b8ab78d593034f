/*
 * Binder interface with a single call, preSetupConnection, that sends an optional Bundle to the
 * service side and gets an IBinder back. Stub runs in the receiving process: asInterface gives
 * callers either the local object or a Proxy, and onTransact unpacks each incoming call. Proxy
 * writes the same wire layout that onTransact reads: the interface token, a presence flag of 1 or
 * 0, then the Bundle if present.
 */
package com.huawei.hisurf.webview.sandbox;

public interface IChildProcessPreSetup extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements IChildProcessPreSetup {
        /**
         * Interface token written by Proxy and checked by onTransact; both ends must use the same
         * string or enforceInterface rejects the call.
         */
        private static final java.lang.String DESCRIPTOR = "com.huawei.hisurf.webview.sandbox.IChildProcessPreSetup";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.huawei.hisurf.webview.sandbox.IChildProcessPreSetup interface,
         * generating a proxy if needed.
         */
        public static IChildProcessPreSetup asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Returns the object itself when the binder lives in this process, so same-process
            // calls skip parceling; otherwise it wraps the binder in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IChildProcessPreSetup))) {
                return ((IChildProcessPreSetup) iin);
            }
            return new IChildProcessPreSetup.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_preSetupConnection: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0;
                    // Flag 0 means the caller passed null, so the Bundle is read only when the
                    // flag is non-zero.
                    if ((0 != data.readInt())) {
                        _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    android.os.IBinder _result = this.preSetupConnection(_arg0);
                    // The reply holds the no-exception marker followed by the binder, which is
                    // what Proxy reads back, in that order.
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IChildProcessPreSetup {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public android.os.IBinder preSetupConnection(android.os.Bundle connectionArgs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((connectionArgs != null)) {
                        _data.writeInt(1);
                        connectionArgs.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Synchronous call (flags 0); readException rethrows any exception the remote
                    // side wrote, before the binder is read.
                    mRemote.transact(Stub.TRANSACTION_preSetupConnection, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    // Both parcels come from a pool and are returned in finally, even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * First user transaction code; the Stub switch and Proxy must agree on it.
         */
        static final int TRANSACTION_preSetupConnection = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public android.os.IBinder preSetupConnection(android.os.Bundle connectionArgs) throws android.os.RemoteException;
}
