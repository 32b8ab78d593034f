/*
 * Parcelable result pairing a resource id with a result code. Nothing in the class sets either
 * field, so both getters return null.
 */
package com.huawei.hiai.tts.sdk.bean;
import android.os.Parcel;
import android.os.Parcelable;

public class VoiceResResult implements Parcelable {
    private Object resId;
    private Object resultCode;
    public Object getResultCode() {
        return resultCode;
    }
    public Object getResId() {
        return resId;
    }
    public int describeContents() {
        return 0;
    }
    public void writeToParcel(Parcel dest, int flags) {
        // No fields are carried.
    }
}
