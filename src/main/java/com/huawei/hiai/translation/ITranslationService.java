/*
 * Defines a Binder IPC contract with two calls keyed by a package-name string: one returns an
 * ITranslationInterface binder, the other releases it. Stub is the service side: its onTransact
 * unpacks incoming parcels and dispatches them to the abstract methods. asInterface gives a client
 * either the local object, when it lives in the same process, or a Proxy that packs each call into
 * parcels and sends it through the remote IBinder. Both sides must agree on the descriptor token
 * and the transaction codes 1 and 2. A static default implementation, set once, serves proxy calls
 * whenever transact reports that the remote did not handle them.
 */
package com.huawei.hiai.translation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranslationService extends IInterface {
    ITranslationInterface getInterface(String pkgName) throws RemoteException;

    void releaseInterface(String pkgName) throws RemoteException;

    public static abstract class Stub extends Binder implements ITranslationService {
        private static final String DESCRIPTOR = "com.huawei.hiai.translation.ITranslationService";
        /**
         * Proxy and onTransact use the literals 1 and 2 directly rather than these constants, so
         * all three places must stay in step.
         */
        static final int TRANSACTION_getInterface = 1;
        static final int TRANSACTION_releaseInterface = 2;

        private static class Proxy implements ITranslationService {
            /**
             * Shared by every Proxy instance and written only through Stub.setDefaultImpl.
             */
            public static ITranslationService defaultImpl;
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public ITranslationInterface getInterface(String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hiai.translation.ITranslationService");
                    data.writeString(pkgName);
                    // transact returns false when the remote did not handle the code; only then,
                    // and only if a default implementation was set, is the call served locally,
                    // and the reply parcel is left unread.
                    if (!(this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null)) {
                        return Stub.getDefaultImpl().getInterface(pkgName);
                    }
                    // Reads the status header that onTransact writes first with writeNoException,
                    // rethrowing a service-side exception before the binder is read.
                    reply.readException();
                    // The service writes a null binder here when its getInterface returned null.
                    return ITranslationInterface.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    // Both parcels come from a pool and are returned in finally, even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void releaseInterface(String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hiai.translation.ITranslationService");
                    data.writeString(pkgName);
                    if (this.remote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().releaseInterface(pkgName);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.huawei.hiai.translation.ITranslationService";
            }
        }

        public Stub() {
            attachInterface(this, "com.huawei.hiai.translation.ITranslationService");
        }

        public static ITranslationService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the service's own process the binder is the Stub itself, registered by
            // attachInterface in the constructor, so calls skip marshalling; any other binder is
            // wrapped in a new Proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.huawei.hiai.translation.ITranslationService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ITranslationService)) ? new Proxy(binder) : (ITranslationService) queryLocalInterface;
        }

        public static ITranslationService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Accepts only the first non-null implementation; a null argument or any later call
         * returns false and leaves the stored one unchanged.
         */
        public static boolean setDefaultImpl(ITranslationService impl) {
            if (Proxy.defaultImpl != null || impl == null) {
                return false;
            }
            Proxy.defaultImpl = impl;
            return true;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Dispatch: code 1 runs getInterface, code 2 runs releaseInterface, code 1598968902
            // replies with this interface's descriptor string, and any other code goes to Binder's
            // default handling.
            if (code != 1) {
                if (code != 2) {
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("com.huawei.hiai.translation.ITranslationService");
                    return true;
                }
                // enforceInterface throws if the caller wrote a different descriptor token, so a
                // mismatched client fails instead of being dispatched.
                data.enforceInterface("com.huawei.hiai.translation.ITranslationService");
                releaseInterface(data.readString());
                reply.writeNoException();
                return true;
            }
            data.enforceInterface("com.huawei.hiai.translation.ITranslationService");
            ITranslationInterface _result = getInterface(data.readString());
            reply.writeNoException();
            // A null result is sent as a null binder rather than failing the transaction.
            reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * Every method is a no-op: asBinder and getInterface return null, and releaseInterface does
     * nothing.
     */
    class NullImpl implements ITranslationService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public ITranslationInterface getInterface(String apkPkgName) throws RemoteException {
            return null;
        }

        @Override
        public void releaseInterface(String apkPkgName) throws RemoteException {
        }
    }
}
