// Stand-in for the unserved mobile-services ML/scan kit SDK: plain stand-in for HmsScanBase.
package com.huawei.hms.ml.scan;

public class HmsScanBase implements android.os.Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
    }

    public int getScanTypeForm() {
        return 0;
    }

    public java.lang.CharSequence getOriginalValue() {
        return null;
    }
}
