/*
 * Publishes a loading flag as LiveData, true while loading and false after success or failure. A
 * failure that comes soon after loading started is held back so the loading state stays visible
 * for at least LOADING_DEFAULT_SHOW_TIME milliseconds, while success is published at once. The
 * load start time is a static field, so it is shared by every instance. Because setValue is called
 * directly, the setters must run on the main thread, as LiveData requires.
 */
package com.huawei.feedskit.comments.livedata;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

public class DelayedLoadingLiveData {
    public static final int LOADING_STATE = 0;
    public static final int FAIL_STATE = 1;
    public static final int SUCCESS_STATE = 2;
    private static final long LOADING_DEFAULT_SHOW_TIME = 300L;
    private static final String TAG = "DelayedLoadingLiveData";
    /**
     * -1 means no load is being timed; it is set on the first change into loading and reset by
     * success or failure.
     */
    private static long loadingStartTime = -1L;
    public MutableLiveData<Boolean> delayState = new MutableLiveData<>();
    private boolean newDelayState = false;
    private final Runnable updateStateRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads newDelayState when it runs, not when posted, so a later call that changes that
            // field changes what the pending update publishes.
            DelayedLoadingLiveData.this.delayState.setValue(Boolean.valueOf(DelayedLoadingLiveData.this.newDelayState));
        }
    };

    private void delayShow(long time) {
        // Removing the pending update first ensures at most one delayed update from this instance
        // is queued.
        ThreadUtils.getUiThreadHandler().removeCallbacks(this.updateStateRunnable);
        ThreadUtils.postOnUiThreadDelayed(this.updateStateRunnable, time);
    }

    private void setDelayState(int state) {
        boolean oldDelayState = SafeUnbox.unbox(this.delayState.getValue());
        this.newDelayState = state == 0;
        // A call that does not change the published value does nothing, so repeated setLoading
        // calls neither restart the timer nor republish.
        if (oldDelayState != this.newDelayState) {
            if (loadingStartTime == -1 && this.newDelayState) {
                loadingStartTime = System.currentTimeMillis();
            }
            // on failure, keep the loading state shown for at least LOADING_DEFAULT_SHOW_TIME
            long loadingDelay = 0;
            // Example: a failure 120 ms after loading began gives a delay of 300 - 120 = 180 ms; a
            // cost of 300 ms or more, or a negative one, publishes immediately.
            if (loadingStartTime != -1 && 1 == state) {
                long actualLoadingCost = System.currentTimeMillis() - loadingStartTime;
                if (actualLoadingCost >= 0 && actualLoadingCost < 300) {
                    loadingDelay = LOADING_DEFAULT_SHOW_TIME - actualLoadingCost;
                }
            }
            if (1 == state || 2 == state) {
                loadingStartTime = -1;
            }
            Logger.i(TAG, "loadingDelay = " + loadingDelay + ", newState = " + state + ", loadingStartTime = " + loadingStartTime);
            if (loadingDelay == 0) {
                this.delayState.setValue(Boolean.valueOf(this.newDelayState));
            } else {
                delayShow(loadingDelay);
            }
        }
    }

    public void setLoading() {
        setDelayState(0);
    }

    public void setFail() {
        setDelayState(1);
    }

    public void setSuccess() {
        setDelayState(2);
    }

    public MutableLiveData<Boolean> getDelayState() {
        return this.delayState;
    }
}
