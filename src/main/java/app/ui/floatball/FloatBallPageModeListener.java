/*
 * Keeps the voice-read float ball in step with the browser's page mode. The constructor subscribes
 * at once to the view model's PageModeManager. Each mode change is then logged and mapped to
 * hiding, restoring or showing the ball for the held activity. unregisterPageModeListener ends the
 * subscription, and callers must invoke it when done, since registration already happened at
 * construction.
 */
package app.ui.floatball;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.browser.PageModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.feedskit.voiceread.VoiceReaderSdk;

/**
 * this class is change float ball mode
 */
public class FloatBallPageModeListener {
    private static final String LOG_TAG = "FloatBallPageModeChangeListener";
    @NonNull
    private final PageModeManager.PageModeChangeListener pageModeChangeListener;
    @NonNull
    private final MainViewModel viewModel;
    private final Activity activity;

    /**
     * construction method
     *
     * @param mainViewModel main view model
     * @param activity      main activity
     */
    public FloatBallPageModeListener(@NonNull MainViewModel mainViewModel,
                                     @NonNull Activity activity) {
        this.viewModel = mainViewModel;
        this.activity = activity;
        // The method reference is created once and kept in a field because each evaluation of
        // this::onPageModeChanged makes a new object. Removal needs the same instance that was
        // added.
        pageModeChangeListener = this::onPageModeChanged;
        // 注册PageMode变化的监听器。
        mainViewModel.getPageModeManager().addPageModeListener(pageModeChangeListener);
    }

    private void updateFloatBall(int newPageMode) {
        // Video feed modes hide the ball. The single mode 1090519042 calls show-or-restore, and
        // every other mode calls a plain show.
        if (PageModeManager.isVideoFeedMode(newPageMode)) {
            VoiceReaderSdk.getInstance().hideVoiceReadFloatBall(activity);
        } else if (newPageMode == 1090519042) {
            VoiceReaderSdk.getInstance().showOrRestoreVoiceReadFloatBall(activity);
        } else {
            VoiceReaderSdk.getInstance().showVoiceReadFloatBall(activity);
        }
    }

    private void onPageModeChanged(int oldPageMode, int newPageMode) {
        // Both modes are logged as lowercase hex strings with no 0x prefix. The old mode is logged
        // only and does not affect the result.
        Logger.infoLog(LOG_TAG, "oldPageMode= " + Integer.toHexString(oldPageMode) + " newPageMode="
                + Integer.toHexString(newPageMode));
        updateFloatBall(newPageMode);
    }

    /**
     * unregister page mode listener
     */
    public void unregisterPageModeListener() {
        viewModel.getPageModeManager().removePageModeListener(pageModeChangeListener);
    }
}
