/*
 * A Binder interface for a translation service, in which Stub is the Binder side and returns
 * itself as its binder.
 */
package com.huawei.hiai.translation;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ITranslationInterface extends IInterface {
    IBinder asBinder();

    public static abstract class Stub extends Binder implements com.huawei.hiai.translation.ITranslationInterface {
        public static com.huawei.hiai.translation.ITranslationInterface asInterface(IBinder binder) {
            // Returns null for every binder, including a non-null one, so callers must handle a
            // null interface.
            return null;
        }
        public IBinder asBinder() {
            return this;
        }
    }
}
