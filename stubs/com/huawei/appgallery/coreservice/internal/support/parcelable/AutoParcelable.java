// Stand-in for the unserved app-store SDK: plain stand-in for AutoParcelable.
package com.huawei.appgallery.coreservice.internal.support.parcelable;

public abstract class AutoParcelable implements android.os.Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
    }

    public static class AutoCreator<T> implements android.os.Parcelable.Creator<T> {
        /** Builds instances through the no-argument constructor; the stand-in reads no fields from the parcel. */
        public AutoCreator(java.lang.Class<T> clazz) {
            this.clazz = clazz;
        }
    
        private final java.lang.Class<T> clazz;
    
        @Override
        public T createFromParcel(android.os.Parcel source) {
            try {
                return clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    
        @Override
        @SuppressWarnings("unchecked")
        public T[] newArray(int size) {
            return (T[]) java.lang.reflect.Array.newInstance(clazz, size);
        }
    }
}
