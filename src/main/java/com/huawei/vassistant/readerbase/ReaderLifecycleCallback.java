/*
 * Watches activity resumes so it can react when the reading voice tone was changed while the panel
 * is visible. The tone seen at construction is stored and compared with the current person's tone
 * on each resume. Depending on the switch mode and version support, the outcome is resuming
 * playback, replaying the current article, or showing a toast. After a handled change, and on any
 * activity destruction, the owner panel is asked to unregister this callback on Android 10 (Q) and
 * later.
 */
package com.huawei.vassistant.readerbase;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.bean.content.Person;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.player.ReaderService;
import com.huawei.vassistant.readersdk.ui.api.ReaderUiPresenter;

import java.util.Optional;

/**
 * ActivityLifecycleCallback
 *
 */
public class ReaderLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifecycleCallback";

    /**
     * May be null; every call through it is guarded.
     */
    private ReaderPanelView owner;

    private int tone = 0;

    public ReaderLifecycleCallback(ReaderPanelView owner) {
        this.owner = owner;
        // The tone is captured here; a missing person counts as tone 0, and the field is updated
        // once a tone change is handled.
        tone = Optional.ofNullable(VoiceRouter.createService(ReadDataService.class).currentPerson())
            .map(Person::getTone)
            .orElse(0);
    }

    /**
     * Lifecycle events other than resume and destroy are ignored.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        ReaderLog.info(TAG, "onActivityResumed");
        // Nothing happens unless the panel is showing and reader parameters exist.
        if (!VoiceRouter.createService(ReaderUiPresenter.class).isPanelShowing()) {
            return;
        }
        ReadDataService dataService = VoiceRouter.createService(ReadDataService.class);
        ReaderUiPresenter uiPresenter = VoiceRouter.createService(ReaderUiPresenter.class);
        ReaderParam param = dataService.getReaderParam();
        if (param == null) {
            return;
        }
        int personTone = Optional.ofNullable(
                VoiceRouter.createService(ReadDataService.class).currentPerson()).map(
                Person::getTone).orElse(0);
        // An unchanged tone only resumes playback and returns early, so the stored tone and the
        // callback registration stay as they are.
        if (tone == personTone) {
            ReaderLog.info(TAG, "tone no change");
            VoiceRouter.createService(ReaderService.class).play();
            return;
        } else if (ReaderToneUtils.isVersionSupported(activity)) {
            // Mode 2 resumes the current audio and shows a toast saying the voice changes on the
            // next play. Mode 1 restarts the current article at once via playArticle. Any other
            // mode triggers no playback.
            if (param.getPersonSwitchMode() == 2) {
                VoiceRouter.createService(ReaderService.class).play();
                ToastUtil.showToastRes(activity, R.string.voice_will_change_when_next_play, Toast.LENGTH_SHORT);
                ReaderLog.info(TAG, "change tone next and show toast");
            } else if (param.getPersonSwitchMode() == 1) {
                uiPresenter.playArticle(dataService.getReadingId());
                ReaderLog.info(TAG, "change tone now not show toast");
            }
        } else {
            VoiceRouter.createService(ReaderService.class).play();
            ReaderLog.info(TAG, "change tone old hivoice version");
        }
        // Recorded for every changed tone, whichever branch ran, so the same change is not handled
        // twice.
        tone = personTone;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (owner != null) {
                owner.unregisterActivityCallback();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ReaderLog.info(TAG, "onActivityDestroyed");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (owner != null) {
                owner.unregisterActivityCallback();
            }
        }
    }
}
