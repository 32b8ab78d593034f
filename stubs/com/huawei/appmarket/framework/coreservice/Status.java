// Stand-in for the unserved app-store SDK: the result of an app-store call (status code, response, resolution).
package com.huawei.appmarket.framework.coreservice;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public class Status<T> implements Parcelable {
    /** Status code of every stand-in result: the app store is not reachable. */
    public static final int SERVICE_UNAVAILABLE = 1;

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            return new Status<>(source.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Always null in this stub, whereas the SDK's Status carries the call's response on success.
     */
    public T getResponse() {
        return null;
    }

    public boolean hasResolution() {
        return false;
    }

    public PendingIntent getResolution() {
        return null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
    }
}
