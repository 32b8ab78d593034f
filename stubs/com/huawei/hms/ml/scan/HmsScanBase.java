// Stand-in for the unserved mobile-services ML/scan kit SDK: plain stand-in for HmsScanBase; it holds a
// decoded code's text and its form (see HmsScan).
package com.huawei.hms.ml.scan;

public class HmsScanBase implements android.os.Parcelable {
    private java.lang.String originalValue;

    private int scanTypeForm;

    public HmsScanBase() {
    }

    public HmsScanBase(java.lang.String originalValue, int scanTypeForm) {
        this.originalValue = originalValue;
        this.scanTypeForm = scanTypeForm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
    }

    public int getScanTypeForm() {
        return scanTypeForm;
    }

    public java.lang.CharSequence getOriginalValue() {
        return originalValue;
    }
}
