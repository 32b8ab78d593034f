// Stand-in for the unserved mobile-services scan kit SDK: RemoteView, the scan kit's camera view. This host
// has no camera: the view scans the frames handed to onFrame while it is resumed (between onResume and
// onPause), decodes them as ScanUtil does and reports a found code through its result callback.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private final Activity activity;

    private OnResultCallback onResultCallback;

    private boolean resumed;

    private RemoteView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        onResultCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        onResultCallback = null;
    }

    /**
     * A camera frame: while the view is resumed, a code found in it goes to the result callback.
     */
    public void onFrame(Bitmap frame) {
        if (!resumed || onResultCallback == null) {
            return;
        }
        HmsScan[] result = ScanUtil.decodeWithBitmap(activity, frame, null);
        if (result != null && result.length > 0) {
            onResultCallback.onResult(result);
        }
    }

    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity context) {
            activity = context;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }
}
