// Stand-in for the unserved app-store SDK: plain stand-in for Status.
package com.huawei.appmarket.framework.coreservice;

public class Status<T> implements android.os.Parcelable {
    public int getStatusCode() {
        return 0;
    }

    public void startResolutionForResult(android.app.Activity p0, java.lang.Object p1) {
        
    }

    public boolean hasResolution() {
        return false;
    }

    public java.lang.Object getResolution() {
        return null;
    }

    public T getResponse() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
    }
}
