package com.huawei.feedskit.utils;

import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.widget.MuteTipsView;
import com.huawei.feedskit.feedlist.widget.PersonalizedTipsManager;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.video.AudioStatusManager;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.lang.ref.WeakReference;

/**
 * MuteTipsManager manager
 *
 */
public class MuteTipsManager {
    /**
     * Weak references keep this process-wide singleton from holding on to views after their screen
     * is gone; a cleared reference makes show and hide no-ops.
     */
    private static final String TAG = "MuteTipsManager";

    @Nullable
    private static volatile MuteTipsManager sInstance = null;

    @NonNull
    private WeakReference<MuteTipsView> muteTipsRef = new WeakReference<>(null);
    @NonNull
    private WeakReference<ViewStub> muteTipsViewStub = new WeakReference<>(null);

    /**
     * The switch of MuteTipsView. When channel is not video channel or there is a Toast appears,
     * MuteTipsView should be set invisible.
     */
    private boolean mMuteTipsViewSwitch;

    /**
     * The valueof MuteTipsView translationY
     */
    private int mMuteTipsViewTransY;

    @Nullable
    private HeadsetManager.HeadsetPlugListener mHeadsetPlugListener = null;

    @Nullable
    private HeadsetManager.HeadsetUnplugListener mHeadsetUnplugListener = null;

    /**
     * Runs once for the process, so the volume listener is never removed; any volume change hides
     * the tips and drops the headset listeners.
     */
    private MuteTipsManager() {
        addVolumeChangeListener();
    }

    private void addVolumeChangeListener() {
        AudioStatusManager.addVolumeChangeListener((device, volume) -> {
            Logger.i(TAG, "onVolumeChanged, hide tipsView");
            hideAndRemoveListener();
        });
    }

    private boolean callAction(@Nullable final Action0 action) {
        if (action != null) {
            action.call();
            return true;
        }
        return false;
    }

    /**
     * get MuteTipsManager instance
     *
     * @return MuteTipsManager instance
     */
    public static MuteTipsManager getInstance() {
        // Double-checked locking; the volatile field makes other threads see a fully built
        // instance.
        if (sInstance == null) {
            synchronized (MuteTipsManager.class) {
                if (sInstance == null) {
                    sInstance = new MuteTipsManager();
                }
            }
        }
        return sInstance;
    }

    @UiThread
    private void hideView(@Nullable Action0 onHideListener) {
        MuteTipsView muteTipsView = muteTipsRef.get();
        if (muteTipsView == null) {
            Logger.d(TAG, "hide, muteTipsView == null");
            return;
        }
        // The hide callback runs only when the view reports that it actually hid.
        if (muteTipsView.hide()) {
            callAction(onHideListener);
        }
    }

    /**
     * ViewStub removes itself from its parent when inflated, so a stub with no parent is already
     * used up.
     */
    private boolean isViewStubInvalid(@Nullable ViewStub viewStub) {
        return viewStub == null || viewStub.getParent() == null;
    }

    private void setHeadsetPlugListener(Action0 headsetPlugListener) {
        // Clearing first stops repeated show() calls from stacking headset listeners.
        clearHeadsetPlugListener();
        // Plug and unplug both run the same callback, 500 ms later on the UI thread.
        mHeadsetPlugListener = () -> ThreadUtils.postOnUiThreadDelayed(
                headsetPlugListener::call,
                500L);
        mHeadsetUnplugListener = () -> ThreadUtils.postOnUiThreadDelayed(
                headsetPlugListener::call,
                500L);
        HeadsetManager.getInstance().addOnPlugListener(mHeadsetPlugListener);
        HeadsetManager.getInstance().addOnUnplugListener(mHeadsetUnplugListener);
    }

    private void showMuteTipsView(@Nullable Action0 onShowListener,
        @Nullable Action0 positiveClickListener,
        @NonNull MuteTipsView muteTipsView) {
        muteTipsView.setTranslationY(mMuteTipsViewTransY);
        boolean success = muteTipsView.show(positiveClickListener);
        // The switch is turned off after every attempt, even a failed one, so another show needs
        // setSwitch(true) first, for example from onChannelChanged.
        mMuteTipsViewSwitch = false;
        Logger.i(TAG, "showMuteTipsView, mMuteTipsViewTransY:" + mMuteTipsViewTransY + ", success:" + success);
        if (success) {
            PersonalizedTipsManager.getInstance().onMuteTipsShow();
            callAction(onShowListener);
        }
    }

    @UiThread
    private void showView(@Nullable Action0 onShowListener, @Nullable Action0 positiveClickListener) {
        // oversea server can not show muteTipsView
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.d(TAG, "showView,in oversea server area, can not show muteTipsView");
            return;
        }
        if (!mMuteTipsViewSwitch) {
            Logger.w(TAG, "showView, MuteTipsView switch Off");
            return;
        }
        Logger.i(TAG, "showView");
        MuteTipsView muteTipsView = muteTipsRef.get();
        ViewStub viewStub = muteTipsViewStub.get();
        // The inflated view is reused only when no usable stub is pending; a newly set stub is
        // inflated instead.
        if (muteTipsView != null && isViewStubInvalid(viewStub)) {
            Logger.i(TAG, "showView,muteTipsView not null");
            showMuteTipsView(onShowListener, positiveClickListener, muteTipsView);
            return;
        }
        if (viewStub == null || isViewStubInvalid(viewStub)) {
            Logger.w(TAG, "showView,viewStub invalid");
            return;
        }
        // The listener must be set before inflate(), which calls it synchronously.
        viewStub.setOnInflateListener((viewStub1, inflatedView) -> {
            Logger.d(TAG, "showView, onInflate: " + inflatedView);
            if (!(inflatedView instanceof MuteTipsView)) {
                return;
            }
            // The stub cannot be inflated twice, so it is dropped once its view exists.
            muteTipsViewStub = new WeakReference<>(null);
            MuteTipsView muteTipsView1 = (MuteTipsView) inflatedView;
            muteTipsRef = new WeakReference<>(muteTipsView1);
            showMuteTipsView(onShowListener, positiveClickListener, muteTipsView1);
        });
        viewStub.inflate();
    }

    /**
     * clear the headset plug and unplug listeners
     */
    public void clearHeadsetPlugListener() {
        if (mHeadsetPlugListener != null) {
            HeadsetManager.getInstance().removeOnPlugListener(mHeadsetPlugListener);
        }
        if (mHeadsetUnplugListener != null) {
            HeadsetManager.getInstance().removeOnUnplugListener(mHeadsetUnplugListener);
        }
    }

    /**
     * get the switch of mute tips view
     *
     * @return the switch of mute tips view
     */
    public boolean getSwitch() {
        return mMuteTipsViewSwitch;
    }

    /**
     * hide the mute tips view
     */
    public void hide() {
        hide(null);
    }

    /**
     * clear the headset listeners and hide the mute tips view
     */
    public void hideAndRemoveListener() {
        clearHeadsetPlugListener();
        hide(null);
    }

    /**
     * Return a flag indicating whether the mute tips view is showing.
     *
     * @return The flag.
     */
    public boolean isShowing() {
        MuteTipsView muteTipsView = muteTipsRef.get();
        if (muteTipsView == null) {
            Logger.e(TAG, "isShowing, muteTipsView == null");
            return false;
        }
        return muteTipsView.isShowing();
    }

    /**
     * flag of whether mute tips view can show
     *
     * @param muteTipsView mute tips view
     * @param isVideoChannel flag of whether current channel is video channel
     */
    public void onChannelChanged(@Nullable ViewStub muteTipsView, boolean isVideoChannel) {
        Logger.i(TAG, "onChannelChanged isVideoChannel:" + isVideoChannel);
        if (isVideoChannel) {
            setMuteTipsViewStub(muteTipsView);
            setSwitch(true);
        } else {
            // hide() is posted to the UI thread, while the switch and listeners change right away.
            hide();
            setSwitch(false);
            clearHeadsetPlugListener();
        }
    }

    /**
     * turn off mute tip when the personalized tips show
     */
    public void onPersonalizedTipsShow() {
        Logger.d(TAG, "enter onPersonalizedTipsShow");
        hideAndRemoveListener();
    }

    /**
     * set the muteTipsView stub
     *
     * @param muteTipsView the stub of mute tips view
     */

    public void setMuteTipsViewStub(@Nullable ViewStub muteTipsView) {
        Logger.i(TAG, "setMuteTipsViewStub:" + muteTipsView);
        muteTipsViewStub = new WeakReference<>(muteTipsView);
    }

    /**
     * set the value of translationY
     *
     * @param transY translationY value
     */
    public void setMuteTipsViewTransY(int transY) {
        // Stored so that later shows also use it, not only the view that already exists.
        mMuteTipsViewTransY = transY;
        MuteTipsView muteTipsView = muteTipsRef.get();
        if (muteTipsView != null) {
            muteTipsView.setTranslationY(transY);
        }
    }

    /**
     * set the switch of mute tips view
     *
     * @param on notify whether mute view can appear
     */
    public void setSwitch(final boolean on) {
        mMuteTipsViewSwitch = on;
    }

    /**
     * Inject a mute tips view into the container.
     *
     * @param onShowListener Listener used to show callback
     * @param positiveClickListener Listener used to positive Click callback
     * @param headsetPlugListener Listener used to headset Plug callback
     */
    public void show(
        @Nullable Action0 onShowListener,
        @Nullable Action0 positiveClickListener,
        Action0 headsetPlugListener) {
        // Headset listeners are registered on the calling thread, and the view is shown later on
        // the UI thread.
        setHeadsetPlugListener(headsetPlugListener);
        ThreadUtils.runOnUiThread(() -> showView(onShowListener, positiveClickListener));
    }

    /**
     * Safe to call from any thread; the work runs on the UI thread.
     */
    private void hide(@Nullable final Action0 onHideListener) {
        ThreadUtils.runOnUiThread(() -> hideView(onHideListener));
    }
}
